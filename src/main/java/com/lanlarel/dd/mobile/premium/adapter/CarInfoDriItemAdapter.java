/*
 * Shows each designated driver in a list row. getView reuses a row whose tag holds a
 * CarInfoDriItemViewHolder, or inflates priv_driver_item and tags it, then fills the holder's text
 * views from the PrivyVO at that position. The sex code is turned into a label through
 * SpinnerHelper using the key and value array resources, and the driving years are counted from
 * the licence date. The list is held by reference, so the caller's changes appear once the list
 * view is refreshed.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 车辆信息
 */
public final class CarInfoDriItemAdapter extends BaseAdapter {
  
  String className = "com.lanlarel.dd.mobile.premium.adapter.CarInfoDriItemAdapter";

  public List<PrivyVO> privyList = null;

  LayoutInflater inflater = null;
  SpinnerHelper helper=null;
  Context context;
  int currentYear;

  public CarInfoDriItemAdapter(Context context, List<PrivyVO> privyList) {
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.privyList = privyList;
    this.context=context;
    // The SpinnerHelper is built once from the context and reused for every row.
    helper=new SpinnerHelper(this.context);
    //当前日历
    Calendar currentDate=Calendar.getInstance();
    currentYear=currentDate.get(Calendar.YEAR);
  }

  @Override
  public int getCount() {
    return privyList.size();
  }

  @Override
  public Object getItem(int i) {
    return privyList.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
  	CarInfoDriItemViewHolder holder=null;
  	// A view that has no tag is treated like no view at all, so only rows built and tagged here
  	// are ever reused.
  	if (view == null || view.getTag() == null) {
  		view = inflater.inflate(R.layout.priv_driver_item, null);
  		holder = new CarInfoDriItemViewHolder(this,view);
			view.setTag(holder);
  	} else {
  		holder=(CarInfoDriItemViewHolder) view.getTag();
  	}
    
    // Positions start at 0, so the index label numbers drivers from 1: position 0 is shown as
    // 指定驾驶员1:.
    PrivyVO driver = (PrivyVO) getItem(i);
    /**
     * 设置对应属性值
     */
    holder.indexView.setText("指定驾驶员"+(i+1)+":");
    
    holder.nameView.setText(driver.getInsuredName());
    
    
    //性别
    holder.sexView.setText(helper.translateForward(R.array.priv_sex_keys, R.array.priv_sex_values, driver.getSex()));
    
    holder.ageView.setText(driver.getDriverAge());
    holder.licenseNoView.setText(driver.getDrivingLicenseNo());
    holder.acceptDateView.setText(driver.getAcceptLicenseDate());
    
    Calendar currentDate=Calendar.getInstance();
    // The licence date must be in yyyy-MM-dd form, for example 2012-05-20; any other text makes
    // parse throw.
    SimpleDateFormat formater=new SimpleDateFormat("yyyy-MM-dd");
		try {
		  // The current time is read before the calendar is moved to the licence date, because the
		  // same Calendar object serves for both values.
		  long current=currentDate.getTimeInMillis();
      currentDate.setTime(formater.parse(driver.getAcceptLicenseDate()));
			long acceptDate=currentDate.getTimeInMillis();
			// The millisecond difference is divided by 86,400,000 to get whole days, then by 365
			// with integer division: 800 days gives 2, shown as 2  年, and a licence date in the
			// future gives a negative count.
			int days=(int) ((current-acceptDate)/(3600*1000*24));
		  holder.yearsView.setText(String.valueOf(days/365)+"  "+"年");
		} catch (ParseException | NullPointerException e) {
			// a row just added on the drivers screen has no licence date yet: no years shown
			e.printStackTrace();
		}
    
    
    return view;
  }
}
