/*
 * Count-down tied to LoginActivity's getCodeButton, lasting 60 s with a tick every second.
 * LoginHandler starts it once a code was sent. Each tick disables the button and shows the seconds
 * left, and the finish enables it again.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.CountDownTimer;

/**
 * After a code request the code button waits 60 seconds, showing the seconds left, before another
 * code can be asked for.
 */
final class CodeCountDownTimer extends CountDownTimer {

	CodeCountDownTimer(LoginActivity activity) {
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.getCodeButton.setEnabled(false);
		// Integer division: 59,500 ms left shows as 59.
		this.activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public final void onFinish() {
		this.activity.getCodeButton.setEnabled(true);
		this.activity.getCodeButton.setText("获取验证码");
	}

	final LoginActivity activity;
}
