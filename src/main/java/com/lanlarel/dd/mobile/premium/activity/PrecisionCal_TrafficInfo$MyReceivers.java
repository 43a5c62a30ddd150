package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;

public class PrecisionCal_TrafficInfo$MyReceivers extends BroadcastReceiver{
	
	final PrecisionCal_TrafficInfo  activity;

	public PrecisionCal_TrafficInfo$MyReceivers(final PrecisionCal_TrafficInfo  activity){
		this.activity = activity;
	}
    @Override
     public void onReceive(Context context, Intent intent){
    	
    	Bundle extras = intent.getExtras();
    	final String current  = extras.getString("makeCompany");
    	
    	// When the company changes, the tax flag is reset to "0". Note that the 1301 check uses
    	// the region of the new company, before companyCode is updated below.
    	if( !TextUtils.isEmpty(activity.lastMakeCompany) && ( !activity.lastMakeCompany.equals( current))){
    		if( current != null && current.startsWith("1301") ){
    			activity.spinnerHelper.setSpinnerFromArraysReversed(	activity.taxFlagSpinner, R.array.car_tax_types_labels_noLv, R.array.car_tax_types_values_noLv, "0");
    		}else {
    			activity.spinnerHelper.setSpinnerFromArraysReversed(	activity.taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, "0");
    		}
    	}
    	activity.lastMakeCompany = current;
    	if(!TextUtils.isEmpty(activity.lastMakeCompany)){
    		// The region code is the first four characters. A value shorter than four throws.
    		activity.companyCode = activity.lastMakeCompany.substring(0, 4);
    	}
    	// This refreshes the layouts for the new region.
    	activity.updateVisibility();
    }

}
