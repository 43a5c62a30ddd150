/*
 * ListView that asks for enough height to lay out all its rows, instead of scrolling inside a
 * fixed height.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Measures with the largest AT_MOST height so that all rows are laid out.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by two keeps the size within MeasureSpec's 30 size bits, since the top two
		// bits hold the mode. The width spec passes through unchanged.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
