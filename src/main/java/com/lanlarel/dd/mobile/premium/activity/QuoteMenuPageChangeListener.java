/*
 * Keeps the quote menu's tab bar and child pages in step with the pager position. On each a(int)
 * call it refreshes the child pages and re-checks privy consistency on every customer page. It
 * then clicks and selects the tab for positions 0 to 5 and runs page-specific refreshes.
 * childActivities is read by fixed index, so its order must match the tab order. The other two
 * callbacks are empty.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.lanlarel.dd.mobile.R;

import java.util.Iterator;

final class QuoteMenuPageChangeListener implements ViewPager.OnPageChangeListener {

	QuoteMenuPageChangeListener(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;

	@Override
	public final void b(int state) {}

	@Override
	public final void a(int position, float positionOffset) {}

	@Override
	public final void a(int position) {
		activity.refreshChildPages();
		for (Iterator iterator = QuoteMenuActivity.childActivities.iterator(); iterator.hasNext();) {
			Activity activity = (Activity) iterator.next();
			if (activity instanceof PrecisionCal_Customer) ((PrecisionCal_Customer) activity).checkPrivyConsistency();
		}
		
		if (position == 0) {
			activity.carTab.performClick();
			activity.selectTab(activity.carTab);
		} else if (position == 1) {
			activity.kindTab.performClick();
			activity.selectTab(activity.kindTab);
			
			if (QuoteMenuActivity.childActivities.get(1) instanceof PrecisionCal_KindInfo) {
				((PrecisionCal_KindInfo)QuoteMenuActivity.childActivities.get(1)).updateFireCheck();
				((PrecisionCal_KindInfo)QuoteMenuActivity.childActivities.get(1)).refreshCheckStates();
			}
			// The toast shows unless getCarType() is "1" or the activity came from the "add"
			// source.
			if (!("1").equals(PrecisionCal_KindInfo.getCarType())&&!("add").equals(activity.fromSource)) {
				activity.showToast("请查询车型后投保[交通事故责任强制保险]");
			}
		} else if (position == 2) {
			if (!activity.isViewOnly) {
				// Outside view-only mode the traffic page needs the compulsory kind. Without it
				// the user is sent back to the kind tab, and onCheckedChanged is called directly
				// with kind_tb to keep that switch in step.
				if (activity.hasCompulsoryKind()) {
					activity.trafficTab.performClick();
					activity.selectTab(activity.trafficTab);
					if (QuoteMenuActivity.childActivities.get(2) instanceof PrecisionCal_TrafficInfo_BeiJing) {
						((PrecisionCal_TrafficInfo_BeiJing) QuoteMenuActivity.childActivities.get(2)).updateVisibility();
					}
				} else {
					activity.showToast("请选择投保[交通事故责任强制保险]");
					activity.kindTab.performClick();
					activity.selectTab(activity.kindTab);
					activity.onCheckedChanged(null, R.id.kind_tb);
				}
			} else {
				activity.trafficTab.performClick();
				activity.selectTab(activity.trafficTab);
			}
		} else if (position == 3) {
			activity.customerTab.performClick();
			activity.selectTab(activity.customerTab);
			if (QuoteMenuActivity.childActivities.get(3) instanceof PrecisionCal_Customer) {
				((PrecisionCal_Customer) QuoteMenuActivity.childActivities.get(3)).applyCompanyVisibility();
			}
		} else if (position == 4) {
			activity.specialTab.performClick();
			activity.selectTab(activity.specialTab);
		} else if (position == 5) {
			activity.unionTab.performClick();
			activity.selectTab(activity.unionTab);
			// The cast assumes index 5 always holds a PrecisionCal_Union, unlike the instanceof
			// guards used for the other positions.
			PrecisionCal_Union unionPage = (PrecisionCal_Union) QuoteMenuActivity.childActivities.get(5);
			unionPage.refresh(activity.getCanSubmit());
			unionPage.checkInsuredMatch();

			QuoteMenuActivity.markJointSaleApplied(activity);
		}
	}
}
