/*
 * Lists PeccVO records, one row layout of nine text fields each. getView inflates the layout only
 * for a new row and caches its text views in a PeccancyViewHolder kept as the row's tag. On every
 * call it copies the nine PeccVO values into those views.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.login.activity.R;
import com.lanlarel.dd.mobile.premium.domain.PeccVO;

import java.util.List;

public final class PeccancyAdapter extends BaseAdapter{

	 private Context context;

	  /**
	   * Kept by reference, so the count and rows follow the caller's list; after changing it, the
	   * caller must call notifyDataSetChanged before the list view shows the change.
	   */
	  private List<PeccVO> items;

	  public PeccancyAdapter(Context context, List<PeccVO> list) {
	    this.context = context;
	    this.items=list;
	  }
	
	
	  public final int getCount(){
		  return items.size();
	  }
	  
	  public final Object getItem(int position){
		  return items.get(position);
	  }
	  
	  /**
	   * The position doubles as the id, so ids do not stay with a record when the list changes.
	   */
	  public final long getItemId(int position){
		  return position;
	  }
	
	  public final View getView(int position,View convertView,ViewGroup parent){
		  PeccancyViewHolder viewHolder = null;
		  PeccVO item = items.get(position);
		  // Only a null convertView inflates a new row; a recycled one brings back its holder
		  // through getTag.
		  if (convertView == null) {
			  viewHolder = new PeccancyViewHolder();
			  convertView = LayoutInflater.from(context).inflate(R.layout.peccancy_item, null);
			  viewHolder.serialNo = (TextView) convertView.findViewById(R.id.serialNo);
			  viewHolder.regionCode = (TextView) convertView.findViewById(R.id.regionCode);
			  viewHolder.peccancyDate = (TextView) convertView.findViewById(R.id.peccancyDate);
			  viewHolder.peccancyPlace= (TextView) convertView.findViewById(R.id.peccancyPlace);
			  viewHolder.adjustRate = (TextView) convertView.findViewById(R.id.adjustRate);
			  viewHolder.peccancyAction = (TextView) convertView.findViewById(R.id.peccancyAction);
			  viewHolder.adjustReason = (TextView) convertView.findViewById(R.id.adjustReason);
			  viewHolder.adjustRule= (TextView) convertView.findViewById(R.id.adjustRule);
			  viewHolder.isDeal = (TextView) convertView.findViewById(R.id.isDeal);

			  convertView.setTag(viewHolder);
			} else {
			  viewHolder = (PeccancyViewHolder) convertView.getTag();
			}
			// Every field is set on each call, since a recycled row still shows the previous
			// record's text.
			viewHolder.serialNo.setText(item.getSerialNo());
			viewHolder.regionCode.setText(item.getRegionCode());
			viewHolder.peccancyDate.setText(item.getPeccancydate());
			viewHolder.peccancyPlace.setText(item.getPeccancyPlace());
			viewHolder.adjustRate.setText(item.getAdjustRate());
			viewHolder.peccancyAction.setText(item.getPeccancyAction());
			viewHolder.adjustReason.setText(item.getAdjustReason());
			viewHolder.adjustRule.setText(item.getAdjustRule());
			viewHolder.isDeal.setText(item.getIsDeal());
		  
		  
		  return convertView;
	  }
}
