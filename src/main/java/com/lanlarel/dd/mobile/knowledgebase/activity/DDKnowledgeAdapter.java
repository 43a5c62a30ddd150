/*
 * List adapter for the DD knowledge screen. It inflates one row layout per item and puts the
 * item's product name into the infoId text view. It counts rows from the list passed to its
 * constructor but reads the text from the activity's items, so both must be the same list, as
 * DDKnowledgeLoadTask arranges. getItem and getItemId return fixed values, and clicks look rows up
 * in the activity's items instead.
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

final class DDKnowledgeAdapter extends BaseAdapter
{

	public DDKnowledgeAdapter(DDKnowledgeActivity activity, Context context, List list1)
	{
		super();
		layoutId = 0;
		inflater = null;
		this.context = context;
		items = list1;
		layoutId = R.layout.xh_item_ac;
		inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		this.activity = activity;
		return;
	}

	private Context context;
	private int layoutId;
	LayoutInflater inflater;
	List items;
    final DDKnowledgeActivity activity;

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// A recycled row view is reused, and only a null view is inflated from the row layout.
		if(view == null)
			view = LayoutInflater.from(context).inflate(layoutId, null);
		TextView fundIdView = (TextView)view.findViewById(R.id.infoId);
		if(activity.items.size() != 0)
			fundIdView.setText(((RiskClauseVO)activity.items.get(i)).getProductName());
		// The text view is stored as the row's tag.
		view.setTag(fundIdView);
		return view;
	}
}
