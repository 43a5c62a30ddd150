package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Android support library's ViewPager (android.support.v4.view). The app calls it
 * under the obfuscated member names of the library copy it was built with: a(PagerAdapter) for
 * the adapter, a(OnPageChangeListener) for the listener and a(int) for the current page. No served
 * package has those names, so this is a small pager of its own: it shows one page at a time, the
 * one chosen with a(int), filling the pager. It has no swiping or scrolling between pages.
 */
public class ViewPager extends ViewGroup {

	/**
	 * Told when another page is shown. The two scroll callbacks are declared because the app's
	 * listener implements them; this pager never scrolls, so it never calls them.
	 */
	public interface OnPageChangeListener {

		/** the page at position is now shown */
		void a(int position);

		/** scroll progress towards a page (not reported here) */
		void a(int position, float positionOffset);

		/** scroll state (not reported here) */
		void b(int state);
	}

	private PagerAdapter adapter;

	private OnPageChangeListener listener;

	/** the page shown, or -1 */
	private int current = -1;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the adapter and shows its first page; the old adapter's page is taken away. */
	public void a(PagerAdapter pagerAdapter) {
		if (adapter != null) {
			if (current >= 0) {
				adapter.b(this, current);
				adapter.b();
			}
			adapter.pager = null;
		}
		removeAllViews();
		current = -1;
		adapter = pagerAdapter;
		if (adapter != null) {
			adapter.pager = this;
			if (adapter.a() > 0) {
				show(0);
			}
		}
	}

	public void a(OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	/** Shows the page at item and tells the listener; the page already shown is left as it is. */
	public void a(int item) {
		if (adapter == null || item == current || item < 0 || item >= adapter.a()) {
			return;
		}
		show(item);
		if (listener != null) {
			listener.a(item);
		}
	}

	private void show(int item) {
		if (current >= 0) {
			adapter.b(this, current);
		}
		// Only this page is built, while the support library's ViewPager also builds the pages
		// beside it, one on each side by default.
		adapter.a(this, item);
		current = item;
		adapter.b();
	}

	/** The adapter's pages changed: keep the page shown if it is still there, else show another. */
	void dataSetChanged() {
		int count = adapter.a();
		if (current >= 0 && current < count) {
			return;
		}
		boolean hadPage = current >= 0;
		removeAllViews();
		current = -1;
		if (count > 0) {
			int item = hadPage ? count - 1 : 0;
			adapter.a(this, item);
			current = item;
			adapter.b();
			if (hadPage && listener != null) {
				listener.a(item);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(
				Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(
				Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every page is laid at the padding corner, while the support library's ViewPager places
		// each page at its own horizontal offset by position.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}
}
