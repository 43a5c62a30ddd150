/*
 * Loads the order detail for the quote menu in the background by posting the body from
 * QuoteMenuActivity.buildOrderDetailRequest. On code "1" it replaces activity.request with the
 * returned data and stores the request's company code under "makeCompany" in activity.prefs. For a
 * proposal order it also sets the quotation mode. onPostExecute then builds the tabs, or toasts
 * the returned message and finishes the activity.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class QuoteMenuDataLoadTask extends AsyncTask {
	
	QuoteMenuDataLoadTask(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	private Dialog dialog;
	final QuoteMenuActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return loadQuoteData();
	}

	@Override
	protected final void onPreExecute() {
		dialog = ProgressDialog.show(activity, "数据正在加载", "请稍后...");
	}

	@Override
	protected final void onPostExecute(Object result) {
		String rtnCode = (String) result;
		
		if (dialog != null && dialog.isShowing()) 
			dialog.dismiss();
		if (!("1").equals(rtnCode)) {
			activity.showToast(rtnCode);
			activity.finish();
		} else {
			try {
				activity.setupTabs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private String loadQuoteData() {
		String requestResponse = "", rtnCode = "";
		
		try {
			HttpUtil httpUtil = new HttpUtil();
			String loadQuoteUrl = activity.getResources().getString(R.string.http_server) + "/mobile";
			// Failures here are only logged; requestResponse stays empty and the parse step
			// reports a connection failure.
			requestResponse = httpUtil.postForText(loadQuoteUrl, QuoteMenuActivity.buildOrderDetailRequest(activity), 40);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (!("").equals(requestResponse)) {
				JSONObject json = new JSONObject(requestResponse);
				ResultVO result = new Gson().fromJson(json.getString("result"), ResultVO.class);
				if (("1").equals(result.getCode())) {
					activity.request = new Gson().fromJson(json.getString("data"), PreciseQuoteRequestVO.class);
					
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString("makeCompany", activity.request.getComCode());
					// commit writes the preference synchronously, which runs on the background
					// thread here.
					editor.commit();
					
					// The mode is set only when the hasProposal extra is true and an order exists;
					// types "0", "2" and "3" give mode "1", and others give "2".
					if (activity.getIntent().getBooleanExtra("hasProposal", false) && activity.order != null) {
						activity.request.setQuotationMode((!"0".equals(activity.order.getQuotationType()) && !"2".equals(activity.order.getQuotationType()) && !"3".equals(activity.order.getQuotationType())) ? "2" : "1");
					}
					
					return result.getCode();
				}
				
				// For a non-success result the message is moved into the code field so that it is
				// returned and toasted.
				result.setCode(result.getMessage());
				rtnCode = result.getCode();
			} else {
				rtnCode = "网络连接失败";
			}
		} catch (Exception e) {
			// Malformed JSON or missing keys end here with a weak-signal message.
			e.printStackTrace();
			rtnCode = "网络信号差";
		} 
		
		return rtnCode;
	}
}
