/*
 * Adapts the reminder cells for RemindActivity's grid. Each position gets an icon sized from the
 * screen width and a title from a fixed label array. When its "remind" value is a non-zero count,
 * the cell also gets a badge drawn by BadgeView on its layout. The label array in use has six
 * entries for company 4401 and five otherwise, matching the cell count RemindActivity builds.
 */
package com.lanlarel.dd.mobile.remind.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.adapter.BadgeView;

import java.util.HashMap;
import java.util.List;

public final class RemindGridAdapter extends BaseAdapter {
	private Context context;
	private int layoutId;
	private int screenWidth;
	private int itemSize;
	private String comcde;
	private List<HashMap<String, String>> items;

	private int[] iconIds = { R.drawable.policy_status, R.drawable.policy_remind,
			R.drawable.calender, R.drawable.policy_invalid,
			R.drawable.policy_lapse};
	/**
	 * Indexed by position, so the item list must not hold more entries than there are labels.
	 */
	private String[] labels = { "过去7天已脱保", "当前待认领", "未来7天将到期", "当天到期未续保",
			"预计脱保赢回" };

	public RemindGridAdapter(Activity act,
			List<HashMap<String, String>> items,String comcde) {
		this.context = act;
		this.items = items;
		this.layoutId = R.layout.remind_item_grid;
		this.comcde=comcde;
		screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		// A quarter of the screen width plus 25 px: a 720 px screen gives 205, so the icon below
		// is 200 by 200.
		this.itemSize = (screenWidth / 4 + 25);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int arg0) {
		// Returns the position itself rather than the item map.
		return arg0;
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
		View view = LayoutInflater.from(this.context).inflate(layoutId, null);

		if (convertView == null) {
			holder = new GridItemHolder();
			holder.title = (TextView) view.findViewById(R.id.gridview_item_title);
			holder.badge = (ImageView) view.findViewById(R.id.gridview_item_badge);
			holder.container = (RelativeLayout) view.findViewById(R.id.gridview_item_layout);
			holder.icon = (ImageView) view.findViewById(R.id.remind_icon);
			view.setTag(holder);
			convertView = view;

		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// Screens 720 px or wider get larger side padding; the icon size is the same in both
		// branches.
		if (this.screenWidth >= 720) {
			holder.icon.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize - 5, this.itemSize - 5));
			holder.container.setPadding(17, 25, 28, 2);
		} else {
			holder.icon.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize - 5, this.itemSize - 5));
			holder.container.setPadding(10, 20, 10, 2);
		}
		HashMap<String, String> item = items.get(position);
		if(comcde.equals("4401")){
			String[] labels4401 = { "过去7天已脱保", "当前待认领", "未来7天将到期", "当天到期未续保",
					"预计脱保赢回","验车码查询" };
		
			holder.title.setText(labels4401[position]);
		}else{
		holder.title.setText(labels[position]);
		}
		if(position ==7 || position ==8){
			holder.badge.setVisibility(View.VISIBLE);
		}
		String remind = item.get("remind").toString();
		// A "0" or empty count shows no badge; any other value becomes the badge text.
		if(!"0".equals(remind)&&!"".equals(remind)&&remind!=null){
			BadgeView badge = new BadgeView(context,holder.container);
			badge.setText(remind);		    
			badge.setGravity(Gravity.CENTER);        
			badge.setBackgroundResource(R.drawable.num_bg);
			badge.show();	
		}


		return convertView;
	}
}
