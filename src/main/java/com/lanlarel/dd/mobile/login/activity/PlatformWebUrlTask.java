/*
 * Fetches a page address from the server while a progress dialog shows, then opens
 * MillionWebViewActivity with it. requestWebUrl posts the body from buildElifeUrlJson and stores
 * the raw reply in the activity's queryKey. onPostExecute reads data.bwyl from that reply into
 * queryValue and passes it on as the "url" extra.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONObject;

final class PlatformWebUrlTask extends AsyncTask {

	PlatformWebUrlTask(final MillionMedicalActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] objects) {
		return this.requestWebUrl();
	}

	protected final void onPostExecute(Object obj) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		if (!TextUtils.isEmpty((String) obj)) {
			try {
				// The reply is parsed from queryKey, the same text passed in as obj. A missing
				// "data" or "bwyl" key throws and is only printed, so no page opens.
				JSONObject jsonob = new JSONObject(this.activity.queryKey)
						.getJSONObject("data");
				this.activity.queryValue = jsonob.getString("bwyl");
				Intent intent = new Intent();
				intent.setClass(this.activity, MillionWebViewActivity.class);
				intent.putExtra("url", this.activity.queryValue);
				this.activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.activity.toast("平台数据未返回,请检查搜索条件后重新查询!");
		}
	}

	protected final void onPreExecute() {
		this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载",
				"请稍后...");
	}

	private String requestWebUrl() {
		try {
			this.activity.queryKey = new HttpUtil().postForText(this.activity
					.getResources().getString(R.string.server_url)
					+ "/mobile", MillionMedicalActivity
					.buildElifeUrlJson(this.activity), 40);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the request throws, queryKey keeps its earlier value, and that value is returned.
		return this.activity.queryKey;
	}

	private Dialog progressDialog;
	final MillionMedicalActivity activity;

}
