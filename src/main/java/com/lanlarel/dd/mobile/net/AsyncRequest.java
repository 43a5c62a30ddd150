/*
 * Sends one prepared request string to the mobile service on a background thread and hands the
 * reply to a ResponseCallback on the UI thread. onPreExecute may show a progress dialog and
 * doInBackground posts the request. onPostExecute then closes the dialog and reports flag "1" with
 * the reply text, or "0" with an empty string.
 */
package com.lanlarel.dd.mobile.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;

import org.json.JSONObject;

/**
 * 异步发送请求
 * 
 */

public final class AsyncRequest extends AsyncTask<Object, Object, Object> {

	private Context context;
	public ResponseCallback callback;
	private Dialog progressDialog;
	private String displayName;
	JSONObject json = new JSONObject();

	private String requestData;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            环境上下文
	 * @param displayName
	 *            返回数据中文名字
	 * @param requestData
	 *            请求数据
	 * @param callback
	 *            回调方法
	 */
	public AsyncRequest(Context context, String displayName, String requestData, ResponseCallback callback) {
		this.context = context;
		this.requestData = requestData;
		this.callback = callback;
		this.displayName = displayName;
	}

	@Override
	protected void onPreExecute() {
		String title = "请求等待";
		if (!TextUtils.isEmpty(displayName)) {
			// Shown only when a display name is given, so nameless requests run without a dialog;
			// onPostExecute checks for null before dismissing.
			progressDialog = ProgressDialog.show(context, title, "正在获取" + displayName + "数据，请稍后...");
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return sendRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		String jsonStr = (String) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// An empty reply counts as failure, and it is also what sendRequest returns after any
		// exception.
		if (!"".equals(jsonStr)) {
			callback.onResult("1", jsonStr);
		} else {
			Toast.makeText(context, "获取" + displayName + "数据失败", Toast.LENGTH_SHORT).show();
			callback.onResult("0", "");
		}

	}

	private String sendRequest() {

		String result = "";
		try {
			HttpUtil util = new HttpUtil();
			String serviceUrl = context.getResources().getString(R.string.service_url);
			result = util.postForText(serviceUrl + "/" + "mobile", requestData, 40);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	};

}
