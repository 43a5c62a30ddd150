/*
 * Fetches the whole product list in one request. onPreExecute shows a progress dialog, and
 * doInBackground posts the activity's request JSON and parses the reply with Gson. onPostExecute
 * either shows the rows or toasts the error. Unlike the paged underwriting query, there is no page
 * number and no footer: rows are appended to riskClauses and one adapter is built over them.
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
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

/**
 * Loads the product list once in the background. The result is "1" on success, otherwise a
 * message to toast.
 */
final class XhKnowledgeQueryTask extends AsyncTask<Object, String, String> {

	private Dialog loadingDialog;

	final XhKnowledgeActivity activity;

	XhKnowledgeQueryTask(XhKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		loadingDialog = ProgressDialog.show(this.activity, "", "正在初始化,请稍后...");
	}

	@Override
	protected final String doInBackground(Object... params) {
		try {
			String postURL = this.activity.getResources().getString(R.string.server_url_bi) + "/mobile";
			String returnMsg = HttpUtil.postForText(postURL, this.activity.buildRequestJson(), 40);
			ResultGetRiskClauseVo vo = new Gson().fromJson(returnMsg, ResultGetRiskClauseVo.class);
			// Any code other than "1" passes the server's own message through as the result, and
			// onPostExecute then toasts it.
			if (!vo.getResult().getCode().equals("1")) {
				return vo.getResult().getMessage();
			}
			// A missing list still counts as success and leaves riskClauses unchanged.
			if (vo.getData().getIhttpMsgList() != null) {
				this.activity.riskClauses.addAll(vo.getData().getIhttpMsgList());
			}
			return "1";
		} catch (Exception er) {
			// Network, parse and null-field errors all end here with the same fixed message.
			er.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		if ((this.loadingDialog != null) && this.loadingDialog.isShowing())
			this.loadingDialog.dismiss();
		if (result.equals("1")) {
			// The list area shows once the query has returned rows.
			if (this.activity.riskClauses.size() > 0)
				this.activity.contentScroll.setVisibility(View.VISIBLE);
			this.activity.adapter = new XhKnowledgeListAdapter(this.activity, this.activity.riskClauses);
			this.activity.listView.setAdapter(this.activity.adapter);
			// The height is set after the adapter, so it covers the rows just added.
			ListViewUtils.setListViewHeight(this.activity.listView);
		} else {
			ToastUtils.show(this.activity.getApplicationContext(), result);
		}
	}
}
