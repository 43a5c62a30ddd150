/*
 * Confirms a payment with the server for the proposal held by an UnderWritingSucceed screen, then
 * returns to PrecisionCalIndexActivity. The constructor creates the progress dialog, and
 * onPreExecute shows it as non-cancelable. doInBackground posts a quote/payResultConfirm request,
 * and onPostExecute logs the outcome, dismisses the dialog and navigates whatever the reply was.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentResultTask extends AsyncTask {

	private ProgressDialog progressDialog;
	
	final UnderWritingSucceed succeedActivity;
    /**
     * Returns the reply text, or null if building or sending throws.
     */
    private String requestPaymentResult()
    {
        String result = null;
        try
        {
            //请求数据
            JSONObject jsonObject = new JSONObject();
            JSONObject commonJson = new JSONObject();
            JSONObject jsonData = new JSONObject();
            commonJson.put("function", "quote");
            commonJson.put("method", "payResultConfirm");
            
            // proposalNo is read from the succeed activity when the background work runs.
            jsonData.put("proposalNo", succeedActivity.proposalNo);
            
            jsonObject.put("head", commonJson);
            jsonObject.put("data", jsonData);

            HttpUtil httpUtil = new HttpUtil();
            String url = succeedActivity.getResources().getString(R.string.httpUrl) + "/mobile";
            result = HttpUtil.postForText(url, jsonObject.toString(), 40);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        return result;
    }

    PaymentResultTask(UnderWritingSucceed val){
		super();
		succeedActivity = val;
		progressDialog = new ProgressDialog(val);
	}
	
    @Override
	protected final void onPostExecute(Object result)
    {
        String resultData = (String)result;
        super.onPostExecute(resultData);
        // Success, server failure, empty reply and parse error differ only in the log line; the
        // user sees none of them.
        if(!TextUtils.isEmpty(resultData))
        {
            try {
	            JSONObject object = new JSONObject(resultData);
	            JSONObject jsonResult = object.getJSONObject("result");
	            if("1".equals(jsonResult.getString("code")))
	            {
	            	Log.e("AAA","请求成功");
	            }
	            else
	            {
					Log.e("AAA","请求失败");
	            }
	        } catch (JSONException e) {
				e.printStackTrace();
			}
        }
        else
        {
        	Log.e("AAA","请求失败");
        }

        // The dialog is dismissed after parsing but before the next screen starts.
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        
        Intent intent = new Intent(succeedActivity,PrecisionCalIndexActivity.class);
        succeedActivity.startActivity(intent);
        // Finishing removes the succeed screen, so pressing back does not return to it.
        succeedActivity.finish();
    }

    @Override
	protected final void onPreExecute()
    {
        progressDialog.setMessage("支付处理中...");
        // Non-cancelable, so the back key cannot dismiss the dialog while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
	protected final Object doInBackground(Object... params)
    {
    	return requestPaymentResult();
    }
}
