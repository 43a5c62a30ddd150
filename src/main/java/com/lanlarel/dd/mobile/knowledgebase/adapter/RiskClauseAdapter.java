/*
 * Binds a list of RiskClauseVO to rows of the claims_lv_item layout, each row showing one item's
 * product name. Rows are reused through a ViewHolder stored as the view's tag.
 */
package com.lanlarel.dd.mobile.knowledgebase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.google.gson.Gson;

import java.util.List;

public final class RiskClauseAdapter extends BaseAdapter {	
	List<RiskClauseVO> items = null;
	LayoutInflater inflater = null;
	
	/**
	 * Keeps the caller's list object itself, so changes made to that list show up in this adapter,
	 * and prints the whole list as JSON to standard output.
	 */
	public RiskClauseAdapter(Context context, List<RiskClauseVO> items) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		System.out.println("=========" + new Gson().toJson(items));
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view with no tag carries no ViewHolder, so it is inflated anew just like a
		// missing view.
		if (convertView == null || convertView.getTag() == null) {
			convertView = this.inflater.inflate(R.layout.claims_lv_item, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		RiskClauseVO item = this.items.get(position);
		// Appending "" turns a null product name into the text "null".
		holder.title.setText(item.getProductName()+"");
		
		return convertView;
	}
}
