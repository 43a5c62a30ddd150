/*
 * Supplies the activity's pageViews list to a ViewPager. a() gives the page count, a(View, int)
 * adds the view at a position to the container and returns it as the page key, and b(View, int)
 * removes that view again.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

final class QuoteMenuPagerAdapter extends PagerAdapter {

	QuoteMenuPagerAdapter(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;

	@Override
	public final void b(View container, int position) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}
	
	@Override
	public final void b() {
		Log.d(activity.logTag, "finishUpdate");
	}
	
	@Override
	public final int a() {
		return activity.pageViews.size();
	}
	
	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, so an identity comparison is enough.
		return view == object;
	}
}
