/*
 * Lists the items of an insurance calculation, one row per FormulasDetailsVO, showing its name and
 * its amount followed by 元. getView inflates formulate_details_item only when no view is passed
 * in, stores the two looked-up text views in a FormulasDetailsViewHolder as the view's tag, and
 * reads them back from the tag on reuse.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.FormulasDetailsVO;

import java.util.List;

/**
 * 保险计算书子险种ITEM
 */
public final class FormulasDetailsAdapter extends BaseAdapter {

	private Context context;
	private List<FormulasDetailsVO> items;

	public FormulasDetailsAdapter(List<FormulasDetailsVO> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FormulasDetailsViewHolder holder;
		// The item is read before any view work, so a position outside the list throws first.
		FormulasDetailsVO item = items.get(position);
		if (convertView == null) {
			holder = new FormulasDetailsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.formulate_details_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.formulas_item_name_txt);
			holder.amountView = (TextView) convertView.findViewById(R.id.formulas_item_amount_txt);
			convertView.setTag(holder);
		} else {
			holder = (FormulasDetailsViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.getItemName());
		// The amount's string form is followed by 元 with no rounding or formatting, so 950.50
		// shows as 950.50元.
		holder.amountView.setText(item.getAmount() + "元");

		return convertView;
	}

}
