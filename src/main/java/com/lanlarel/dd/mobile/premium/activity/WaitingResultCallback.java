/*
 * Handles the underwriting status inquiry sent by the countdown. When the transport message and
 * the server code are both "1", it parses data into an UndwrtStatusInquiryVO. Order status "4"
 * opens UnderWritingSucceed with the quote request and the status object. Every other outcome
 * opens UnderWritingFailed and finishes the waiting screen. Each navigating branch hides the
 * waiting layout first, and all of them use the Intent passed in by the timer.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.net.ResponseCallback;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class WaitingResultCallback implements ResponseCallback {

	final WaitingCountDownTimer timer;
	
	WaitingResultCallback(WaitingCountDownTimer val,Intent val2){
		super();
		timer = val;
		intent = val2;
	}
	
	private final Intent intent;
	
	@Override
	public final void onResult(String message, String resultJson) 
	{
		// A message other than "1" means the request itself failed.
		if ("1".equals(message))
        {
            if ("1".equals(new Gson().fromJson(resultJson, JsonVO.class).getResult().getCode()))
            {
                try
                {
                    // The data field is read as a string and then parsed separately by Gson.
                    String dataJson = (new JSONObject(resultJson)).getString("data");
                    UndwrtStatusInquiryVO statusVo = new Gson().fromJson(dataJson, UndwrtStatusInquiryVO.class);

                    // Only status "4" counts as passed; for example, "3" or null goes to the
                    // failed screen.
                    if ("4".equals(statusVo.getOrderStauts()))
                    {
                        timer.activity.waitingLayout.setVisibility(View.INVISIBLE);//此处隐藏待转圈
                        intent.setClass(timer.activity, UnderWritingSucceed.class);
                        intent.putExtra("vo", timer.activity.quoteRequest);
                        intent.putExtra("usiv", statusVo);
                    	// The succeed path does not finish the waiting screen, so unlike the
                    	// failed paths it stays on the back stack.
                    	timer.activity.startActivity(intent);
                        
                    }
                    else
                    {
                        timer.activity.waitingLayout.setVisibility(View.INVISIBLE);//核保未通过也要隐藏转圈
                        intent.setClass(timer.activity,UnderWritingFailed.class);
                    	timer.activity.startActivity(intent);
                    	timer.activity.finish();

                    }
                }
                catch (JSONException e)
                {
                	// A malformed data field only prints the trace, so no navigation happens and
                	// the waiting layout stays visible.
                	e.printStackTrace();
                }
            }
            else
            {
                //跳转失败界面
                timer.activity.waitingLayout.setVisibility(View.INVISIBLE);//此时也要隐藏待转圈
                intent.setClass(timer.activity,UnderWritingFailed.class);
            	timer.activity.startActivity(intent);
            	timer.activity.finish();
            }
        }
        else
        {
            //请求失败 跳转失败界面
            timer.activity.waitingLayout.setVisibility(View.INVISIBLE);
            intent.setClass(timer.activity,UnderWritingFailed.class);
        	timer.activity.startActivity(intent);
        	timer.activity.finish();
        }
	}

}
