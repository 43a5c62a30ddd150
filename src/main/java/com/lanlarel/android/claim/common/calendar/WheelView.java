/*
 * Draws a vertical number picker. The rows around the selected item are laid out as one multi-line
 * StaticLayout moved by scrollOffset, and while at rest the selected value and a side label get
 * layouts of their own. A centre highlight and two edge gradients are painted on top. Measuring
 * builds the layouts; selection changes and the end of a scroll clear them, and drawing rebuilds
 * whatever is missing. Touch goes through a GestureDetector, and scrolling works on
 * package-visible fields together with doScroll, finishScrolling and stopScrolling. Each change of
 * the selected index notifies every changing listener.
 */
package com.lanlarel.android.claim.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	private static final int[] SHADOW_COLORS = new int[] { 0xFF111111,
			0x00AAAAAA, 0x00AAAAAA };
	private TextPaint itemPaint;
	private TextPaint labelPaint;
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout valueLayout;
	private String label;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	/**
	 * defaultSize is 15 dp in pixels and also serves as the text size. padding is a fifth of it,
	 * so at density 2 they are 30 and 6.
	 */
	private int defaultSize = getDefaultItemSize();
	private int padding = this.defaultSize / 5;
	WheelAdapter adapter = null;
	int currentItem = 0;
	private int itemWidth = 0;
	private int labelWidth = 0;
	private int visibleItems = 5;
	private int cachedItemHeight = 0;
	boolean cyclic = false;
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(
			this);
	private GestureDetector gestureDetector;
	private final int MSG_SCROLL_STEP = 0;
	private final int MSG_SCROLL_FINISH = 1;
	/**
	 * scrollOffset is the pixel shift of the rows away from the selected item's rest position.
	 */
	Scroller scroller;
	int lastScrollY;
	int scrollOffset;
	Handler scrollHandler = new WheelScrollHandler(this);
	boolean isScrolling;
	private boolean isFixedLength;

	public WheelView(Context paramContext) {
		super(paramContext);
		initData(paramContext);
	}

	/**
	 * The byte value is ignored. This overload only marks the wheel as fixed-length, which makes
	 * getMaxTextLength return 2.
	 */
	public WheelView(Context paramContext, byte paramByte) {
		super(paramContext);
		this.isFixedLength = true;

		initData(paramContext);
	}

	public WheelView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);

		initData(paramContext);
	}

	public WheelView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);

		initData(paramContext);
	}

	private void initData(Context paramContext) {
		this.gestureDetector = new GestureDetector(paramContext,
				this.gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);

		this.scroller = new Scroller(paramContext);
	}

	public final WheelAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Drops the cached layouts and the offset so the next draw rebuilds them from the new adapter.
	 * currentItem is neither changed nor checked against the new size.
	 */
	public final void setAdapter(WheelAdapter paramWheelAdapter) {
		this.adapter = paramWheelAdapter;
		clearLayouts();
		invalidate();
	}

	public final void setLabel(String paramString) {
		if ((this.label == null) || (!this.label.equals(paramString))) {
			this.label = paramString;
			this.labelLayout = null;
			invalidate();
		}
	}

	public final void addChangingListener(
			OnWheelChangedListener paramOnWheelChangedListener) {
		this.changingListeners.add(paramOnWheelChangedListener);
	}

	public final int getCurrentItem() {
		return this.currentItem;
	}

	/**
	 * Does nothing with no adapter or no items. Out of range, a cyclic wheel wraps (33 in 31 items
	 * becomes 2), while a non-cyclic wheel ignores the call. Only a real change clears the
	 * layouts, notifies each listener with the new index and redraws.
	 */
	private void setCurrentItemInternal(int index) {

		if ((this.adapter == null) || (this.adapter.getItemCount() == 0))
			return;
		// 当超出位置且不循环时，则退出
		if ((index < 0) || (index >= this.adapter.getItemCount())) {
			if (this.cyclic) {
				for (; index < 0; index += this.adapter.getItemCount())
					;
				index %= this.adapter.getItemCount();
			} else {
				return;
			}
		}
		// 如果当前选择不是目标选择的值,则需要更新
		if (index != this.currentItem) {
			clearLayouts();
			int oldItem = this.currentItem;
			this.currentItem = index;
			int mewItem = this.currentItem;
			for (OnWheelChangedListener listener : changingListeners)
				listener.onChanged(this, mewItem);
			invalidate();
		}
	}

	public final void setCurrentItem(int index) {
		setCurrentItemInternal(index);
	}

	public final void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
		clearLayouts();
	}

	/**
	 * Because this also resets scrollOffset, doScroll saves the offset before changing the item.
	 */
	private void clearLayouts() {
		this.itemsLayout = null;
		this.valueLayout = null;
		this.scrollOffset = 0;
	}

	/**
	 * Returns null with no items, or outside the range on a non-cyclic wheel. Cyclic indexes wrap,
	 * so -1 in 12 items gives 11.
	 */
	private String getItemText(int item) {

		String str = null;
		if ((this.adapter == null) || (this.adapter.getItemCount() == 0)) {
			return str;
		}
		int itemCount = this.adapter.getItemCount();
		if (((item < 0) || (item >= itemCount)) && (!this.cyclic)) {
			return str;
		}

		while (item < 0) {
			item += itemCount;
		}
		item %= itemCount;

		str = this.adapter.getItem(item);
		return str;
	}

	/**
	 * Emits one line per index, from currentItem minus (visibleItems/2+1) to currentItem plus the
	 * same amount, which is 7 lines for 5 visible rows. The centre line stays empty unless the
	 * argument is true, because valueLayout draws it at rest. Empty lines keep missing neighbours
	 * in their places.
	 */
	private String buildItemsText(boolean paramBoolean) {
		StringBuilder localStringBuilder = new StringBuilder();
		int i = this.visibleItems / 2 + 1;
		for (int j = this.currentItem - i; j <= this.currentItem + i; j++) {
			String str;
			if ((paramBoolean) || (j != this.currentItem)) {
				str = getItemText(j);
				if (str != null) {
					localStringBuilder.append(str);
				}
			}
			if (j < this.currentItem + i)
				localStringBuilder.append("\n");
		}
		return localStringBuilder.toString();
	}

	/**
	 * A fixed-length wheel reports 2. Otherwise the adapter's own maximum is used when it is
	 * positive, and only then the longest text in a window from visibleItems/2 before the current
	 * item to visibleItems after it.
	 */
	private int getMaxTextLength() {
		WheelAdapter localWheelAdapter = this.adapter;
		int i = this.isFixedLength ? 2 : 0;
		if (i > 0) {
			return i;
		}
		if (localWheelAdapter == null) {
			return 0;
		}

		i = localWheelAdapter.getMaxLength();
		if (i > 0) {
			return i;
		}

		String str = null;
		int j = this.visibleItems / 2;
		for (int k = Math.max(this.currentItem - j, 0); k < Math.min(
				this.currentItem + this.visibleItems,
				localWheelAdapter.getItemCount()); k++) {
			String str2 = localWheelAdapter.getItem(k);
			if ((str2 == null)
					|| ((str != null) && (str.length() >= str2.length())))
				continue;
			str = str2;
		}
		if (str != null) {
			return str.length();
		}
		return 0;
	}

	final int getItemHeight() {
		if (this.cachedItemHeight != 0) {
			return this.cachedItemHeight;
		}

		if ((this.itemsLayout != null) && (this.itemsLayout.getLineCount() > 2)) {
			this.cachedItemHeight = (this.itemsLayout.getLineTop(2) - this.itemsLayout
					.getLineTop(1));
			return this.cachedItemHeight;
		}

		return getHeight() / this.visibleItems;
	}

	/**
	 * Lazily creates the paints and drawables, then sizes the item column as the text length times
	 * the width of "0", plus 10; for example, 2 characters at 9 px give 28. The label column is
	 * the label's measured width. Layouts are built whenever the item width is positive.
	 */
	private int calculateWidth(int widthSize, int mode) {
		if (this.itemPaint == null) {
			this.itemPaint = new TextPaint(33);
			this.itemPaint.setTextSize(this.defaultSize);
		}
		if (this.labelPaint == null) {
			this.labelPaint = new TextPaint(37);
			this.labelPaint.setTextSize(this.defaultSize);

			this.labelPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
		}
		if (this.centerDrawable == null) {
			this.centerDrawable = getContext().getResources().getDrawable(
					R.drawable.wheel_val);
		}
		if (this.topShadow == null) {
			this.topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
		}
		setBackgroundResource(R.drawable.wheel_bg);
		// 获取最大字符对象,或者固定长度
		int textLenth = getMaxTextLength();
		if (textLenth > 0) {
			// 单个字符宽度
			float textGap = FloatMath.ceil(Layout.getDesiredWidth("0",
					this.itemPaint));
			System.out.println("textLenth=" + textLenth + "----" + textGap);
			this.itemWidth = ((int) (textLenth * textGap));

		} else {
			this.itemWidth = 0;
		}

		this.itemWidth += 10;

		this.labelWidth = 0;
		if ((this.label != null) && (this.label.length() > 0)) {
			this.labelWidth = ((int) FloatMath.ceil(Layout.getDesiredWidth(
					this.label, this.labelPaint)));
		}
		boolean isFullWidth = false;
		int resultWidth = widthSize;
		// With an exact size the whole width is shared out below. Otherwise the wanted width is
		// item plus label plus 20, plus 8 more with a label; under AT_MOST (-2147483648) a smaller
		// limit wins and is then shared out.
		if (mode == MeasureSpec.EXACTLY) {
			isFullWidth = true;
		} else {
			resultWidth = this.itemWidth + this.labelWidth + 20;
			if (this.labelWidth > 0)
				resultWidth += 8;
			resultWidth = Math.max(resultWidth, getSuggestedMinimumWidth());

			if ((mode == -2147483648) && (widthSize < resultWidth)) {
				resultWidth = widthSize;
				isFullWidth = true;
			}

		}

		// available is the width minus 28. With a label, the item column gets its proportional
		// share and the label the rest: 200 px with 28 and 12 gives 120 and 52. Without a label,
		// the item column gets available plus 8.
		if (isFullWidth) {
			int available = widthSize - 8 - 20;
			if (available <= 0) {
				this.labelWidth = (this.itemWidth = 0);
			}
			if (this.labelWidth > 0) {
				this.itemWidth = (int) ((double) this.itemWidth * available / (this.itemWidth + this.labelWidth));
				this.labelWidth = (available - this.itemWidth);
			} else {
				this.itemWidth = (8 + available);
			}
		}
		if (this.itemWidth > 0) {
			buildLayouts(this.itemWidth, this.labelWidth);
		}
		return resultWidth;
	}

	/**
	 * Keeps an existing items layout that is no wider than needed and only widens it; a wider one
	 * is rebuilt. Right alignment with a label keeps the number next to the label. While
	 * scrolling, the value layout is dropped because the items text then carries the centre line.
	 */
	private void buildLayouts(int itemLength, int valueLength) {
		if ((this.itemsLayout != null)
				&& (this.itemsLayout.getWidth() <= itemLength)) {
			this.itemsLayout.increaseWidthTo(itemLength);
		} else {
			this.itemsLayout = new StaticLayout(buildItemsText(this.isScrolling),
					this.itemPaint,
					itemLength,
					valueLength > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F,
					false);
		}
		if ((!this.isScrolling)
				&& ((this.valueLayout == null) || (this.valueLayout.getWidth() > itemLength))) {
			String text;
			if (this.adapter != null) {
				text = this.adapter.getItem(this.currentItem);
			} else {
				text = null;
			}
			if (text == null) {
				text = "";
			}
			this.valueLayout = new StaticLayout(text,
					this.labelPaint, itemLength,
					valueLength > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F,
					false);
		} else if (this.isScrolling) {
			this.valueLayout = null;
		} else {
			this.valueLayout.increaseWidthTo(itemLength);
		}

		if (valueLength > 0) {
			if ((this.labelLayout == null)
					|| (this.labelLayout.getWidth() > valueLength)) {
				this.labelLayout = new StaticLayout(this.label,
						this.labelPaint, valueLength,
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 15.0F, false);
			} else {
				this.labelLayout.increaseWidthTo(valueLength);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int modeW = View.MeasureSpec.getMode(widthMeasureSpec);
		int modeH = View.MeasureSpec.getMode(heightMeasureSpec);
		int sizeW = View.MeasureSpec.getSize(widthMeasureSpec);
		int sizeH = View.MeasureSpec.getSize(heightMeasureSpec);
		// 获取对象宽度
		int widthSize = calculateWidth(sizeW, modeW);
		// 获取对象高度
		int heightSize = sizeH;

		// When the height is not exact it is visibleItems rows minus twice the padding minus 15,
		// or 0 before any layout exists, and it is capped by the size under AT_MOST.
		if (modeH != MeasureSpec.EXACTLY) {
			// 如果没有设置内容，则高度为0，否则通过item的间距计算得到
			int j;
			if (this.itemsLayout == null) {
				j = 0;
			} else {
				j = Math.max(
						this.visibleItems * getItemHeight() - this.padding * 2
								- 15, getSuggestedMinimumHeight());
			}
			if (modeH == MeasureSpec.AT_MOST) {
				heightSize = Math.min(j, sizeH);
			} else {
				heightSize = j;
			}
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This log call runs calculateWidth with an exact width, so every draw also re-sizes the
		// columns to the current width and builds the layouts.
		Log.i("111111",
				"itemWidth=" + itemWidth + "-"
						+ calculateWidth(getWidth(), MeasureSpec.EXACTLY));
		// Rebuilds layouts that a selection change or the end of a scroll cleared. 1073741824 is
		// MeasureSpec.EXACTLY.
		if (this.itemsLayout == null) {
			if (this.itemWidth == 0) {
				calculateWidth(getWidth(), 1073741824);
			} else {
				buildLayouts(this.itemWidth, this.labelWidth);
			}
		}
		if (this.itemWidth > 0) {

			canvas.save();// 保持当前的状态
			// canvas位移
			canvas.translate(10.0F, -this.padding);
			canvas.save();// 保持当前的状态
			// canvas位移
			canvas.translate(0.0F, -this.itemsLayout.getLineTop(1)
					+ this.scrollOffset);

			this.itemPaint.setColor(-16777216);
			itemPaint.drawableState = getDrawableState();
			this.itemsLayout.draw(canvas);
			canvas.restore();

			this.labelPaint.setColor(-268435456);

			this.labelPaint.drawableState = getDrawableState();

			Rect bounds = new Rect();
			// With equal row heights, the top of line visibleItems/2 in unshifted coordinates is
			// where the centre row lands after that lift, so the label and the selected value are
			// drawn there.
			this.itemsLayout.getLineBounds(this.visibleItems / 2, bounds);

			if (this.labelLayout != null) {
				canvas.save();
				// 宽度
				canvas.translate(8 + this.itemsLayout.getWidth(), bounds.top);
				this.labelLayout.draw(canvas);
				canvas.restore();
			}

			if (this.valueLayout != null) {
				canvas.save();
				canvas.translate(0.0F, bounds.top + this.scrollOffset);
				this.valueLayout.draw(canvas);
				canvas.restore();
			}
			// 回到上一次状态
			canvas.restore();
		}
		// The highlight covers one row around the vertical centre, and each shadow covers one
		// visibleItems-th of the height at its edge.
		int centery = getHeight() / 2;
		int h = getItemHeight() / 2;
		this.centerDrawable.setBounds(0, centery - h, getWidth(), centery + h);
		this.centerDrawable.draw(canvas);
		this.topShadow.setBounds(0, 0, getWidth(), getHeight() / this.visibleItems);
		this.topShadow.draw(canvas);
		this.bottomShadow.setBounds(0, getHeight() - getHeight() / this.visibleItems,
				getWidth(), getHeight());
		this.bottomShadow.draw(canvas);
	}

	/**
	 * Claims every event. When the detector does not consume an ACTION_UP (1), the wheel snaps
	 * through finishScrolling. Without an adapter, events are swallowed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if ((this.adapter != null)
				&& (!this.gestureDetector.onTouchEvent(paramMotionEvent))
				&& (paramMotionEvent.getAction() == 1)) {
			finishScrolling();
		}
		return true;
	}

	/**
	 * Adds delta to the offset and turns whole rows into an item change: with 40 px rows, an
	 * offset of 95 moves 2 items back and leaves 15. A cyclic wheel wraps. While scrolling, a
	 * non-cyclic wheel stops at its first or last item and keeps the surplus; otherwise the index
	 * is clamped.
	 */
	static void doScroll(WheelView view, int delta) {
		int newItem = 0;
		view.scrollOffset += delta;
		int itemsScrolled = view.scrollOffset / view.getItemHeight();
		int pos = view.currentItem - itemsScrolled;
		if (view.cyclic && view.adapter.getItemCount() > 0) {
			for (; pos < 0; pos += view.adapter.getItemCount())
				;
			newItem = pos % view.adapter.getItemCount();
		} else if (view.isScrolling) {
			if (pos < 0) {
				itemsScrolled = view.currentItem;
			} else if (pos >= view.adapter.getItemCount()) {
				itemsScrolled = view.currentItem - view.adapter.getItemCount() + 1;
				newItem = view.adapter.getItemCount() - 1;
			} else {
				newItem = pos;
			}
		} else {
			newItem = Math.min(Math.max(pos, 0), view.adapter.getItemCount() - 1);
		}
		// 更换选中项会清空滚动偏移，先保存
		int offset = view.scrollOffset;
		if (newItem != view.currentItem) {
			view.setCurrentItemInternal(newItem);
		} else {
			view.invalidate();
		}
		// Removes the rows already applied, starting from the saved offset because
		// setCurrentItemInternal reset it.
		view.scrollOffset = offset - view.getItemHeight() * itemsScrolled;
		// Folds an offset past the view height to between one and two heights, so 450 in a 200 px
		// view becomes 250.
		if (view.scrollOffset > view.getHeight()) {
			view.scrollOffset = view.scrollOffset % view.getHeight() + view.getHeight();
		}
	}

	static void sendScrollStepMessage(WheelView view) {
		view.sendScrollMessage(0);
	}

	/**
	 * Removing both kinds first leaves at most one pending message from here. 0 is MSG_SCROLL_STEP
	 * and 1 is MSG_SCROLL_FINISH.
	 */
	final void sendScrollMessage(int paramInt) {

		removeScrollMessages();
		Handler localHandler = this.scrollHandler;
		localHandler.sendEmptyMessage(paramInt);
	}

	final void removeScrollMessages() {
		this.scrollHandler.removeMessages(0);
		this.scrollHandler.removeMessages(1);
	}

	/**
	 * Snaps to a row: where the wheel can move, an offset beyond half a row is pushed one row plus
	 * a pixel toward the neighbour. With 40 px rows, 25 becomes -16 while 15 stays 15. The
	 * scroller animates that distance over 400 ms with a finish message queued, and an offset of
	 * at most 1 stops at once.
	 */
	final void finishScrolling() {
		if (this.adapter == null)
			return;

		this.lastScrollY = 0;

		int offset = this.scrollOffset;
		int itemHeight = getItemHeight();
		boolean canJustify = false;
		if (offset > 0) {
			if (this.currentItem < this.adapter.getItemCount())
				canJustify = true;
		} else {
			if (this.currentItem > 0)
				canJustify = true;
		}
		if ((this.cyclic || canJustify) && (Math.abs((float) offset) > itemHeight / 2.0F)) {
			if (offset < 0) {
				offset += itemHeight + 1;

			} else {
				offset += -itemHeight - 1;
			}
		}
		// 判断是否需要移动
		if (Math.abs(offset) > 1) {
			this.scroller.startScroll(0, 0, 0, offset, 400);
			sendScrollMessage(1);
		} else {
			stopScrolling();
		}
	}

	static void startScrolling(WheelView view) {
		if (!view.isScrolling) {
			view.isScrolling = true;
			for (OnWheelScrollListener listener : view.scrollingListeners) {
			}
		}
	}

	/**
	 * Clearing the layouts after the flag drops makes the next draw rebuild them at rest, with the
	 * selected value in its own layout and the offset back at zero.
	 */
	final void stopScrolling() {
		if (this.isScrolling) {
			Iterator<OnWheelScrollListener> localIterator = this.scrollingListeners
					.iterator();
			while (localIterator.hasNext()) {
				OnWheelScrollListener localOnWheelScrollListener = (OnWheelScrollListener) localIterator
						.next();
			}
			this.isScrolling = false;
		}
		clearLayouts();
		invalidate();
	}

	private int getDefaultItemSize() {
		return (int) (getContext().getResources().getDisplayMetrics().density * 15.0F + 0.5F);
	}
}
