package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the Android support library's PagerAdapter, under the obfuscated member names the
 * app overrides and calls (see ViewPager, which says what the stand-in is).
 */
public abstract class PagerAdapter {

	/** the pager showing this adapter's pages */
	ViewPager pager;

	/** number of pages */
	public abstract int a();

	/** adds the page at position to the container and returns it */
	public abstract Object a(View container, int position);

	/** takes the page at position out of the container */
	public abstract void b(View container, int position);

	/** called after pages were added or taken out */
	public void b() {
	}

	/** declared for the app's adapter; this pager keeps one page and never matches pages to views */
	public abstract boolean isViewFromObject(View view, Object object);

	/** the pages changed */
	public void c() {
		// Only the pager is told here, while the support library's adapter also tells any
		// registered data set observers.
		if (pager != null) {
			pager.dataSetChanged();
		}
	}
}
