/*
 * Binds MyPolicyVo records to item_mypolicy rows, reusing a MyPolicyHolder kept on each row view's
 * tag. For each row, getView shows either a risk text or stars from the class level, and either
 * the premium or, when the premium is zero, a task-status label. It also shows an optional
 * win-back label, and a check box only while the owning MyPolicyNewListActivity has hasMore set.
 * Selections live in checkedPolicyNos, one slot per position, which getView creates or extends and
 * each row's CheckClickListener overwrites.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyNewListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyPolicyAdapter extends BaseAdapter {

	private List<MyPolicyVo> policies = null;

	LayoutInflater inflater = null;

	MyPolicyNewListActivity activity;

	/**
	 * Maps task-status codes to labels; a code without an entry yields null.
	 */
	private Map<String, String> taskStatusTexts = new HashMap<String, String>();

	/**
	 * Maps win-back codes "0" to "2" to labels, looked up only when the record's win-back value is
	 * non-empty.
	 */
	private Map<String, String> winBackTexts = new HashMap<String, String>();

	/**
	 * Holds, per position, the policy number if checked or an empty string if not. It is null
	 * until the first getView call fills every slot with its policy number, so rows with a
	 * non-empty number start checked.
	 */
	public List<String> checkedPolicyNos = null;

	public MyPolicyAdapter(final Context context,
			final List<MyPolicyVo> policies) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.policies = policies;
		taskStatusTexts.put("0", "未认领");
		taskStatusTexts.put("1", "已认领");
		taskStatusTexts.put("2", "退至团队经理");
		taskStatusTexts.put("3", "退至中支");
		taskStatusTexts.put("4", "中支指派");
		taskStatusTexts.put("5", "团队经理指派");
		taskStatusTexts.put("6", "转电销(销售)");
		taskStatusTexts.put("7", "转电销(无操作)");
		taskStatusTexts.put("11", "已确认（非销）");
		taskStatusTexts.put("16", "转电销（非销）");
		taskStatusTexts.put("20", "孤儿单（无操作）");
		taskStatusTexts.put("21", "已指派（孤儿单）");
		taskStatusTexts.put("22", "转电销（孤儿单）");
		taskStatusTexts.put("23", "转电销（脱保无处理）");
		taskStatusTexts.put("24", "转电销（无法赢回）");
		taskStatusTexts.put("25", "转电销（赢回逾期）");

		winBackTexts.put("0", "未处理");
		winBackTexts.put("1", "能");
		winBackTexts.put("2", "不能");

		// getView reads hasMore from the result list screen; the customer list (MyPolicyListActivity)
		// has no selection mode.
		if (context instanceof MyPolicyNewListActivity)
			this.activity = (MyPolicyNewListActivity) context;
	}

	@Override
	public int getCount() {
		return this.policies.size();
	}

	@Override
	public Object getItem(int position) {
		return this.policies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyPolicyHolder holder = null;
		// A view without a tag is inflated fresh instead of cast, so only views this adapter has
		// tagged are reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_mypolicy, null);
			holder = new MyPolicyHolder(this, convertView);
			convertView.setTag(holder);

		} else {
			holder = (MyPolicyHolder) convertView.getTag();
		}

		MyPolicyVo policyVo = (MyPolicyVo) getItem(position);
		List<ImageView> stars = new ArrayList<ImageView>();
		stars.add(holder.star1);
		stars.add(holder.star2);
		stars.add(holder.star3);
		stars.add(holder.star4);
		stars.add(holder.star5);

		if (policyVo.getClsLevel() == null
				|| policyVo.getClsLevel().trim().equals("")
				|| "".equals(policyVo.getClsLevel().trim())) {

			holder.riskLayout.setVisibility(View.VISIBLE);
			holder.starsLayout.setVisibility(View.GONE);
			holder.riskLevelView.setVisibility(View.VISIBLE);
			holder.riskLevelView.setText("无");

		} else {
			if (policyVo.getClsLevel().trim().equals("0")
					|| "0".equals(policyVo.getClsLevel().trim())) {
				holder.riskLayout.setVisibility(View.VISIBLE);
				holder.starsLayout.setVisibility(View.GONE);
				holder.riskLevelView.setVisibility(View.VISIBLE);
				holder.riskLevelView.setTextColor(Color.RED);
				holder.riskLevelView.setText("高风险");

			} else {
				holder.riskLayout.setVisibility(View.VISIBLE);
				holder.starsLayout.setVisibility(View.VISIBLE);
				holder.riskLevelView.setVisibility(View.GONE);

				// 根据风险评级设置星数
				Integer clsLevel = Integer.valueOf(policyVo.getClsLevel().trim());
				for (int i = 0; i < stars.size(); i++) {

					if (i < clsLevel) {
						stars.get(i).setBackgroundResource(
								R.drawable.icon_list_star);
					} else {
						stars.get(i).setBackgroundResource(
								R.drawable.icon_list_star_unable);
					}
				}

			}

		}

		holder.riskNameView.setText(policyVo.getRiskName() + "");
		holder.custNameView.setText(policyVo.getCustName() + "");
		holder.policyNoView.setText(policyVo.getPolicyNo() + "");
		String respEndDate = policyVo.getRespEndDate();
		// The end date needs at least 10 characters, as in a yyyy-MM-dd prefix; shorter values
		// throw StringIndexOutOfBoundsException.
		holder.respEndDateView.setText(respEndDate.substring(0, 10) + "");
		holder.premiumView.setText("￥" + policyVo.getPremium());

		// 保费为0时改为显示任务状态
		if (policyVo.getPremium() == 0) {
			holder.premiumView.setVisibility(View.GONE);
			holder.statusLayout.setVisibility(View.VISIBLE);
			holder.statusView
					.setText(taskStatusTexts.get(policyVo.getTaskstatus()));
		} else {
			holder.premiumView.setVisibility(View.VISIBLE);
			holder.statusLayout.setVisibility(View.GONE);
		}

		// 有赢回状态时显示
		if (policyVo.getWinBack() != null && !"".equals(policyVo.getWinBack())) {
			holder.winBackLayout.setVisibility(View.VISIBLE);
			holder.winBackView.setText(winBackTexts.get(policyVo.getWinBack()));
		} else {
			holder.winBackLayout.setVisibility(View.GONE);
		}

		// 判断当前是否处于可编辑模式
		// Check boxes show only when the activity's hasMore is true.
		if (activity != null && activity.hasMore) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Example: 3 policies give [n0, n1, n2] on the first call; if the list grows to 5, later
		// calls append n3 and n4 and keep the earlier slots, unchecks included.
		if (checkedPolicyNos == null) {
			checkedPolicyNos = new ArrayList<String>();

			for (final MyPolicyVo vo : policies) {
				checkedPolicyNos.add(vo.getPolicyNo());
			}
		} else {
			for (int i = checkedPolicyNos.size(); i < policies.size(); i++) {
				final MyPolicyVo vo = policies.get(i);
				checkedPolicyNos.add(vo.getPolicyNo());
			}
		}

		// Read back from the text view, so a null policy number is stored as the string "null".
		final String policyNo = holder.policyNoView.getText().toString();
		if (checkedPolicyNos.get(position).equals("")) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}

		// Replaced on every bind, since a recycled check box would otherwise write to its previous
		// row's position.
		holder.checkBox.setOnClickListener(new CheckClickListener(this,
				position, policyNo));

		return convertView;
	}
}
