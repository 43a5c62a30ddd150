/*
 * Vehicle quoting menu. Each public method that takes a View opens another screen: the simple
 * premium calculator, QuoteMenuActivity tagged as coming from "veh", the order index, or a renewal
 * policy query covering the next three months. Back always returns to MainActivity and finishes
 * this screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyCommonQueryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VehMenuActivity extends BaseActivity
{
	private Button quoteButton;
	/**
	 * Set only by xb_querys. Each call takes a fresh instance, so the three-month shift never
	 * builds up across clicks.
	 */
	Calendar calendar;
	Date today = new Date();
	// 创建一个日期格式化对象
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String startDate;
	private String endDate;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_activity_veh_menu);
		quoteButton=(Button) findViewById(R.id.veh_quote_btn);
		showActionButton("首页", 1);
		showMessage("报价承保");
		
		
		quoteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	
	@Override
	public void onBackPressed()
	{
		Intent gohome = new Intent();
		gohome.setClass(this, MainActivity.class);
		startActivity(gohome);
		finish();
		super.onBackPressed();
	}

	public void simple(View v)
	{
		Intent calPremiumIntent = new Intent();
		calPremiumIntent.setClass(this, PremiumCalBaseActivity.class);
		startActivity(calPremiumIntent);
	}

	public void precision(View v)
	{
		Intent calPremiumIntent = new Intent();
		// Tags the launch with from set to "veh"; OrderDetailTask uses the same key with "policy".
		calPremiumIntent.putExtra("from", "veh");
		calPremiumIntent.setClass(this, QuoteMenuActivity.class);
		startActivity(calPremiumIntent);
	}

	public void indexInfo(View v)
	{
		Intent intent=new Intent();
		intent.setClass(this, PrecisionCalIndexActivity.class);
		startActivity(intent);
	}
	public void xb_querys(View v)
	{
		calendar = Calendar.getInstance();
		
		// 设置日期格式
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		startDate = dateFormat1.format(calendar.getTime()); // 起期：当前时间
		// Calendar.add clamps the day when the target month is shorter. For example, a start on
		// the 31st whose target month has 30 days ends on the 30th.
		calendar.add(Calendar.MONTH, 3);
		endDate = dateFormat1.format(calendar.getTime()); // 止期：当前时间加上3个月
			
		Intent queryPolicy = new Intent();
		Bundle bundle = new Bundle();  
        // The type "3" and the two label strings are passed unchanged for
        // MyPolicyCommonQueryActivity to read, together with the yyyy-MM-dd range.
        bundle.putString("type", "3");  
        bundle.putString("sdate", startDate);  
        bundle.putString("edate", endDate);  
        bundle.putString("querya", "一键续保");  
        bundle.putString("queryb", "报价承保");  
        queryPolicy.putExtras(bundle);  
		queryPolicy.setClass(this, MyPolicyCommonQueryActivity.class);
		startActivity(queryPolicy);
	}

}
