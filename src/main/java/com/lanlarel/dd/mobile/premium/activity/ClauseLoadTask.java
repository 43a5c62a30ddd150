/*
 * Background task that posts the engage request built by PrecisionCal_Special to the configured
 * server URL plus "/mobile", parses the returned clause list into the screen's engages, and then
 * either shows the clauses or toasts a message. doInBackground returns "1" only when the server
 * result code is "1"; otherwise it returns the server message or a network failure text. engages
 * is appended to on the background thread, before showClauses runs on the UI thread.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.jsonvo.EngageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ClauseLoadTask extends AsyncTask<Object, String, String> {

	ClauseLoadTask(PrecisionCal_Special q) {
		special = q;
	}

	@Override
	protected void onPostExecute(String result) {

		// The returned string doubles as status and message: "1" means success, and anything else
		// is shown to the user as it is.
		if ("1".equals(result)) {
			// 加载页面数据
			PrecisionCal_Special.showClauses(special);
		} else {
			Toast.makeText(special, result, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected String doInBackground(Object... arg0) {
		return fetchClauses();
	}

	private String fetchClauses() {
		String result = "";
		String msg = "网络连接失败";
		try {
			HttpUtil hu = new HttpUtil();
			String uri = special.getResources().getString(R.string.httpUrl);
			uri += "/mobile";			
			// Any exception while building or posting the request is only printed and leaves
			// result as the empty string, which the next block maps to the network failure
			// message.
			result = hu.postForText(uri, PrecisionCal_Special.buildEngageRequest(special),
					100);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!"".equals(result)) {
				// The body must be a JSON object with a "result" object holding code and message
				// and, on success, a "list" array; a missing key throws JSONException, which is
				// caught below, and the last msg assigned is returned.
				JSONObject jo = new JSONObject(result);
				ResultVO vo = new Gson().fromJson(jo.getString("result"),
						ResultVO.class);
				msg = vo.getMessage();
				if ("1".equals(vo.getCode())) {
					JSONArray ja = jo.getJSONArray("list");
					if (null != ja) {
						// Each list entry must supply all eight string keys; a missing one aborts
						// the loop, leaving the entries already added in engages.
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jb = ja.getJSONObject(i);
							EngageVO engage = new EngageVO();
							engage.setClauseCode(jb.getString("clauseCode"));
							engage.setClauseDesc(jb.getString("clauseDesc"));
							engage.setClauseName(jb.getString("clauseName"));
							engage.setClauseType(jb.getString("clauseType"));
							engage.setModifyFlag(jb.getString("modifyFlag"));
							engage.setQuatationType(jb
									.getString("quatationType"));
							engage.setRequirement(jb.getString("requirement"));
							engage.setUnderwriteFlag(jb
									.getString("underwriteFlag"));
							special.engages.add(engage);
						}

					}
					// Success returns the code "1" rather than the message, which is what
					// onPostExecute tests for.
					msg = vo.getCode();
				} else {
					vo.setCode(vo.getMessage());
					msg = vo.getMessage();
				}
			} else {
				msg = "网络连接失败";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	final PrecisionCal_Special special;
}
