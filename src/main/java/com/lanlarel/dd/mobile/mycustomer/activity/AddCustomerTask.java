/*
 * Sends a new-customer request to the server in the background and reports the outcome.
 * onPreExecute shows a blocking progress dialog. doInBackground posts the JSON from
 * CustomerAddActivity.buildInsertJson and reduces the reply to a status string. onPostExecute
 * dismisses the dialog, then either closes the activity or toasts the returned text.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONObject;

final class AddCustomerTask extends AsyncTask {
    private Dialog progressDialog;
    final CustomerAddActivity activity;

    AddCustomerTask(CustomerAddActivity customeraddactivity) {
        activity = customeraddactivity;
    }

    /**
     * Returns "1" when the reply's result.code is "1", and otherwise the server's result.message.
     * Any exception in building, posting or parsing gives a fixed connection-error text instead.
     */
    private String addCustomer() {
        String st2;
        String s1;
        try {
            String s = CustomerAddActivity.buildInsertJson(activity);
            new HttpUtil();
            // Posts to the baseURL string resource plus "/mobile", with timeout argument 40.
            String s2 = HttpUtil.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.baseURL)))).append("/mobile").toString(), s, 40);
            JSONObject jsonobject = (new JSONObject(s2)).getJSONObject("result");
            String s3 = jsonobject.getString("code");
            st2 = jsonobject.getString("message");
            s1 = st2;
            if (s3.equals("1"))
                s1 = "1";
        } catch (Exception exception) {
            exception.printStackTrace();
            s1 = "连接服务器异常，请重新连接!";
        }
        return s1;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return addCustomer();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // "1" is the success sentinel from addCustomer; any other value is a message shown as is.
        if (s.equals("1")) {
            ToastUtils.show(activity.getApplicationContext(), "添加客户成功");
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "正在新增,请稍后...");
    }
}
