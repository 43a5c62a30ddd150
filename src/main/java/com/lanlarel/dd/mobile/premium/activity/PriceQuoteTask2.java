/*
 * Sends the request built by QuoteMenuActivity.buildPreciseQuoteRequest and stores the returned
 * data in activity.quoteResponse. It then decides between submitting and asking questions. When
 * the response carries checks, isSubmitting is cleared and the question dialog is shown with them.
 * Otherwise a success code opens PrecisionCal_End for a result, passing the response, the request,
 * a permit number and optional sale info, and any other code is shown in an alert.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.ResultPriceQuoteVO;
import com.google.gson.Gson;

import org.json.JSONObject;

final class PriceQuoteTask2 extends AsyncTask {
	
	PriceQuoteTask2(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	private ProgressDialog progressDialog;
	final QuoteMenuActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return requestPriceQuote();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, null, "正在报价,请稍后...", true);
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String rtnCode = (String) result;
		if (progressDialog != null)
			progressDialog.dismiss();
		// isSubmitting is true unless the stored response holds at least one check, so a failed
		// request with no stored response still reaches the alert branch below.
		if (activity.quoteResponse != null) {
			if (activity.quoteResponse.getChecks() != null && activity.quoteResponse.getChecks().size() > 0)
				activity.isSubmitting = false;
			else {
				activity.isSubmitting = true;
			}
		} else {
			activity.isSubmitting = true;
		}

		if (activity.isSubmitting) {
			if ("1".equals(rtnCode)) {
				if ("1".equals(activity.quoteResponse.getDdh().getIsSuccess())) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("preciseQuoteResponseVO", activity.quoteResponse);
					bundle.putSerializable("preciseQuoteRequestVO", activity.request);
					activity.resultIntent.putExtras(bundle);
					activity.resultIntent.setClass(activity, PrecisionCal_End.class);
					
					// The permit number falls back to an empty string when the request has no
					// agent, so the extra is always present.
					if (activity.request.getAgent() != null) {
						activity.resultIntent.putExtra("permitNo", activity.request.getAgent().getCertificateNo());
					} else {
						activity.resultIntent.putExtra("permitNo", "");
					}
					
					if (EstarDdApplication.saleEnabled) {
						// companyCode needs at least four characters; for example "44010000" gives
						// prefix "4401" and adds the sales info from PrecisionCal_Customer.
						if (("4401").equals(activity.companyCode.substring(0, 4)) || ("3501").equals(activity.companyCode.substring(0, 4))) {
							activity.resultIntent.putExtra("sale", PrecisionCal_Customer.salesInfo);
						}
					}
					
					// Request code 11 identifies this launch when the result comes back to the
					// activity.
					activity.startActivityForResult(activity.resultIntent, 11);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("preciseQuoteResponseVO", activity.quoteResponse);
					bundle.putSerializable("preciseQuoteRequestVO", activity.request);
					activity.resultIntent.putExtras(bundle);
					activity.resultIntent.setClass(activity, PrecisionCal_End.class);
					
					if (activity.request.getAgent() != null) {
						activity.resultIntent.putExtra("permitNo", activity.request.getAgent().getCertificateNo());
					} else {
						activity.resultIntent.putExtra("permitNo", "");
					}
					
					if (EstarDdApplication.saleEnabled) {
						if (("4401").equals(activity.companyCode.substring(0, 4)) || ("3501").equals(activity.companyCode.substring(0, 4))) {
							activity.resultIntent.putExtra("sale", PrecisionCal_Customer.salesInfo);
						}
					}
					
					activity.startActivityForResult(activity.resultIntent, 11);
				}
			} else {
				// Here rtnCode holds the server message or one of the network messages, and it
				// becomes the alert text.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("报价提示");
				builder.setMessage(rtnCode);
				builder.setPositiveButton("确定", new PriceAlertClickListener(this));
				builder.create().show();
			}
		}

		// Runs whatever happened above, so a response with checks always ends with the question
		// dialog listing them.
		if (activity.quoteResponse != null && activity.quoteResponse.getChecks() != null && activity.quoteResponse.getChecks().size() > 0) {
			activity.checkList = activity.quoteResponse.getChecks();
			activity.showQuestionDialog(activity.checkList);
		}
	}
	
	private String requestPriceQuote() {
		String rtnCode;
		try {
			HttpUtil http = new HttpUtil();
			String url = activity.getResources().getString(R.string.http_server) + "/mobile";
			String priceQuoteResponse = http.postForText(url, QuoteMenuActivity.buildPreciseQuoteRequest(activity), 90);
			
			JSONObject json = new JSONObject(priceQuoteResponse);
			json = json.getJSONObject("result");
			// The code is read from the raw JSON before Gson parses the whole body, so a failed
			// response only needs result.message to be readable.
			if (("1").equals(json.getString("code"))) {
				ResultPriceQuoteVO quoteResult = new Gson().fromJson(priceQuoteResponse, ResultPriceQuoteVO.class);
				activity.quoteResponse = quoteResult.getData();
				rtnCode = "1";
			} else {
				rtnCode = json.getString("message");
			}
		} catch (Resources.NotFoundException e) {
			// Resource lookup failures and all other exceptions each map to their own network
			// message for the alert.
			e.printStackTrace();
			rtnCode = "网络连接意外断开，请重试！";
		} catch (Exception e) {
			e.printStackTrace();
			rtnCode = "网络连接异常，请检查网络后重试";
		}
		return rtnCode;
	}
}
