/*
 * Click handler that finishes the area activity given to its constructor, so tapping a bound view
 * closes that popup.
 */
package com.lanlarel.dd.mobile.common.car;

import android.view.View;

/**
 * @ClassName: CarNoAreaCloseListener
 * @Description: 车牌地区弹层关闭监听
 * 
 */
final class CarNoAreaCloseListener implements View.OnClickListener {
	CarNoAreaCloseListener(CarNoAreaActivity ca) {
		activity = ca;
	}

	public final void onClick(View v) {
		activity.finish();
	}

	CarNoAreaActivity activity;
}
