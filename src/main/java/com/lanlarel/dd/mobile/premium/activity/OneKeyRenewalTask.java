/*
 * Fetches data for a one-key renewal by posting a caller-built request body and, on code "1",
 * replaces the activity's request with the returned data before the tabs are built. The parsed
 * request is also stored as previousRequest and gets license color code "01" when it has a car. It
 * gains an insured party named from the "carOwner" intent extra when no party carries flag
 * "001000", and its quotation mode is set from the order when one exists. Any other outcome toasts
 * a message and finishes the activity.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class OneKeyRenewalTask extends AsyncTask {
	
	OneKeyRenewalTask(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;
	private ProgressDialog progressDialog;

	@Override
	protected final Object doInBackground(Object... params) {
		return queryOneKeyRenewal((String[]) params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, null, "正在查询一键续保,请稍后...", true);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String rtnCode = (String) result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (!("1").equals(rtnCode)) {
			activity.showToast(rtnCode);
			activity.finish();
		} else {
			activity.setupTabs();
		}
	}
	
	private String queryOneKeyRenewal(String ... params) {
		String requestResponse = "";
		try {
			HttpUtil httpUtil = new HttpUtil();
			String queryQuoteUrl = activity.getResources().getString(R.string.http_server) + "/mobile";
			// A failed post leaves requestResponse empty, which skips parsing below and ends in
			// the connection-failure message.
			requestResponse = httpUtil.postForText(queryQuoteUrl, params[0], 40);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ResultVO result = null;
		try {
			if (!("").equals(requestResponse)) {
				JSONObject json = new JSONObject(requestResponse);
				result = new Gson().fromJson(json.getString("result"), ResultVO.class);
				if (("1").equals(result.getCode())) {
					activity.request = new Gson().fromJson(json.getString("data"), PreciseQuoteRequestVO.class);
					// previousRequest refers to the same object as request, so the edits below
					// show through both fields.
					activity.previousRequest = activity.request;
					
					if (activity.request.getCar() != null) {
						activity.request.getCar().setLicenseColorcode("01");
					}
					
					boolean needAdd = true;
					if (activity.request.getPrivy() != null && activity.request.getPrivy().size() > 0) {
						for (int i = 0; i < activity.request.getPrivy().size(); i++) {
							if (("001000").equals(((PrivyVO) activity.request.getPrivy().get(i)).getInsuredFlag()))
								needAdd = false;
						}
					}
					if (needAdd) {
						PrivyVO privy = new PrivyVO();
						privy.setInsuredName(activity.getIntent().getStringExtra("carOwner"));
						privy.setInsuredFlag("001000");
						// Example: a privy list whose only entry has another flag gets a second
						// entry with flag "001000" and the owner name from the intent.
						activity.request.getPrivy().add(privy);
					}
					if (activity.order != null) {
						// Quotation types "0", "2" and "3" give mode "1"; any other type, for
						// example "1", gives mode "2".
						activity.request.setQuotationMode((!"0".equals(activity.order.getQuotationType()) && !"2".equals(activity.order.getQuotationType()) && !"3".equals(activity.order.getQuotationType())) ? "2" : "1");
					}
				} else {
					// On failure the message is copied into the code field, so the single return
					// below hands it to onPostExecute for the toast.
					result.setCode(result.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// no result could be read from the response
		if (result == null) {
			return "网络连接失败";
		}
		return result.getCode();
	}

}
