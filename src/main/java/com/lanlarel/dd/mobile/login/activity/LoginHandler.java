/*
 * Runs on the login screen's thread and closes any progress dialog first, whatever the outcome.
 * After that, the activity's requestType decides the branch: "1" marks a code request, and any
 * other value marks a login.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives the answer of the login thread: what 1 is success, 0 a message to show. A code request
 * starts the resend count-down; a login keeps the user code (as "username", the staff code the
 * other screens send), remembers the password when asked, sets the daily reminder alarm and opens
 * the main menu.
 */
final class LoginHandler extends Handler {

	LoginHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		if (msg.what != 1) {
			Toast.makeText(this.activity, msg.getData().getString("result"), Toast.LENGTH_LONG).show();
			return;
		}
		// requestType is read from the activity when the message arrives, so it must still hold
		// the value used to send the request.
		if ("1".equals(this.activity.requestType)) {
			// 验证码已发送
			Toast.makeText(this.activity, "验证码已发送，请注意查收", Toast.LENGTH_LONG).show();
			this.activity.countDownTimer.start();
			return;
		}
		boolean remember = this.activity.rememberCheck.isChecked();
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putString("username", this.activity.userCodeInput.getText().toString());
		// An unchecked box stores "0" and an empty password, so any password saved earlier is
		// overwritten.
		editor.putString("check", remember ? "1" : "0");
		editor.putString("password", remember ? this.activity.passwordInput.getText().toString() : "");
		// commit() writes synchronously, so the values are stored before MainActivity starts.
		editor.commit();
		this.activity.scheduleDailyAlarm();
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
		// finish() removes the login screen, so pressing back from the menu does not return to it.
		this.activity.finish();
	}

	final LoginActivity activity;
}
