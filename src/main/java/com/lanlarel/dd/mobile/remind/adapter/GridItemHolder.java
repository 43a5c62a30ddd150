/*
 * Holds one grid cell's views; RemindGridAdapter stores it as the cell's tag.
 */
package com.lanlarel.dd.mobile.remind.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GridItemHolder {
	public ImageView icon, badge;
	public TextView title;
	public RelativeLayout container;

}
