/*
 * Loads one page of risk clause rows for the claims process screen off the UI thread. onPreExecute
 * shows a progress dialog. doInBackground posts the activity's request JSON to the server_url_bi
 * resource plus "/mobile" and parses the reply with Gson. onPostExecute adds the rows to the list
 * and shows or hides the load-more footer. The background step writes the paging counters directly
 * on the activity, while the rows wait in pending until the UI thread appends them. The result
 * travels as a String: "1" means success, and anything else is text shown in a toast.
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

final class ClaimsProcessLoadTask extends AsyncTask {

    ClaimsProcessLoadTask(ClaimsProcessActivity activity)
    {
        super();
        this.activity = activity;
    }

    // 加载进度框
    private Dialog progressDialog;

    // Rows fetched in the background, appended to the activity's items on the UI thread.
    private final List<RiskClauseVO> pending = new ArrayList<RiskClauseVO>();

    protected final void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, "", "\u6B63\u5728\u67E5\u8BE2,\u8BF7\u7A0D\u540E...");
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchRiskClauses();
    }

    protected final void onPostExecute(Object obj)
    {
        // fetchRiskClauses returns either the marker "1" or a message meant for the user.
        String s = (String)obj;
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if(s.equals("1"))
        {
            // Appending rather than replacing keeps rows from earlier pages in the list.
            activity.items.addAll(pending);
            if(activity.items.size() > 0)
                activity.scrollView.setVisibility(View.VISIBLE);
            activity.adapter = new RiskClauseAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            System.out.println((new StringBuilder(String.valueOf(activity.adapter.getCount()))).append("countNum=").append(activity.loadedCount).toString());
            System.out.println((new StringBuilder("page=")).append(activity.pageSize).toString());
            System.out.println((new StringBuilder("initCountNum=")).append(activity.startIndex).toString());
            // The footer is added once, and only when the server's total is larger than one page.
            // For example, a total of 25 with pageSize 10 adds it, while a total of 8 does not.
            if(activity.loadedCount > activity.pageSize && activity.footerView == null)
                ClaimsProcessActivity.addMoreFooter(activity);
            // startIndex counts the rows received so far. Once it reaches the total, nothing is
            // left to fetch and the footer goes. For example, after pages of 10, 10 and 5,
            // startIndex 25 >= loadedCount 25.
            if(activity.startIndex >= activity.loadedCount)
                activity.listView.removeFooterView(activity.footerView);
            // The height is computed again after the adapter changes because the list is shown
            // inside scrollView.
            ListViewUtils.setListViewHeight(activity.listView);
        } else
        {
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    /**
     * Runs on the background thread and writes loadedCount and startIndex on the activity; fetched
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
            ResultGetRiskClauseVo resultgetriskclausevo;
            String s2;
            s2 = (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.server_url_bi)))).append("/mobile").toString();
            new HttpUtil();
            // Sends the body with a timeout argument of 40. Any network or parsing failure jumps
            // to the catch below.
            s2 = HttpUtil.postForText(s2, s1, 40);
            s = "1";
            resultgetriskclausevo = (ResultGetRiskClauseVo)(new Gson()).fromJson(s2, ResultGetRiskClauseVo.class);
            Log.e("====", (new StringBuilder(String.valueOf(resultgetriskclausevo.getResult().getCode()))).append("=").toString());
            // loadedCount is taken from the page's row total before the result code is checked, so
            // it changes even on a server failure.
            activity.loadedCount = resultgetriskclausevo.getPage().getRows();
            if(resultgetriskclausevo.getResult().getCode().equals("1"))
            {
                if(resultgetriskclausevo.getData().getIhttpMsgList() != null)
                {
                    List results1 = resultgetriskclausevo.getData().getIhttpMsgList();
                    // startIndex grows by this page's size. For example, it goes from 10 to 20
                    // when a second page of 10 arrives.
                    activity.startIndex = activity.startIndex + results1.size();
                    int j = results1.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                            return "1";
                        RiskClauseVO riskclausevo = (RiskClauseVO)results1.get(k);
                        // Rows are staged in pending so that items, which the adapter reads, is
                        // changed only on the UI thread.
                        pending.add(riskclausevo);
                        k++;
                    } while(true);
                } else
                {
                    return "1";
                }
            } else
            {
                // Undoes the increment made before a next-page request so that a retry asks for
                // the same page again. Page 1 is never lowered.
                if(activity.pageNumber != 1)
                    activity.pageNumber = activity.pageNumber - 1;
                return resultgetriskclausevo.getResult().getMessage();
            }
        }
        catch(Exception exception)
        {
            // A fixed connection-error message becomes the toast text, and the page number is
            // rolled back in the same way as on a server failure.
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

    final ClaimsProcessActivity activity;

}
