/*
 * Opens the coverage view screen with the option held in selectedInsuranceApp, passed as the
 * serializable extra "insuranceAppVO". The car tax radio listener updates that option.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenCalItemClickListener implements View.OnClickListener {
	final PrecisionCal_End end;

	OpenCalItemClickListener(PrecisionCal_End end) {
		this.end = end;
	}

	@Override
	public void onClick(View v) {

		// 将险别信息传递给展示险别信息的Activity
		Bundle bundler = new Bundle();
		bundler.putSerializable("insuranceAppVO", end.selectedInsuranceApp);

		// 打开查看险别的界面
		Intent intent = new Intent();
		intent.setClass(end, CalItemviewActivity.class);
		intent.putExtras(bundler);
		end.startActivity(intent);
	}
}
