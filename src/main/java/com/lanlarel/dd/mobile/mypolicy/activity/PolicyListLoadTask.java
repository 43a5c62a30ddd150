/*
 * Loads one page of the policy list. A private progress dialog opens, and the worker posts the
 * activity's request JSON, records the server's total row count, adds the page's row count to
 * loadedCount and collects the rows into a private list. On the UI thread a "1" result appends
 * those rows to policies, rebuilds the adapter over the whole list and adjusts the load-more
 * footer; any other result is toasted. A failed request undoes the page step made by
 * LoadMoreClickListener.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.jsonvo.ResultGetPolicyVo;
import com.lanlarel.dd.mobile.mypolicy.adapter.MyPolicyAdapter;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class PolicyListLoadTask extends AsyncTask<Object, Integer, Object> {
	final MyPolicyListActivity activity;
	
	private Dialog progressDialog;
	// rows read in the background, handed to the adapter's list on the UI thread
	private final List<MyPolicyVo> loaded = new ArrayList<MyPolicyVo>();

	PolicyListLoadTask(MyPolicyListActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
		this.progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
	}

	protected Object doInBackground(Object... params) {
		return loadPolicies();
	}

	@Override
	protected void onPostExecute(Object param) {
		String back = (String) param;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (back.equals("1")) {
			activity.policies.addAll(loaded);
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.adapter = new MyPolicyAdapter(activity, activity.policies);
			activity.listView.setAdapter(activity.adapter);

			// Example: with pageSize 10 and totalCount 25 the footer appears after the first page;
			// after the third page loadedCount reaches 25 and the footer is removed.
			if (activity.totalCount > activity.pageSize)
				if (activity.footerView == null) {
					// 如果多于一页的保单则支持点击加载更多按钮
					MyPolicyListActivity.showFooter(activity);
				}
			if (activity.loadedCount >= activity.totalCount) {
				// 如果已经加载的数量大于等于数据总数则停止支持点击加载更多按钮
				activity.listView.removeFooterView(activity.footerView);
			}
			ListViewUtils.setListViewHeight(activity.listView);
		} else {
			ToastUtils.show(activity.getApplicationContext(), back);
		}
	}

	/**
	 * Returns "1" on success or a message for the user; the shared counters change on the worker
	 * thread, the rows reach the list in onPostExecute.
	 */
	private String loadPolicies() {
		try {
			String json = activity.buildRequestJson();
			HttpUtil httpUtil = new HttpUtil();
			String url = activity.getResources().getString(R.string.extensionServerIP) + "/mobile";
			String backJson = httpUtil.postForText(url, json, 40);
			ResultGetPolicyVo backVo = (ResultGetPolicyVo) new Gson().fromJson(backJson, ResultGetPolicyVo.class);
			Log.e("====", backVo.getResult().getCode() + "=");
			// totalCount is written before the result code is checked, so an error reply updates
			// it too.
			activity.totalCount = backVo.getPage().getRows();
			if (backVo.getResult().getCode().equals("1")) {
				if (backVo.getData().getCustPolicys() != null) {
					List<MyPolicyVo> list = backVo.getData().getCustPolicys();
					activity.loadedCount += list.size();
					int size = list.size();
					for (int i = 0; i < size; i++) {
						loaded.add(list.get(i));
					}
				}
			} else {
				return backVo.getResult().getMessage();
			}
		} catch (Exception e) {
			// Page 1 is never rolled back; any later page is decremented so the next load-more
			// click asks for the same page again.
			if (activity.pageIndex != 1) {
				activity.pageIndex -= 1;
			}
			e.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
		return "1";
	}
}
