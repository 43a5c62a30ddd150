/*
 * Runs an easy-quote request off the main thread while a progress dialog shows, then opens the
 * rate screen on success or toasts the server or network message. The background step copies the
 * handler and company codes from the "user" preferences into the activity's quoteRequest. It wraps
 * that request in a JSON envelope with function "quote" and method "easyQuote", posts it, and on
 * code "1" stores the response data in activity.quoteResult. onPostExecute reads that field, so it
 * relies on the background step having set it before "1" is returned.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetQuoteVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

final class EasyQuoteTask extends AsyncTask {
	
	EasyQuoteTask(PremiumCalChosInsActivity activity) {
		this.activity = activity;
	}
	
	private ProgressDialog progressDialog;
	final PremiumCalChosInsActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return requestEasyQuote();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "","正在算费,请稍后...");
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is either the marker "1" or a message to show; any other string, including a
		// server message, is toasted as it stands.
		String rtnCode = (String) result;
		if (progressDialog != null) progressDialog.dismiss();
		if ("1".equals(rtnCode)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("EasyQuoteResVO", activity.quoteResult);
			intent.putExtras(bundle);
			intent.setClass(activity,PremiumCalRoteActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, rtnCode, Toast.LENGTH_LONG).show();			
		}
	}
	
	private String requestEasyQuote() {
		String result = "";
		try {
			// Missing preference keys fall back to the empty string, so the request is still sent,
			// just with empty codes.
			SharedPreferences prefs = activity.getSharedPreferences("user", PremiumCalChosInsActivity.MODE_PRIVATE);
			String operatorCode = prefs.getString("username", "");
			String comCode = prefs.getString("makeCompany", "");
			
			activity.quoteRequest.setHandlerCode(operatorCode);
			activity.quoteRequest.setMakeCom(comCode);
			activity.quoteRequest.setComCode(comCode);
			
			JsonVO jsonVO = new JsonVO();
			jsonVO.getHead().setFunction("quote");
			jsonVO.getHead().setMethod("easyQuote");
			jsonVO.setData(activity.quoteRequest);
			String jsonString = new Gson().toJson(jsonVO).toString();
			
			HttpUtil http = new HttpUtil();
			String url = activity.getResources().getString(R.string.http_server) + "/mobile";
			String s = http.postForText(url, jsonString, 40);
			
			// keeps a copy of the raw response in the app's private storage
			FileOutputStream fileOut = new FileOutputStream(new File(activity.getFilesDir(), "aaa.txt"));
			fileOut.write(s.getBytes());
			fileOut.close();
			
			ResultGetQuoteVO quoteResult = new Gson().fromJson(s,ResultGetQuoteVO.class);
			
			if (quoteResult.getResult().getCode().equals("1")) {
				activity.quoteResult = quoteResult.getData();
				result = "1";
			} else {
				result = quoteResult.getResult().getMessage();
			}
		} catch (Exception e) {
			// Any failure in the preference read, the network call, the file write or the parsing
			// ends here with a generic network message instead of a server one.
			e.printStackTrace();
			result = "请检查手机网络后,重试!";
		}
		return result;

	}

}
