/*
 * Runs a paged knowledge-base query off the UI thread and adds each returned page to the
 * activity's list. onPreExecute shows a dialog, doInBackground posts the request and parses the
 * reply, and onPostExecute closes the dialog, then rebuilds the adapter and footer or shows the
 * message as a toast. It shares pageNumber, totalCount, loadedCount, riskClauses and the footer
 * with the activity, and the more-click raises pageNumber before it runs.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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

/**
 * Loads one page in the background and appends it to the activity's rows. The result is "1" on
 * success, otherwise a message to toast.
 */
final class SellActivitiesQueryTask extends AsyncTask<Object, String, String> {

	private Dialog loadingDialog;

	/**
	 * Rows of the current reply, set in the background and read once in onPostExecute.
	 */
	private List<RiskClauseVO> page;

	final SellActivitiesActivity activity;

	SellActivitiesQueryTask(SellActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		// Shown on the UI thread before the request starts and closed in onPostExecute.
		loadingDialog = ProgressDialog.show(this.activity, "", "正在查询,请稍后...");
	}

	@Override
	protected final String doInBackground(Object... params) {
		try {
			String postURL = this.activity.getResources().getString(R.string.server_url_bi) + "/mobile";
			// The body comes from the activity's buildRequestJson, so it reflects pageNumber at
			// the moment this line runs.
			String returnMsg = HttpUtil.postForText(postURL, this.activity.buildRequestJson(), 40);
			ResultGetRiskClauseVo vo = new Gson().fromJson(returnMsg, ResultGetRiskClauseVo.class);
			// totalCount is the server's row count; loadedCount counts the rows received so far.
			this.activity.totalCount = vo.getPage().getRows();
			// Any code other than "1" counts as failure, and the server's message is passed on to
			// be shown.
			if (!vo.getResult().getCode().equals("1")) {
				// Page 1 is never stepped back; if page 3 fails, pageNumber returns to 2 so the
				// next more-click asks for 3 again.
				if (this.activity.pageNumber != 1)
					this.activity.pageNumber = this.activity.pageNumber - 1;
				return vo.getResult().getMessage();
			}
			// Only a successful reply stores its rows, so a failed one adds nothing to the list.
			page = vo.getData().getIhttpMsgList();
			return "1";
		} catch (Exception er) {
			// Undoes the page increment of the more-click so the same page is asked for again.
			if (this.activity.pageNumber != 1)
				this.activity.pageNumber = this.activity.pageNumber - 1;
			er.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		if ((this.loadingDialog != null) && this.loadingDialog.isShowing())
			this.loadingDialog.dismiss();
		// Compared with the same "1" that doInBackground returns on success; every other string is
		// a message.
		if (result.equals("1")) {
			// the page reaches the list the shown adapter reads on the UI thread
			if (page != null) {
				this.activity.riskClauses.addAll(page);
				this.activity.loadedCount = this.activity.riskClauses.size();
			}
			// The scroll area is only made visible here once rows exist and is never hidden again
			// in this task.
			if (this.activity.riskClauses.size() > 0)
				this.activity.contentScroll.setVisibility(View.VISIBLE);
			// A new adapter is set on every load, so all rows so far, not just the new page, are
			// shown again.
			this.activity.adapter = new RiskClauseAdapter(this.activity, this.activity.riskClauses);
			this.activity.listView.setAdapter(this.activity.adapter);
			// The footer comes once, when the total is more than one page, and goes when all rows
			// are in.
			if (this.activity.totalCount > this.activity.pageSize && this.activity.footerView == null)
				this.activity.addFooterView();
			// With a page size of 10 and 25 rows in all, the footer is added after the first page
			// and removed when loadedCount reaches 25 after the third.
			if (this.activity.loadedCount >= this.activity.totalCount)
				this.activity.listView.removeFooterView(this.activity.footerView);
			// The height is reset after rows and footer change, so the list fits its contents
			// inside the scroll area.
			ListViewUtils.setListViewHeight(this.activity.listView);
		} else {
			// Uses the application context so the toast does not hold on to the activity.
			ToastUtils.show(this.activity.getApplicationContext(), result);
		}
	}
}
