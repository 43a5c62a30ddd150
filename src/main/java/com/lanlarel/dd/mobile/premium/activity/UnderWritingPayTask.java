/*
 * Requests a payment link or code for an underwritten proposal and opens the matching screen. The
 * background step sends a JSON message with head function "quote" and method "getPayUrl", carrying
 * the proposal, payment and check numbers from activity.inquiryResult. It returns the raw
 * response, or null on any failure. onPostExecute then either opens ZhifubaoWebView with data.url
 * and finishes the activity, or opens QRCodeActivity with data.qrCode, depending on payType.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class UnderWritingPayTask extends AsyncTask {

	private ProgressDialog progressDialog;
	/**
	 * 支付方式，支付宝，二维码
	 */
	private String payType;
	final UnderWritingSucceed activity;
	
	/**
	 * @param payType  zhifubao：支付宝；qrcode：二维码
	 */
	public UnderWritingPayTask(UnderWritingSucceed activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return requestPayUrl();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在请求数据...");
		progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * 请求网络获取支付url
	 */
	private String requestPayUrl() {
		String requestResponse;
		try {
			/** 请求报文 */
			JSONObject json = new JSONObject();
			/** 请求头信息 */
			JSONObject jsonhead = new JSONObject();
			/** 请求参数data */
			JSONObject jsonData = new JSONObject();

			jsonhead.put("function", "quote");
			jsonhead.put("method", "getPayUrl");

			jsonData.put("proposalNo", activity.inquiryResult.getProposalNo());
			jsonData.put("paymentNo", activity.inquiryResult.getPayApplyNo());
			jsonData.put("checkNo", activity.inquiryResult.getIdentityCode());

			json.put("data", jsonData);
			json.put("head", jsonhead);

			HttpUtil httpUtil = new HttpUtil();
			String requestUrl = activity.getResources().getString(R.string.http_server) + "/mobile";
			requestResponse = httpUtil.postForText(requestUrl, json.toString(), 40);
		} catch (Exception e) {
			// null marks the failure; onPostExecute treats it the same as an empty response and
			// shows a network-error toast.
			requestResponse = null;
			e.printStackTrace();
		}
		return requestResponse;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String requestResponse = (String) result;
		super.onPostExecute(requestResponse);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (!TextUtils.isEmpty(requestResponse)) {
			try {
				JSONObject root = new JSONObject(requestResponse);
				JSONObject result_json = root.getJSONObject("result");
				String code = result_json.getString("code");
				if ("1".equals(code)) {

					JSONObject jsonData = root.getJSONObject("data");
					// After a success code, a payType other than these two values opens no screen
					// and shows no message.
					if ("zhifubao".equals(payType)) {
						String url = jsonData.getString("url");
						Intent intent = new Intent(activity, ZhifubaoWebView.class);
						intent.putExtra("url", url);
						activity.startActivity(intent);
						// Only the web payment path finishes this activity; the QR code path
						// leaves it on the back stack.
						activity.finish();

					} else if ("qrcode".equals(payType)) {
						String qrcode = jsonData.getString("qrCode");
						Intent intent = new Intent();
						intent.setClass(activity, QRCodeActivity.class);
						intent.putExtra("qrcode", qrcode);
						activity.startActivity(intent);
					}

				} else {
					String message = result_json.getString("message");
					activity.toast(message);
				}
			} catch (JSONException e) {
				// A malformed response or a missing field is only logged, so the user sees no
				// message.
				e.printStackTrace();
			}
		} else {
			activity.toast("网络错误");
		}
	}
	
}
