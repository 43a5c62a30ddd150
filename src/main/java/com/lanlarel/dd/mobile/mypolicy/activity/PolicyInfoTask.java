/*
 * Fetches one policy's details for the add screen in the background. A progress dialog opens
 * first, then the worker posts the activity's request JSON to the server's /mobile path and stores
 * the returned data in policyInfo. Afterwards the UI thread closes the dialog. A returned "1"
 * means success and leads to showPolicyInfo; any other string is a user message passed to
 * sendResultMessage.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.mypolicy.domain.PolicyInfomationSearchResponseVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

final class PolicyInfoTask extends AsyncTask<Object, Integer, Object> {
	final MyPolicyAddActivity activity;
	
	PolicyInfoTask(MyPolicyAddActivity a) {
		activity = a;
	}

	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
	}

	protected final Object doInBackground(Object... params) {
		return queryPolicyInfo();
	}

	protected final void onPostExecute(Object param) {
		String re = (String) param;
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (!"1".equals(re)) {
			activity.sendResultMessage(re);
		} else {
			MyPolicyAddActivity.showPolicyInfo(activity);
		}
	}

	private String queryPolicyInfo() {
		try {
			HttpUtil httpUtil = new HttpUtil();
			String url = activity.getResources().getString(R.string.extensionServerIP) + "/mobile";
			String backJson = httpUtil.postForText(url, activity.buildPolicyInfoJson(), 40);
			Gson gson = new Gson();
			PolicyInfomationSearchResponseVO backVo = (PolicyInfomationSearchResponseVO) gson.fromJson(backJson, PolicyInfomationSearchResponseVO.class);
			// A reply that Gson maps to null becomes a no-data message instead of reaching
			// getData.
			if (backVo == null) {
				return "未查到相关数据";
			}
			// A "0" result code returns the server's own message; when the result object is
			// absent, the data is taken as it is.
			if (backVo.getResult() != null)
				if ("0".equals(backVo.getResult().getCode())) {
					return backVo.getResult().getMessage();
				}
			activity.policyInfo = backVo.getData();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any other failure, from the network or from parsing, yields a generic retry message.
			e.printStackTrace();
			return "网络通信异常，请重试";
		}
		return "1";
	}
}
