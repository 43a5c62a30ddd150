/*
 * Loads one page of customer service rows for the list screen in the background. A progress dialog
 * covers the request. The background step posts the activity's request JSON to the server_url_bi
 * resource plus "/mobile", parses the reply with Gson, updates the paging counters on the activity
 * and stages the rows in pending. onPostExecute then appends the rows, binds a new adapter and
 * shows or hides the load-more footer. A result of "1" means success, and any other string is
 * shown as a toast.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetRiskClauseVo;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.knowledgebase.adapter.RiskClauseAdapter;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class CustomerServiceLoadTask extends AsyncTask {

    CustomerServiceLoadTask(CustomerServiceActivity customerserviceactivity)
    {
        super();
        activity = customerserviceactivity;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchRiskClauses();
    }

    // 加载进度框
    private Dialog progressDialog;

    // Rows fetched in the background, appended to the activity's items on the UI thread.
    private final List<RiskClauseVO> pending = new ArrayList<RiskClauseVO>();

    protected final void onPostExecute(Object obj)
    {
        // The String returned by fetchRiskClauses is either "1" or a message for the user.
        String s = (String)obj;
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if(s.equals("1"))
        {
            // Rows are added to the rows already held, so a next-page load extends the list
            // instead of replacing it.
            activity.items.addAll(pending);
            if(activity.items.size() > 0)
                activity.scrollView.setVisibility(View.VISIBLE);
            activity.adapter = new RiskClauseAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            System.out.println((new StringBuilder("countNum=")).append(activity.loadedCount).toString());
            System.out.println((new StringBuilder("page=")).append(activity.pageSize).toString());
            System.out.println((new StringBuilder("initCountNum=")).append(activity.startIndex).toString());
            // The footer appears only when the server total is larger than pageSize and no footer
            // exists yet. For example, a total of 30 with pageSize 10 adds it once.
            if(activity.loadedCount > activity.pageSize && activity.footerView == null)
                CustomerServiceActivity.addMoreFooter(activity);
            // When startIndex, the number of rows received so far, reaches the total, the footer
            // is removed. For example, 30 >= 30 after three pages of 10.
            if(activity.startIndex >= activity.loadedCount)
                activity.listView.removeFooterView(activity.footerView);
            // The list's height is computed again after new rows are bound, because the list is
            // shown inside scrollView.
            ListViewUtils.setListViewHeight(activity.listView);
        } else
        {
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    protected final void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, "", "\u6B63\u5728\u67E5\u8BE2,\u8BF7\u7A0D\u540E...");
    }

    /**
     * Runs on the background thread. It mutates loadedCount and startIndex on the activity; fetched
     * rows are collected for onPostExecute to append to items.
     */
    private String fetchRiskClauses()
    {
        String s;
        String s1;
        s = "1";
        try
        {
            s1 = activity.buildRequestJson();
            s = "1";
            String s2 = (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.server_url_bi)))).append("/mobile").toString();
            new HttpUtil();
            // The POST uses a timeout argument of 40. Failures in the network call or in parsing
            // fall through to the catch block.
            s2 = HttpUtil.postForText(s2, s1, 40);
            s = "1";
            ResultGetRiskClauseVo resultgetriskclausevo = (ResultGetRiskClauseVo)(new Gson()).fromJson(s2, ResultGetRiskClauseVo.class);
            Log.e("====", (new StringBuilder(String.valueOf(resultgetriskclausevo.getResult().getCode()))).append("=").toString());
            // The total row count is stored before the result code is checked, so it is updated
            // even when the server reports an error.
            activity.loadedCount = resultgetriskclausevo.getPage().getRows();
            if(resultgetriskclausevo.getResult().getCode().equals("1"))
            {
                if(resultgetriskclausevo.getData().getIhttpMsgList() != null)
                {
                    List results1 = resultgetriskclausevo.getData().getIhttpMsgList();
                    // startIndex advances by this page's size and so stays equal to the running
                    // number of rows received.
                    activity.startIndex = activity.startIndex + results1.size();
                    int j = results1.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                            return "1";
                        RiskClauseVO riskclausevo = (RiskClauseVO)results1.get(k);
                        // Staging rows here keeps items, which the adapter reads, from being
                        // changed off the UI thread.
                        pending.add(riskclausevo);
                        k++;
                    } while(true);
                } else
                {
                    // A success reply with no row list still returns "1", since s holds that value
                    // here.
                    return s;
                }
            } else
            {
                // Rolls back the next-page increment so that a retry asks for the same page again.
                // Page 1 stays at 1.
                if(activity.pageNumber != 1)
                    activity.pageNumber = activity.pageNumber - 1;
                return resultgetriskclausevo.getResult().getMessage();
            }
        }
        catch(Exception exception)
        {
            // The connection-error text is returned for a toast, and the page number is rolled
            // back as on a server error.
            s = "\u8FDE\u63A5\u670D\u52A1\u5668\u5F02\u5E38\uff0C\u8BF7\u91CD\u65B0\u8FDE\u63A5!";
            if(activity.pageNumber != 1)
            {
                int i = activity.pageNumber;
                activity.pageNumber = i - 1;
            }
            exception.printStackTrace();
        }
        return s;
    }

    final CustomerServiceActivity activity;
}
