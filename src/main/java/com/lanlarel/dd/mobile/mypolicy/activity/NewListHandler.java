/*
 * Shows the message bundle's "result" string as a long toast on the new-list screen, for every
 * message whatever its what code.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NewListHandler extends Handler {
	final MyPolicyNewListActivity activity;
	
	NewListHandler(MyPolicyNewListActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		Bundle customerList=msg.getData();
		Toast.makeText(activity, customerList.getString("result"),Toast.LENGTH_LONG).show();
	}	
}
