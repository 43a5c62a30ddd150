/*
 * Lists reminder policies, one table row per IRemindSevenDaysVO. The constructor fills two lookup
 * tables that turn each item's status and win-back codes into display labels. getView reuses rows
 * through SevenDaysItemHolder, copies the risk name, customer name and policy number, and trims
 * the end date. It shows the win-back row only when the item has a win-back code.
 */
package com.lanlarel.dd.mobile.remind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.IRemindSevenDaysVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemindSevenDaysAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the owning activity makes to the list show up after
	 * notifyDataSetChanged.
	 */
	private List<IRemindSevenDaysVO> items = null;
	LayoutInflater inflater = null;
	/**
	 * Maps curHandleStatus codes to labels; the codes are not contiguous, for example 6 is
	 * followed by 11.
	 */
	private Map<String, String> handleStatusNames = new HashMap<String, String>();
	/**
	 * Maps winBack codes 0 to 2 to labels.
	 */
	private Map<String,String> winBackNames = new HashMap<String,String>();

	public RemindSevenDaysAdapter(Context ctx, List<IRemindSevenDaysVO> items) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;

		handleStatusNames.put("0", "未认领");
		handleStatusNames.put("1", "已认领");
		handleStatusNames.put("2", "退至团队经理");
		handleStatusNames.put("3", "退至中支");
		handleStatusNames.put("4", "中支指派");
		handleStatusNames.put("5", "团队经理指派");
		handleStatusNames.put("6", "转电销(销售)");
		handleStatusNames.put("11", "已确认（非销）");
		handleStatusNames.put("16", "转电销（非销）");
		handleStatusNames.put("21", "已指派（孤儿单）");
		handleStatusNames.put("22", "转电销（孤儿单）");
		handleStatusNames.put("23", "转电销（脱保无处理）");
		handleStatusNames.put("24", "转电销（无法赢回）");
		handleStatusNames.put("25", "转电销（赢回逾期）");
		winBackNames.put("0", "未处理");
		winBackNames.put("1", "能");
		winBackNames.put("2", "不能");
		
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SevenDaysItemHolder holder;
		// A recycled row without a tag is inflated afresh, since its views cannot be reached
		// through a holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.remind_item_sevendays, null);
			holder = new SevenDaysItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SevenDaysItemHolder) convertView.getTag();
		}
		IRemindSevenDaysVO item = (IRemindSevenDaysVO) this.getItem(position);
		holder.riskNameView.setText(new StringBuilder().append(item.getRiskName()).toString());
		holder.custNameView.setText(new StringBuilder().append(item.getCustName()).toString());
		holder.policyNoView.setText(new StringBuilder().append(item.getPolicyNo()).toString());
		// The win-back row is shown only for items that carry a win-back value.
		if(item.getWinBack()!=null&&!"".equals(item.getWinBack())){
			holder.winBackRow.setVisibility(View.VISIBLE);
			
			holder.winBackView.setText(new StringBuilder().append(this.winBackNames.get(item.getWinBack())).toString());
		} else {
			holder.winBackRow.setVisibility(View.GONE);
		}
		String endDateStr = item.getRespEndDate();
        // Keeps the first ten characters, e.g. the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value;
        // the string must have at least ten.
        holder.endDateView.setText(new StringBuilder().append(endDateStr.substring(0, 10)).toString());
        String handleStatus = item.getCurHandleStatus();
        
        // A null or empty status is shown as it is; any other code is replaced by its label, so
        // "1" becomes 已认领.
        if(handleStatus!=null&&!"".equals(handleStatus)){
        	handleStatus=this.handleStatusNames.get(new StringBuilder().append(item.getCurHandleStatus()).toString());
        }
        holder.handleStatusView.setText(handleStatus);
		return convertView;
	}

}
