/*
 * Shows a long toast with the "result" string of each message whose what is 0, for the add-policy
 * screen; messages with any other what are ignored.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AddActivityHandler extends Handler {
	final MyPolicyAddActivity activity;

	AddActivityHandler(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle data = msg.getData();
			Toast.makeText(activity, data.getString("result"),
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
