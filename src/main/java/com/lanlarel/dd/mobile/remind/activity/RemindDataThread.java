/*
 * A worker thread that asks the server for all reminders of the signed-in staff member and passes
 * the outcome to the activity's handler. The staff code comes from the "user" preferences ("" if
 * it is missing). The thread also writes it and the server base URL into activity.tempTag and
 * activity.pendingTag. It sends message what=1 with the raw response JSON, or what=0 with an error
 * text.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

final class RemindDataThread extends Thread {
	
	final RemindActivity activity;
	
	RemindDataThread(RemindActivity remindActivity)
	{
		this.activity = remindActivity;
	}

	 @Override
	 public final void run() 
	 {
		try 
		{
			SharedPreferences sp = activity.getSharedPreferences("user", RemindActivity.MODE_PRIVATE);
			activity.tempTag = sp.getString("username", "");
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("staffCode", activity.tempTag);
			
			// The request body comes from the activity's responseHandler, with function "remind",
			// method "getAllRemind" and the staff code as the only parameter.
			String reqHead = activity.responseHandler.buildRequest("remind", "getAllRemind", params);
			
			activity.pendingTag = activity.getResources().getString(R.string.dd_server_url_comment);
			String url = activity.pendingTag + "/mobile";
			
			String requestDataJson = reqHead;
			HttpUtil hu = new HttpUtil();
			String json = hu.postForText(url, requestDataJson, 40);
			
			Message msg = new Message();
			
			msg.what = 1;
			Bundle b = new Bundle();
			b.putString("message", json);
			msg.setData(b);
			
			// The result goes back through the handler, so the UI work happens on the handler's
			// thread and not on this one.
			activity.handler.sendMessage(msg);
			
		}
		catch(Exception e) {
			// Any failure, in the preferences, the request or the HTTP post, is sent as what=0, so
			// the handler always gets exactly one message.
			e.printStackTrace();
			
			Message msg = new Message();
			msg.what = 0;
			
			Bundle b = new Bundle();
			b.putString("message", "网络连接异常，请确认网络通畅！");
			msg.setData(b);
			
			activity.handler.sendMessage(msg);
		}
	 }

}
