/*
 * Backs the product list view with the list it is given. The count and items come from that list,
 * the ids are the positions, and each row shows only the product name.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;

import java.util.List;

/**
 * Lists product names, one xh_item_ac row each; the list is kept by reference.
 */
final class XhKnowledgeListAdapter extends BaseAdapter {

	private final Context context;
	private final List<RiskClauseVO> items;

	XhKnowledgeListAdapter(Context context, List<RiskClauseVO> items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position doubles as the id, since the rows carry no stable id of their own.
	 */
	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		// Recycled rows are reused and only their text is replaced. Inflating with a null parent
		// means the layout params of the XML root are not applied to the row.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.xh_item_ac, null);
		((TextView) view.findViewById(R.id.infoId)).setText(items.get(i).getProductName());
		return view;
	}
}
