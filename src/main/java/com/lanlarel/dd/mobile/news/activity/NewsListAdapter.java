/*
 * Feeds MyNewsActivity's list view with one activity_mynewsitem row per push message. The row
 * count comes from the list passed to the constructor, while getView reads each row's title, time
 * and content from activity.items by position. It formats those values with MyNewsActivity's
 * static helpers formatTimestamp and stripBrackets.
 */
package com.lanlarel.dd.mobile.news.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.PushInfoVO;

import java.util.List;

final class NewsListAdapter extends BaseAdapter {
	final MyNewsActivity activity;
	private Context context;
	List items;
	private int layoutId;
	LayoutInflater inflater = null;

	public NewsListAdapter(MyNewsActivity activity, Context context,
			List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.layoutId = R.layout.activity_mynewsitem;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list view offers no recycled view; a recycled row is
		// refilled in place with the new position's data.
		if (convertView == null)
			convertView = LayoutInflater.from(this.context).inflate(
					this.layoutId, null);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.mynewsitem_title);
		TextView timeView = (TextView) convertView
				.findViewById(R.id.mynewsitem_time);
		TextView contentView = (TextView) convertView
				.findViewById(R.id.mynewsitem_content);
		// With an empty activity.items the row is returned with whatever text it already holds,
		// instead of get(position) throwing.
		if (this.activity.items.size() != 0) {
			titleView.setText(((PushInfoVO) this.activity.items.get(position))
					.getPushTitle());
			timeView.setText(MyNewsActivity.formatTimestamp(((PushInfoVO) this.activity.items.get(position))
					.getPushTime()));
			// Content is bracket-stripped and trimmed, then prefixed with six spaces so its first
			// line appears indented.
			contentView.setText("      "
					+ MyNewsActivity.stripBrackets(((PushInfoVO) this.activity.items.get(position)).getPushContent()).trim());
		}
		return convertView;
	}
}
