/*
 * List adapter that renders the mixed displayItems list of a PrecisionCal_Special screen, where
 * SpecialClauseHeader entries become section titles and EngageVO entries become selectable clause
 * rows. Each clause row gets a ClauseCheckListener that writes the checked state back to its
 * EngageVO and a ClauseClickListener that may open the edit dialog. Whether a row is enabled
 * depends on the mode string, the screen's loaded flag and the parent QuoteMenuActivity's
 * isViewOnly flag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.jsonvo.EngageVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;

import java.util.List;

final class ClauseAdapter extends BaseAdapter {
	/**
	 * A mode of "policy" makes row enabling consult the screen's loaded flag; any other value
	 * skips that check.
	 */
	public ClauseAdapter(PrecisionCal_Special q, Context c, String mode) {
		special = q;
		this.context = c;
		layoutRes = R.layout.camp_percision_item;
		inflater = null;
		holder = null;
		this.mode = mode;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count follows displayItems directly, so any change to that list needs
		// notifyDataSetChanged before the list redraws.
		return special.displayItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// View recycling: a new row inflates the layout and caches its child views in a
		// ClauseViewHolder stored as the tag; a recycled row reuses that tag.
		if (convertView == null) {
			holder = new ClauseViewHolder(special);
			convertView = LayoutInflater.from(context).inflate(layoutRes, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textView_aqcss);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.textView1_1121);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textView1_1131);
			holder.descView = (TextView) convertView
					.findViewById(R.id.textView1_1141);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1_1111);// 用来判断条款是否选中
			holder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.top_12);
			holder.extraLayout = (LinearLayout) convertView
					.findViewById(R.id.top_13);
			holder.clauseLayout = (LinearLayout) convertView
					.findViewById(R.id.top_14);
			convertView.setTag(holder);
		} else {
			holder = (ClauseViewHolder) convertView.getTag();
		}
		if (special.displayItems.get(position) instanceof SpecialClauseHeader) {
			// 当前是标题
			holder.clauseLayout.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.extraLayout.setVisibility(View.VISIBLE);
			// The title is chosen by position: a header at position 0 gets the first title, a
			// header at any other position gets the second.
			String title = position == 0 ? "商业险特别约定条款" : "交强险特别约定条款";
			holder.titleView.setText(title);
		} else if (special.displayItems.get(position) instanceof EngageVO) {
			// 当前是条款项，用条款项显示
			holder.clauseLayout.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.GONE);
			EngageVO vo = (EngageVO) special.displayItems.get(position);
			holder.codeView.setText(vo.getClauseCode());
			holder.nameView.setText(vo.getClauseName());
			holder.descView.setText(vo.getClauseDesc());
			// 复选框的tag为条款代码加位置
			String key = vo.getClauseCode().toString() + position;
			holder.checkBox.setTag(key);
			// The listener is removed before setChecked so that restoring a recycled row's state
			// does not fire the previous row's listener and overwrite another EngageVO.
			holder.checkBox.setOnCheckedChangeListener(null);
			if (vo.isChecked())
				holder.checkBox.setChecked(true);
			else
				holder.checkBox.setChecked(false);
			holder.checkBox
					.setOnCheckedChangeListener(new ClauseCheckListener(this,
							position));
			// 是否浏览变更模式
			String modifyFlag = vo.getModifyFlag();
			holder.clauseLayout.setOnClickListener(new ClauseClickListener(
					this, position, modifyFlag));
			// Clause T000060 is forced checked unless the request holds exactly one kind whose
			// code is BZ; then it is unchecked, disabled and returned early, skipping the mode
			// checks below. Because the new listener is already attached, these setChecked calls
			// also update the EngageVO.
			if (vo.getClauseCode().equals("T000060")) {
				List<KindVO> kinds = special.quoteRequest.getKinds();
				holder.checkBox.setChecked(true);
				boolean isOnlyBZ = false;
				if(kinds.size() == 1 && "BZ".equals(kinds.get(0).getKindCode())){
					isOnlyBZ = true;
				}
				if(isOnlyBZ==true){
					holder.checkBox.setChecked(false);
					holder.checkBox.setEnabled(false);
					return convertView;
				}
			}
		}
		// Header rows also reach this block. In any mode, a view-only parent disables the checkbox
		// and clause layout and returns at once.
		if ("policy".equals(mode)) {
			if (special.loaded) {
				holder.checkBox.setEnabled(true);
				holder.clauseLayout.setEnabled(true);
			} else {
				holder.checkBox.setEnabled(false);
				holder.clauseLayout.setEnabled(false);
			}
			// getParent must return a QuoteMenuActivity, or the cast throws ClassCastException.
			if (((QuoteMenuActivity) special.getParent()).isViewOnly) {
				holder.checkBox.setEnabled(false);
				holder.clauseLayout.setEnabled(false);
				return convertView;
			}
		} else {
			if (((QuoteMenuActivity) special.getParent()).isViewOnly) {
				holder.checkBox.setEnabled(false);
				holder.clauseLayout.setEnabled(false);
				return convertView;
			}
		}
		holder.checkBox.setEnabled(true);
		holder.clauseLayout.setEnabled(true);
		return convertView;
	}

	final PrecisionCal_Special special;
	LayoutInflater inflater;
	/**
	 * Holder of the row most recently bound; it is shared across getView calls rather than kept
	 * per row.
	 */
	ClauseViewHolder holder;
	private Context context;
	private int layoutRes;
	private String mode;
}
