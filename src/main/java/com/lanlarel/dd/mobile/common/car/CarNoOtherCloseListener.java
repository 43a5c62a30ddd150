/*
 * Click handler that finishes the plate-type activity given to its constructor, so tapping a bound
 * view closes that popup.
 */
package com.lanlarel.dd.mobile.common.car;

import android.view.View;

/**
 * @ClassName: CarNoOtherCloseListener
 * @Description: 号牌种类关闭弹层
 * 
 */
final class CarNoOtherCloseListener implements View.OnClickListener {
	CarNoOtherCloseListener(CarNoOtherActivity ca) {
		activity = ca;
	}

	public final void onClick(View v) {
		activity.finish();
	}

	CarNoOtherActivity activity;
}
