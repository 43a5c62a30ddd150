/*
 * Eight-second countdown on the underwriting waiting screen. Each one-second tick writes the whole
 * seconds left to pendingStatus and the waiting text. On finish it shows 0 and sends the
 * underwriting status inquiry, whose reply goes to WaitingResultCallback.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.lanlarel.dd.mobile.net.AsyncRequest;

final class WaitingCountDownTimer extends CountDownTimer {

	final UnderWritingWaitting activity;
	
	WaitingCountDownTimer(UnderWritingWaitting val){
		super(8*1000,1000);
		activity = val;
	}
	
	@Override
	public final void onFinish() 
	{
		activity.waitingText.setText("0");
		
		Intent intent = new Intent();
		// The empty Intent is given its target screen by the callback.
		new AsyncRequest(activity, "", UnderWritingWaitting.buildInquiryRequest(activity), new WaitingResultCallback(this,intent)).execute();
	}

	@Override
	public final void onTick(long millisUntilFinished)
	{
		// Integer division truncates; for example, 7400 ms left shows 7.
		activity.pendingStatus = String.valueOf(millisUntilFinished/1000);
		activity.waitingText.setText(activity.pendingStatus);
	}
}
