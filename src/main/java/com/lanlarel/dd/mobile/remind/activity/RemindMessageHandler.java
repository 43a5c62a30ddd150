/*
 * Handles the single message that RemindDataThread sends. It first closes the activity's loading
 * dialog, which must not be null. For what=1 it passes the JSON to
 * RemindActivity.handleRemindResponse, and for any other value it toasts the carried text. Any
 * exception raised while handling is shown as a network-error toast.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RemindMessageHandler extends Handler {
	
	final RemindActivity activity;
	
	RemindMessageHandler(RemindActivity remindActivity)
	{
		this.activity = remindActivity;
	}
	
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		
		try
		{
			if (msg.what == 1)
			{
				String json = msg.getData().getString("message");
				RemindActivity.handleRemindResponse(activity, json);
			}
			else
			{
				Bundle data = msg.getData();
				Toast toast = Toast.makeText(activity, data.getString("message"), Toast.LENGTH_LONG);
				toast.show();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Toast toast = Toast.makeText(activity, "网络异常，请检查网络状况！", Toast.LENGTH_LONG);
			toast.show();
		}
	}

}
