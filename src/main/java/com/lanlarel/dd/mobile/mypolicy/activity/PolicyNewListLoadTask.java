/*
 * Loads a page for the new-list screen, which supports pull-to-refresh and load-more. The worker
 * posts the activity's request JSON, stores the server's row count in totalCount and turns either
 * customer policies or renewal records into MyPolicyVo rows held privately. The UI thread appends
 * them to policies, tells the pull-down list whether more rows exist and scrolls to the new page.
 * An empty result or any failure closes the screen after a toast.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.jsonvo.RenewalVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetPolicyVo;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class PolicyNewListLoadTask extends AsyncTask<Object, Integer, Object> {
	final MyPolicyNewListActivity activity;
	// rows read in the background, handed to the adapter's list on the UI thread
	private final List<MyPolicyVo> loaded = new ArrayList<MyPolicyVo>();
	
	PolicyNewListLoadTask(MyPolicyNewListActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
	}

	protected Object doInBackground(Object... params) {
		return loadPolicyList();
	}

	@Override
	protected void onPostExecute(Object param) {
		String back = (String) param;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (back.equals("1")) {
			activity.policies.addAll(loaded);
			activity.listView.setAdapter(activity.adapter);
			ListViewUtils.setListViewHeight(activity.listView);
			activity.pullDownListView.onLoadMoreComplete();
			// totalCount holds the server's row count: more while fewer rows are loaded.
			if (activity.policies.size() < activity.totalCount) {
				activity.pullDownListView.setHasMore(true);
			} else {
				activity.pullDownListView.setHasMore(false);
			}
			activity.adapter.notifyDataSetChanged();
			Log.e("------------", (activity.pageIndex-2)*10+1+"");
			// Scrolls to the first row of the page just loaded: with pageIndex 3 this is
			// (3-2)*10+1 = 11.
			activity.listView.setSelection((activity.pageIndex-2)*10+1);
			// Zero rows after appending means the query found nothing at all, so the footer button
			// is hidden and the screen closes.
			if (activity.policies.size() <= 0) {
				activity.footerButton.setVisibility(View.GONE);
				ToastUtils.show(activity.getApplicationContext(), "未获取到相关数据");
				activity.finish();
			}
			activity.applyBackground();
			activity.adapter.checkedPolicyNos = null;
		} else {
			ToastUtils.show(activity.getApplicationContext(), back);
			activity.finish();
		}
	}

	private String loadPolicyList() {
		try {
			HttpUtil httpUtil = new HttpUtil();
			String url = activity.getResources().getString(R.string.extensionServerIP) + "/mobile";
			String backJson = httpUtil.postForText(url, activity.buildRequestJson(), 40);
			ResultGetPolicyVo backVo = (ResultGetPolicyVo) new Gson().fromJson(backJson, ResultGetPolicyVo.class);
			// A missing result object is reported to the user as no data.
			if (backVo.getResult() == null) {
				return "未查询到相关数据";
			}
			if(backVo.getResult()!=null){
				if("0".equals(backVo.getResult().getCode())){
					return backVo.getResult().getMessage();
				}
			}
			// the server's row count; pageSize stays the size each page is asked for
			activity.totalCount = backVo.getPage().getRows();
			Log.d(activity.tag, "保單查詢返回記錄數:" + activity.totalCount);
			if (backVo.getResult().getCode().equals("1")) {
				if (backVo.getData().getCustPolicys() != null) {
					List<MyPolicyVo> list = backVo.getData().getCustPolicys();
					int size = list.size();
					for (int i = 0; i < size; i++) {
						loaded.add(list.get(i));
					}
				} else if (backVo.getData().getRenewals() != null) {
					List<RenewalVO> list = backVo.getData().getRenewals();
					for (RenewalVO renewal : list) {
						MyPolicyVo vo = new MyPolicyVo();
						vo.setPolicyNo(renewal.getPolicyNo());
						vo.setRiskCode(renewal.getInsuranceCode());
						vo.setRiskName(renewal.getRiskName());
						vo.setPremium(0.0F);
						vo.setCustNo(renewal.getCustNo());
						vo.setCustName(renewal.getCustName());
						vo.setRespEndDate(renewal.getRespEndDate());
						vo.setTaskstatus(renewal.getCurHandleStatus());
						vo.setWinBack(renewal.getWinBack());
						vo.setClsLevel(renewal.getClsLevel());
						loaded.add(vo);
					}
				}
			} else {
				return backVo.getResult().getMessage();
			}
		} catch (Exception e) {
			// Same rollback as the list task: any page after the first steps back so a retry
			// reloads the failed page.
			if (activity.pageIndex != 1) {
				activity.pageIndex -= 1;
			}
			e.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
		return "1";
	}
}
