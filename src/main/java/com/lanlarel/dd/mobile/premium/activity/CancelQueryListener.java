/*
 * Negative-button handler of the captcha dialog: it closes the dialog, then ends the search
 * activity that owns the query task.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

/**
 * 取消验证码输入并关闭车型查询页面
 */
final class CancelQueryListener implements DialogInterface.OnClickListener {
	
	final CarModelQueryTask queryTask;
	
	CancelQueryListener(CarModelQueryTask task) {
		this.queryTask = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.queryTask.carSearchActivity.finish();
	}
}
