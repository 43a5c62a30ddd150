/*
 * Policy management menu whose four handlers each open MyPolicyCommonQueryActivity with a query
 * type from "1" to "4" and a yyyy-MM-dd date range worked out from today. policy_query sends today
 * to the end of this month. xbrl_query and xb_query send the whole calendar month three months
 * ahead, and tb_query sends the three months up to today. The range travels as the "sdate" and
 * "edate" extras, which the query screen puts into its date fields.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyPolicyMenuActivity extends BaseActivity{
	

	
	Calendar c;
	
	Date today = new Date();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * sdate and edate are reassigned by every handler before they are sent.
	 */
	private String sdate;
	  
	private String edate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_mypolicy_menu);
		
		showActionButton("首页", 1);
		showMessage("保单管理");
		
	}
	
	@Override
	public void backBut(View v) {
		
		finish();
	}
	public void policy_query(View v){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd"); 	
		Calendar calendar = Calendar.getInstance();	   
		
		 calendar.set(Calendar.DAY_OF_MONTH, 1);//把日期设置为当月第一天    	   

		c = Calendar.getInstance();
		// sdate comes from a fresh calendar, so it is today rather than the first of the month
		// held in calendar.
		sdate = sdf.format(c.getTime());

	          
	        // Adding a month and then setting day 0 rolls back to the last day of the month
	        // before, which is the last day of this month: from day 1 of a 30-day month, +1 month
	        // gives day 1 of the next, and day 0 gives day 30.
	        calendar.add(Calendar.MONTH, 1);   
	        calendar.set(Calendar.DAY_OF_MONTH, 0); 	      
	      
	        edate = sdf1.format(calendar.getTime());
	  	
		Intent it=new Intent();
		Bundle b=new Bundle(); 
		b.putString("type", "1");
		b.putString("sdate", sdate);
		b.putString("edate", edate);
		it.putExtras(b);

		it.setClass(this, MyPolicyCommonQueryActivity.class);
		startActivity(it);
	}
	public void xbrl_query(View v){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd"); 
		Calendar calendar = Calendar.getInstance();//得到日历 
		
		// From any day in month M, +3 months and then day 1 gives the first day of M+3; the +1
		// month and day 0 below give the last day of that month.
		calendar.add(Calendar.MONTH,3);
		    
		calendar.set(Calendar.DAY_OF_MONTH, 1);
	    sdate = sdf1.format(calendar.getTime());
	    calendar.add(Calendar.MONTH, 1);
	    calendar.set(Calendar.DAY_OF_MONTH, 0); 
	    edate = sdf1.format(calendar.getTime());
		
		Intent it=new Intent();
		Bundle b=new Bundle(); 
		b.putString("type", "2");
		b.putString("sdate", sdate);
		b.putString("edate", edate);
		it.putExtras(b);

		it.setClass(this, MyPolicyCommonQueryActivity.class);
		startActivity(it);
	}
	public void xb_query(View v){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd"); 
		Calendar calendar = Calendar.getInstance();//得到日历 
		
		// Same range as xbrl_query; only the type "3" differs.
		calendar.add(Calendar.MONTH,3);
		    
		calendar.set(Calendar.DAY_OF_MONTH, 1);
	    sdate = sdf1.format(calendar.getTime());
	    calendar.add(Calendar.MONTH, 1);
	    calendar.set(Calendar.DAY_OF_MONTH, 0); 
	    edate = sdf1.format(calendar.getTime());
		Intent it=new Intent();
		Bundle b=new Bundle(); 
		b.putString("type", "3");
		
		b.putString("sdate", sdate);
		b.putString("edate", edate);
		it.putExtras(b);

		it.setClass(this, MyPolicyCommonQueryActivity.class);
		startActivity(it);
	}
	public void tb_query(View v){

		c = Calendar.getInstance();			
		sdate = sdf.format(c.getTime());
		
		// sdate holds today and edate the date three months earlier. They go into the bundle
		// swapped, so "sdate" carries the earlier date and "edate" carries today.
		c.add(Calendar.MONTH, -3);			
		edate = sdf.format(c.getTime());	
		Intent it=new Intent();
		Bundle b=new Bundle();  
		b.putString("type", "4");		
		b.putString("sdate",edate);
		b.putString("edate", sdate);	

		it.putExtras(b);
		it.setClass(this, MyPolicyCommonQueryActivity.class);
		startActivity(it);

	}

}
