/*
 * Saves a visit record to the server in the background. It is a new record when the activity's
 * visitId is empty, and an edit otherwise. onPreExecute shows a progress text to match.
 * doInBackground posts buildUpdateJson and reduces the reply to a status. onPostExecute toasts the
 * outcome and, on success, finishes with result code 20.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONObject;

final class VisitSubmitTask extends AsyncTask {
    private Dialog progressDialog;
    final CustomerVisityAddActivity activity;

    VisitSubmitTask(CustomerVisityAddActivity customervisityaddactivity) {
        activity = customervisityaddactivity;
    }

    /**
     * Returns "1" when result.code is "1", and otherwise result.message. Any exception gives the
     * connection-error text.
     */
    private String saveVisit() {
        String st2;
        String s1;
        try {
            String s = activity.buildUpdateJson();
            new HttpUtil();
            // Posts to the httpUrl string resource plus "/mobile", while the list loaders post to
            // baseURL.
            String s2 = HttpUtil.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.httpUrl)))).append("/mobile").toString(), s, 40);
            JSONObject jsonobject = (new JSONObject(s2)).getJSONObject("result");
            String s3 = jsonobject.getString("code");
            st2 = jsonobject.getString("message");
            s1 = st2;
            if (s3.equals("1")) {
                s1 = "1";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            s1 = "连接服务器异常，请重新连接!";
        }
        return s1;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return saveVisit();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (s.equals("1")) {
            // An empty visitId marks a new record; the same test picks the dialog text in
            // onPreExecute. visitId must be non-null, or equals throws.
            if (activity.visitId.equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "新增拜访记录成功");
            } else {
                ToastUtils.show(activity.getApplicationContext(), "修改拜访记录成功");
            }
            // The result is set before finish, so the caller started with request code 20 receives
            // result code 20.
            activity.setResult(20);
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    @Override
    protected final void onPreExecute() {
        // The progress text follows the same new-or-edit test as the success toast.
        if (activity.visitId.equals("")) {
            progressDialog = ProgressDialog.show(activity, "", "正在新增拜访记录,请稍后...");
        } else {
            progressDialog = ProgressDialog.show(activity, "", "正在修改拜访记录,请稍后...");
        }
    }
}
