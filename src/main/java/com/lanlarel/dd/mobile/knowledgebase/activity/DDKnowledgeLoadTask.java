/*
 * Fetches the DD knowledge list in the background. A progress dialog covers the request. The
 * background step posts the activity's request JSON to the server_url_bi resource plus "/mobile",
 * parses the reply with Gson and adds each returned row straight to the activity's items.
 * onPostExecute binds a new DDKnowledgeAdapter over items when it has rows, or shows the returned
 * message as a toast. It has no staging list, no footer and no startIndex or loadedCount updates,
 * unlike the other load tasks.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetRiskClauseVo;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.List;

final class DDKnowledgeLoadTask extends AsyncTask {

    DDKnowledgeLoadTask(DDKnowledgeActivity ddknowledgeactivity)
    {
        super();
        activity = ddknowledgeactivity;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchKnowledge();
    }

    // 加载进度框
    private Dialog progressDialog;

    protected final void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, "", "\u6B63\u5728\u521D\u59CB\u5316,\u8BF7\u7A0D\u540E...");
    }
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if(s.equals("1"))
        {
            // With no rows, no adapter is set, so the list keeps whatever it showed before.
            if(activity.items.size() > 0)
            {
            	activity.detailLoader = new DDKnowledgeAdapter(activity,activity, activity.items);
                activity.listView.setAdapter(activity.detailLoader);
            }
            System.out.println((new StringBuilder("countNum=")).append(activity.loadedCount).toString());
            System.out.println((new StringBuilder("page=")).append(activity.pageSize).toString());
            System.out.println((new StringBuilder("initCountNum=")).append(activity.startIndex).toString());
        } else
        {
            ToastUtils.show(activity.getApplicationContext(), s);
        }
    }

    private String fetchKnowledge()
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
            s2 = HttpUtil.postForText(s2, s1, 40);
            s = "1";
            ResultGetRiskClauseVo resultgetriskclausevo = (ResultGetRiskClauseVo)(new Gson()).fromJson(s2, ResultGetRiskClauseVo.class);
            Log.e("====", (new StringBuilder(String.valueOf(resultgetriskclausevo.getResult().getCode()))).append("=").toString());
            if(resultgetriskclausevo.getResult().getCode().equals("1"))
            {
                if(resultgetriskclausevo.getData().getIhttpMsgList() != null)
                {
                    List results1 = resultgetriskclausevo.getData().getIhttpMsgList();
                    int j = results1.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                        {
                            System.out.println((new StringBuilder("1111111111111111111111111111"))
                                .append((new Gson()).toJson(activity.items)).toString());
                            return "1";
                        }
                        // Rows go straight into the activity's items from the background step. The
                        // adapter over them is created only afterwards in onPostExecute.
                        activity.items.add((RiskClauseVO)results1.get(k));
                        k++;
                    } while(true);
                } else
                {
                    // A success reply without a row list still counts as success, because s is "1"
                    // here.
                    return s;
                }
            } else
            {
                // On a server error, a page number above 1 is lowered by one before the message is
                // returned for a toast.
                if(activity.pageNumber != 1)
                    activity.pageNumber = activity.pageNumber - 1;
                return resultgetriskclausevo.getResult().getMessage();
            }
        }
        catch(Exception exception)
        {
            // The connection-error text becomes the toast message, with the same rollback of
            // pageNumber as on a server error.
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

    final DDKnowledgeActivity activity;
}
