/*
 * Click handler on the salary menu that opens the company premium query screen and adds a boolean
 * isSalaryMenu extra set to true.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开公司保费查询页面单击事件
 * 
 */
final class CompanyPremiumOpenListener implements View.OnClickListener {
	final SalaryMenuActivity activity;
	
	/**
	 * 构造方法 
	 *
	 * @param salaryMenuActivity
	 *            薪资菜单界面Activity对象
	 */
	CompanyPremiumOpenListener(SalaryMenuActivity salaryMenuActivity) {
		activity = salaryMenuActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity,
				com.lanlarel.dd.mobile.salary.activity.CompanyPremiumQueryActivity.class);
		intent.putExtra("isSalaryMenu", true);
		activity.startActivity(intent);
	}
}
