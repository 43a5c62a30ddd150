/*
 * Fetches one page of clause records on a background thread and appends it to the
 * RiskClauseActivity list. onPreExecute shows a progress dialog. doInBackground posts the
 * activity's request JSON, parses the reply with Gson and updates the activity's loadedCount,
 * startIndex and pageNumber. onPostExecute runs on the UI thread: it closes the dialog, appends
 * the held page, rebinds the adapter and adds or removes the "more" footer. A result of "1" means
 * success; any other string is shown as a toast.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetRiskClauseVo;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.knowledgebase.adapter.RiskClauseAdapter;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.List;

final class RiskClauseLoadTask extends AsyncTask<Object, String, String> {

	private Dialog loadingDialog;

	/**
	 * Holds the page parsed on the background thread until onPostExecute appends it on the UI
	 * thread; stays null when the reply has no list.
	 */
	private List<RiskClauseVO> pageItems;

	final RiskClauseActivity activity;

	RiskClauseLoadTask(RiskClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		loadingDialog = ProgressDialog.show(this.activity, "", "正在查询,请稍后...");
	}

	@Override
	protected final String doInBackground(Object... params) {
		return this.fetchPage();
	}

	private String fetchPage() {
		String result;
		try {
			String jsonContent = this.activity.buildRequestJson();
			HttpUtil httpUtil = new HttpUtil();
			String postURL = this.activity.getResources().getString(R.string.Base_Path_pro_url)+ "/mobile";
			String returnMSg = HttpUtil.postForText(postURL, jsonContent,
					40);			

			Gson gson = new Gson();
			ResultGetRiskClauseVo vo = gson.fromJson(returnMSg,
					ResultGetRiskClauseVo.class);
			
			Log.e("====", vo.getResult().getCode()+"=");

			// This runs before the result code is checked, so the row count from the reply is
			// stored even for a failed query.
			this.activity.loadedCount = vo.getPage().getRows();

			if (vo.getResult().getCode().equals("1")) {
				if (vo.getData().getIhttpMsgList() != null) {
					List<RiskClauseVO> resultList = vo.getData().getIhttpMsgList();
					
					// startIndex counts the records received so far: two full pages of 10 take it
					// from 0 to 20.
					this.activity.startIndex = this.activity.startIndex + resultList.size();
					
					this.pageItems = resultList;
				}
				result = "1";
			} else {
				// On a failed reply pageNumber goes back one step, never below 1, so the page that
				// failed is not counted as loaded.
				if (this.activity.pageNumber != 1)
					this.activity.pageNumber = this.activity.pageNumber - 1;
				result = vo.getResult().getMessage();
			}
		} catch (Exception er) {
			// Any exception, including a parse failure or a missing reply field, gets the same
			// page rollback and a fixed error message.
			if (this.activity.pageNumber != 1)
				this.activity.pageNumber = this.activity.pageNumber - 1;
			er.printStackTrace();
			result = "连接服务器异常，请重新连接!";
		}
		return result;
	}

	@Override
	protected final void onPostExecute(String result) {

		if ((this.loadingDialog != null) && this.loadingDialog.isShowing())
			this.loadingDialog.dismiss();

		if (result.equals("1")) {
			if (this.pageItems != null) {
				for (int i = 0, length = this.pageItems.size(); i < length; i++) {
					this.activity.items.add(this.pageItems.get(i));
				}
			}
			if (this.activity.items.size() > 0)
				this.activity.scrollView.setVisibility(View.VISIBLE);
			this.activity.adapter = new RiskClauseAdapter(this.activity, this.activity.items);
			this.activity.listView.setAdapter(this.activity.adapter);
			System.out.println("countNum="+this.activity.loadedCount);
			System.out.println("page="+this.activity.pageSize);
			System.out.println("initCountNum="+this.activity.startIndex);
			// The footer is added only once, and only when the total exceeds one page: 25 rows
			// with pageSize 10 add it, 8 rows don't.
			if ((this.activity.loadedCount  > this.activity.pageSize) && this.activity.footerView == null) {
				RiskClauseActivity.addMoreFooter(this.activity);
			}
			// Once every row has arrived the footer goes away: pages of 10, 10 and 5 bring
			// startIndex to 25, matching a total of 25.
			if (this.activity.startIndex >= this.activity.loadedCount)
				this.activity.listView.removeFooterView(this.activity.footerView);
			ListViewUtils.setListViewHeight(this.activity.listView);
		} else {
			ToastUtils.show(this.activity.getApplicationContext(), result);
		}
	}
}
