/*
 * Positive-button handler of the captcha dialog: it builds and runs a new model query task for the
 * same search activity, because an AsyncTask runs only once.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

/**
 * 验证码确认后重新查询车型
 */
final class RetryQueryListener implements DialogInterface.OnClickListener {
	
	final CarModelQueryTask queryTask;
	
	RetryQueryListener(CarModelQueryTask task) {
		this.queryTask = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new CarModelQueryTask(this.queryTask.carSearchActivity).execute();

	}
}
