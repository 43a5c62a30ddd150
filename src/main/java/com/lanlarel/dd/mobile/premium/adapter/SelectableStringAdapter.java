/*
 * Lists an array of strings, with a check icon shown only on the row at selectedIndex. getView
 * inflates selectable_string_item for each new view, keeps its two child views in a
 * SelectableItemViewHolder tag, and sets the icon's visibility on every call, so a reused row
 * never keeps a check from its earlier position.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 
 * String数组列表
 */
public final class SelectableStringAdapter extends BaseAdapter {

	private Context context;

	private String[] items;
	/**
	 * Starts at 0, so the first row is checked until select is called; an index outside the array
	 * checks no row.
	 */
	private int selectedIndex = 0;

	public SelectableStringAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int i) {
		return items[i];
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableItemViewHolder holder;

		if (convertView == null) {
			holder = new SelectableItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.selectable_string_item, null);

			holder.textView = (TextView) convertView.findViewById(R.id.selectable_string_item_text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.selectable_string_item_checkicon);
			convertView.setTag(holder);
		} else {
			holder = (SelectableItemViewHolder) convertView.getTag();
		}

		String item = items[position];
		holder.textView.setText(item);
		if (position == selectedIndex) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Only stores the index; visible rows change only after the list is redrawn, for example
	 * through notifyDataSetChanged.
	 */
	public void select(int position) {
		this.selectedIndex = position;
	}

}
