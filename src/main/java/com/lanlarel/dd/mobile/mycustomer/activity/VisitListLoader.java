/*
 * Fetches a page of visit records for CustomerVisitListActivity and shows them. doInBackground
 * posts the visit query JSON, parses the reply with Gson, updates the total and fetched counts,
 * and appends the returned visits to activity.visits. onPostExecute sets a new
 * CustomerVisitAdapter, adds or removes the "more" footer based on the two counts, and resizes the
 * list. A failed page rolls pageNumber back, so the next footer click retries it.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetCustomeVisitsVO;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerVisitAdapter;
import com.google.gson.Gson;

import java.util.List;

final class VisitListLoader extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private Dialog progressDialog;
    final CustomerVisitListActivity activity;

    VisitListLoader(CustomerVisitListActivity customervisitlistactivity) {
        activity = customervisitlistactivity;
    }

    private String queryVisits() {
        Gson gson;
        String s2;
        String s5;
        try {
            String s1 = activity.buildVisitJson();
            new HttpUtil();
            // Posts to baseURL + "/mobile" with timeout argument 40.
            s2 = HttpUtil.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.baseURL)))).append("/mobile").toString(), s1, 40);
            gson = new Gson();
            // A reply without result or data causes a NullPointerException below, which the catch
            // turns into the connection-error text.
            ResultGetCustomeVisitsVO resultgetcustomevisitsvo = (ResultGetCustomeVisitsVO) gson.fromJson(s2, ResultGetCustomeVisitsVO.class);
            /**
             * 获取总条数
             */
            if (resultgetcustomevisitsvo.getPage() != null) {
                activity.loadedCount = resultgetcustomevisitsvo.getPage().getRows();
            }
            // Code "1" means success; the visits list is optional.
            if (resultgetcustomevisitsvo.getResult().getCode().equals("1")) {
                if (resultgetcustomevisitsvo.getData().getVisits() != null) {
                    List list = resultgetcustomevisitsvo.getData().getVisits();
                    // For example, 10 visits already fetched plus 5 new ones gives totalCount 15.
                    activity.totalCount = activity.totalCount + list.size();
                    int i1 = 0;/**复制集合*/
                    int j1 = list.size();
                    while (i1 < j1) {
                        // The rows are appended directly to activity.visits here, inside
                        // doInBackground.
                        activity.visits.add((ResultCustomeVisitsVO) list.get(i1));
                        i1++;
                    }
                }
                // "1" is the sentinel that onPostExecute checks; anything else is a message to
                // toast.
                s2 = "1";
                s5 = s2;
            } else {
                // Undoes the footer click's increment so the same page is requested again; page 1
                // is left as is.
                if (activity.pageNumber != 1) {
                    activity.pageNumber = activity.pageNumber - 1;
                }
                s5 = resultgetcustomevisitsvo.getResult().getMessage();
            }
        } catch (Exception exception) {
            // Same rollback when the request or parsing throws.
            if (activity.pageNumber != 1) {
                activity.pageNumber = activity.pageNumber - 1;
            }
            exception.printStackTrace();
            s5 = "连接服务器异常，请重新连接!";
        }
        return s5;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return queryVisits();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (s.equals("1")) {
            activity.scrollView.setVisibility(View.VISIBLE);
            /**
             *刷新数据
             */
            activity.visitAdapter =
                    new CustomerVisitAdapter(activity, activity.visits);
            // The adapter is rebuilt over the whole accumulated list on every successful page.
            activity.listView.setAdapter(activity.visitAdapter);
            /**
             * 数目大于页显示数目时
             */
            if (activity.loadedCount > activity.pageSize && activity.footerView == null) {
                // Added once, when the total exceeds one page and no footer exists yet; for
                // example, loadedCount 12 with pageSize 10.
                activity.showListWithFooter(activity.visitAdapter);
            }
            /**
             * 总数不大于当前显示数目，则去掉“查询更多”按钮
             */
            if (activity.totalCount >= activity.loadedCount) {
                // For example, two pages of 10 and 2 visits give totalCount 12, which equals
                // loadedCount 12, so the footer is removed.
                activity.listView.removeFooterView(activity.footerView);
            }
            /**
             * 重新计算ListView的高度
             */
            ListViewUtils.setListViewHeight(activity.listView);
        } else {
            // On failure the list keeps its earlier content, and the message is shown.
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
    }
}
