/*
 * Handles the claim button in two modes. Built with the add screen, it submits that one policy's
 * claim through submitRenewalDraw. Built with the new-list screen, the first click sets hasMore,
 * refreshes the adapter and relabels the button; the next click builds a JSON array of the checked
 * policy numbers, shows a progress dialog and calls batchDraw.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
	final MyPolicyNewListActivity activity;
	
	SubmitClickListener(MyPolicyNewListActivity a) {
		activity = a;
	}

	/** 保单详情页的认领按钮：提交这一张保单的认领 */
	MyPolicyAddActivity addActivity;

	SubmitClickListener(MyPolicyAddActivity a) {
		activity = null;
		addActivity = a;
	}

	public final void onClick(View v) {
		if (addActivity != null) {
			MyPolicyAddActivity.submitRenewalDraw(addActivity);
			return;
		}
		if (!activity.hasMore) {
			// With nothing to pick from, hasMore is left unchanged and only a toast is shown.
			if (activity.policies == null || activity.policies.size() == 0) {
				Toast.makeText(activity, "没有相关数据，请更换查询条件", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			activity.hasMore = true;
			activity.adapter.notifyDataSetChanged();
			activity.footerButton.setText("完成");
			return;
		}
		List<String> allNos = activity.adapter.checkedPolicyNos;
		int allSize = allNos.size();
		if (allSize == 0) { // 未选择任何记录
			AlertDialog.Builder alertDialogB = new AlertDialog.Builder(
					activity);
			alertDialogB.setMessage("没有选中任何记录");
			alertDialogB.show();
			return;
		}
		// Example: checked numbers ["A", "", "B"] produce [{"policyNO":"A"},{"policyNO":"B"}].
		activity.policyArray = new JSONArray();
		for (int i = 0; i < allSize; i++) {
			// 未选中的行记为""，不提交
			if ("".equals(allNos.get(i))) {
				continue;
			}
			JSONObject json = new JSONObject();
			try {
				Log.d("22", allNos.get(i).toString());
				json.put("policyNO", allNos.get(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.policyArray.put(json);
		}
		activity.progressDialog = ProgressDialog.show(activity,
				"", "正在处理,请稍后...");
		activity.batchDraw();
		activity.select(null);
	}
}
