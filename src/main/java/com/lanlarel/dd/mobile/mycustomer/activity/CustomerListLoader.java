/*
 * Fetches one page of customers from the server and shows it in CustomerListActivity's list.
 * doInBackground posts the activity's query JSON, parses the reply with Gson and updates the
 * activity's counters. It also buffers the returned personal and enterprise rows. onPostExecute
 * appends the buffered rows, sets a fresh adapter for the current custType, adds or removes the
 * "more" footer and resizes the list. A failed page rolls pageNumber back, so the next footer
 * click asks for the same page again.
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
import com.lanlarel.dd.mobile.jsonvo.ResultCustomers;
import com.lanlarel.dd.mobile.jsonvo.ResultEntCustomers;
import com.lanlarel.dd.mobile.jsonvo.ResultGetCustomerVO;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerAdapter;
import com.lanlarel.dd.mobile.mycustomer.adapter.EntCustomerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class CustomerListLoader extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private Dialog progressDialog;
    // Rows fetched in the background, appended to the activity's lists on the UI thread.
    private final List<ResultCustomers> pendingCustomers = new ArrayList<ResultCustomers>();
    /**
     * Enterprise rows are buffered like pendingCustomers. Both buffers belong to this task
     * instance, and an AsyncTask executes only once.
     */
    private final List<ResultEntCustomers> pendingEntCustomers = new ArrayList<ResultEntCustomers>();
    final CustomerListActivity activity;

    CustomerListLoader(CustomerListActivity customerlistactivity) {
        activity = customerlistactivity;
    }

    /**
     * Runs on the worker thread and changes activity counters there; fetched rows are collected
     * for onPostExecute to append to the activity's lists. loadedCount holds
     * the server's total row count; totalCount holds how many rows have been fetched so far.
     */
    private String queryCustomers() {
        Gson gson;
        String s1;
        String s6;
        try {
            String s2 = activity.buildCustomerJson();
            new HttpUtil();
            // Same endpoint and timeout argument as the other tasks: baseURL + "/mobile", 40.
            s1 = HttpUtil.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.baseURL)))).append("/mobile").toString(), s2, 40);
            gson = new Gson();
            // If the reply lacks result or data, a NullPointerException is thrown below. The catch
            // turns it into the connection-error message.
            ResultGetCustomerVO resultgetcustomervo = (ResultGetCustomerVO) gson.fromJson(s1, ResultGetCustomerVO.class);
            /**
             * 获取总条数
             */
            if (resultgetcustomervo.getPage() != null)
                activity.loadedCount = resultgetcustomervo.getPage().getRows();
            // Code "1" means success. Both row lists are optional, and either may be absent.
            if (resultgetcustomervo.getResult().getCode().equals("1")) {
                if (resultgetcustomervo.getData().getCustomers() != null) {
                    List list = resultgetcustomervo.getData().getCustomers();
                    // totalCount grows by this page's rows, for example 10 already fetched plus 10
                    // new gives 20. It is later compared with loadedCount to decide whether more
                    // pages remain.
                    activity.totalCount = activity.totalCount + list.size();
                    int i1 = 0;
                    int j1 = list.size();
                    while (i1 < j1) {/**复制集合*/
                        pendingCustomers.add((ResultCustomers) list.get(i1));
                        i1++;
                    }
                }
                if (resultgetcustomervo.getData().getEntCustomerList() != null) {
                    List list1 = resultgetcustomervo.getData().getEntCustomerList();
                    activity.totalCount = activity.totalCount + list1.size();
                    int k1 = 0;
                    int l1 = list1.size();
                    while (k1 < l1) {/**复制集合*/
                        pendingEntCustomers.add((ResultEntCustomers) list1.get(k1));
                        k1++;
                    }
                }
                // "1" is the sentinel that onPostExecute tests; any other return value is a
                // message to toast.
                s1 = "1";
                s6 = s1;
            } else {
                // Undoes the footer click's page increment, so a retry requests the same page;
                // page 1 is left as is.
                if (activity.pageNumber != 1)
                    activity.pageNumber = activity.pageNumber - 1;
                s6 = resultgetcustomervo.getResult().getMessage();
            }
        } catch (Exception exception) {
            // Same rollback when the request or parsing throws.
            if (activity.pageNumber != 1)
                activity.pageNumber = activity.pageNumber - 1;
            exception.printStackTrace();
            s6 = "连接服务器异常，请重新连接!";
        }
        return s6;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return queryCustomers();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (s.equals("1")) {
            // The buffered rows are appended here, on the UI thread, after the worker has
            // finished.
            activity.customers.addAll(pendingCustomers);
            activity.entCustomers.addAll(pendingEntCustomers);
            // The results area becomes visible once a page has loaded.
            activity.scrollView.setVisibility(View.VISIBLE);
            /**
             * 设置ListView的数据源
             */
            if (activity.custType.equals("1010")) {
                // A new adapter is built over the whole accumulated list on every page, rather
                // than updating the old one.
                activity.customerAdapter = new CustomerAdapter(activity, activity.customers);
                activity.listView.setAdapter(activity.customerAdapter);
                /**
                 * 当ListView一整页显示不下时在最后一条后面赋值一个“点击查询更多”按钮
                 */
                if (activity.loadedCount > activity.pageSize && activity.footerView == null) {
                    activity.showListWithFooter(activity.customerAdapter);
                }
            } else {
                activity.entCustomerAdapter = new EntCustomerAdapter(activity, activity.entCustomers);
                activity.listView.setAdapter(activity.entCustomerAdapter);
                if (activity.loadedCount > activity.pageSize && activity.footerView == null) {
                    activity.showListWithFooter(activity.entCustomerAdapter);
                }
            }
            /**
             * 当已获取的条目大于等于总条数时不再显示更多按钮
             */
            if (activity.totalCount >= activity.loadedCount) {
                activity.listView.removeFooterView(activity.footerView);
            }
            /**
             * 设置ListView的高度
             */
            ListViewUtils.setListViewHeight(activity.listView);
        } else {
            // On failure the list and adapter keep their previous content.
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    @Override
    protected final void onPreExecute() {
        // Shown before the request starts; onPostExecute dismisses it whatever the outcome.
        progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
    }
}
