/*
 * Enables or disables the customer screen's input views according to two boolean extras of the
 * received broadcast.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomerUpdateReceiver extends BroadcastReceiver {
	final PrecisionCal_Customer customer;

	CustomerUpdateReceiver(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If either extra is true, every view in allViews is enabled; views are disabled only when
		// both extras are false or absent.
		boolean tag = intent.getBooleanExtra("isUpdateCustomer", false);
		if (tag) {
			for (int i = 0; i < customer.allViews.size(); i++) {
				customer.allViews.get(i).setEnabled(true);
			}
		} else {
			boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
			if (isUpdate) {
				for (int i = 0; i < customer.allViews.size(); i++) {
					customer.allViews.get(i).setEnabled(true);
				}
			}else{
				customer.disableAllViews();
			}
		}
		// These run last, so these two fields stay disabled even right after allViews was enabled.
		customer.companyNameEdit.setEnabled(false);
		customer.invoiceNameEdit.setEnabled(false);
	}
}
