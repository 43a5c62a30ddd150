/*
 * Handles the payment code reply. When the transport message and the server code are both "1", it
 * parses data.paymentCodeVO and shows it in a dialog built from the activity's payment view. Any
 * other server code shows the server's message as a toast.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;

import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PaymentNoApplyResultDataVO;
import com.lanlarel.dd.mobile.net.ResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResponseCallback implements ResponseCallback 
{

	final PayClickListener payListener;
	
	PayResponseCallback(PayClickListener val){
		super();
		payListener = val;
	}
	@Override
	public final void onResult(String message, String response)
	{
		 // A message other than "1" is dropped with no feedback to the user.
		 if ("1".equals(message))
        {
             // Gson reads only the result code and message here; the payload is read again with
             // JSONObject below.
             JsonVO vo = new Gson().fromJson(response, JsonVO.class);
            if ("1".equals(vo .getResult().getCode()))
            {
            	try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data or paymentCodeVO key throws JSONException, which is only
                    // printed, so no dialog appears.
                    JSONObject jsonData = jsonObject.getJSONObject("data");

                    PaymentNoApplyResultDataVO paymentResult = new Gson().fromJson(jsonData.getJSONObject("paymentCodeVO").toString(), PaymentNoApplyResultDataVO .class);

                    AlertDialog.Builder builder = new AlertDialog.Builder(payListener.activity);
                    builder.setView(payListener.activity.createPaymentView(paymentResult));
                    builder.setPositiveButton("确定", new PayResultDialogListener(this));
                    builder.create().show();
                }
            	catch (JSONException e)
                {
            		e.printStackTrace();
                }
            }
            else
            {
                payListener.activity.toast(vo.getResult().getMessage());
            }
        }
	}
}
