/*
 * Background task that asks the server for the payment target of one order and opens it.
 * onPreExecute shows a progress dialog on the UI thread. doInBackground then posts a
 * quote/getPayUrl request with the proposal number, pay apply number and identity code.
 * onPostExecute closes the dialog and reads the reply; on code "1", the payType set at
 * construction decides whether a web view opens the returned url or QRCodeActivity shows the
 * returned code.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

import org.json.JSONException;
import org.json.JSONObject;

final class PayUrlTask extends AsyncTask  
{

    /**
     * Created in onPreExecute and dismissed in onPostExecute; the null check there covers the case
     * where it was never created.
     */
    private ProgressDialog progressDialog;
    final PrecisionCalIndexActivity activity;

    
    private OrderVO order;
    /**
     * Only zhifubao and qrcode lead to an action; any other value does nothing after a successful
     * reply.
     */
    private String payType;
    
    public PayUrlTask(PrecisionCalIndexActivity val,OrderVO val2,String val3){
		super();
		activity = val;
		order = val2;
		payType = val3;
	}

	@Override
	protected final Object doInBackground(Object... params)
    {
        // Runs off the UI thread and returns the raw reply text, or null if the request failed.
        return requestPayUrl();
    }

	@Override
	protected final void onPostExecute(Object result)  
    {
        String resultData = (String)result;
        super.onPostExecute(resultData);
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // A null or empty reply, as produced by a failed request, shows a network error toast.
        if(!TextUtils.isEmpty(resultData))
        {
            try {
                JSONObject object = new JSONObject(resultData);
                JSONObject jsonResult = object.getJSONObject("result");
                // A server code other than "1" shows the server's own message.
                if("1".equals(jsonResult.getString("code")))
                {
                    JSONObject jsonData = object.getJSONObject("data");
                    if ("zhifubao".equals(payType))
                    {
                        String url = jsonData.getString("url");
                        Intent intent = new Intent(activity, ZhifubaoWebView.class);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                        // The zhifubao path finishes this activity after launching the web view,
                        // while the qrcode path leaves it on the back stack.
                        activity.finish();
                    }
                    else if ("qrcode".equals(payType))
                    {
                    	String url = jsonData.getString("qrCode");
                    	Intent intent = new Intent();
                        intent.setClass(activity,QRCodeActivity.class);
                        intent.putExtra("qrcode",url);
                        activity.startActivity(intent);
                    }
                }
                else
                {
                	activity.toast(jsonResult.getString("message"));
                }
            } catch (JSONException e) {
                // A missing key throws JSONException, which is only printed, so the user sees no
                // message.
                e.printStackTrace();
            }
        }
        else
        {
        	activity.toast("网络错误");
        }
    }



	@Override
	protected final void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.show();

        super.onPreExecute();
    }
    
    private String requestPayUrl()
    {
        // Stays null if building or posting throws, and onPostExecute reports that as a network
        // error.
        String result = null;
        try
        {
            //请求数据
            JSONObject jsonObject = new JSONObject();
            JSONObject commonJson = new JSONObject();
            JSONObject jsonData = new JSONObject();
            commonJson.put("function", "quote");
            commonJson.put("method", "getPayUrl");
            

            jsonData.put("proposalNo", order.getProposalNo());//投保单号
            jsonData.put("paymentNo", order.getPayApplyNo());//支付号
            jsonData.put("checkNo", order.getIdentityCode());//验证码
            
            jsonObject.put("data", jsonData);
            // The request has a head naming the function and method, and a data object with the
            // three order fields.
            jsonObject.put("head", commonJson);

            HttpUtil httpUtil = new HttpUtil();
            // The endpoint is the httpUrl string resource followed by /mobile.
            String url = activity.getResources().getString(R.string.httpUrl) + "/mobile";
            result = HttpUtil.postForText(url, jsonObject.toString(),40);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return result;
    }
}
