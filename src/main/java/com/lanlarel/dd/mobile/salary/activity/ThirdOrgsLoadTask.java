/*
 * Fetches the organisation ranking for CompanyCenterActivity. doInBackground runs loadThirdOrgs,
 * which posts the request from CompanyCenterActivity.buildRequestJson and returns a String that
 * doubles as status: "1" on success, otherwise a message to show. On success it replaces
 * activity.thirdOrgs with the parsed list. onPostExecute then sets the count title and attaches a
 * new ThirdOrgsAdapter.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThirdOrgsLoadTask extends AsyncTask {
	final CompanyCenterActivity activity;
	private Dialog progressDialog;

	ThirdOrgsLoadTask(CompanyCenterActivity companycenterActivity) {
		activity = companycenterActivity;
	}

	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "数据正在加载", "请稍后...");
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadThirdOrgs();
	}

	protected final void onPostExecute(Object result) {
		// loadThirdOrgs always returns a String, so the cast holds.
		String resultMesage = (String)result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Any non-"1" value, including the network-failure text, is shown as a toast and the list
		// is left as it was.
		if (!"1".equals(resultMesage))
			Toast.makeText(activity, resultMesage, Toast.LENGTH_LONG).show();
		else {
			activity.rankTitleView.setText((new StringBuilder(
					"\u5E74\u4FDD\u8D39\u6392\u884C\uFF08\u5171"))
					.append(activity.thirdOrgs.size()).append("\u5BB6\uFF09")
					.toString());
			activity.feeAdapter = new ThirdOrgsAdapter(activity, activity,
					activity.thirdOrgs);
			activity.orgList.setAdapter(activity.feeAdapter);
		}
	}

	private String loadThirdOrgs() {
		String responseText = "";
		// This default message is returned for request exceptions, an empty reply and a reply that
		// is not JSON.
		String resultMesage = "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25";
		try {
			responseText = (new HttpUtil()).postForText(
					(new StringBuilder(String.valueOf(activity.getResources()
							.getString(R.string.server_url)))).append("/mobile")
							.toString(), CompanyCenterActivity.buildRequestJson(activity), 100);
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
			return resultMesage;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return resultMesage;
		} catch (Exception e1) {
			e1.printStackTrace();
			return resultMesage;
		}

		try {
			if ("".equals(responseText)) {
				resultMesage = "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25";
			} else {
				JSONObject object = new JSONObject(responseText);
				ResultVO resultVO = (ResultVO) (new Gson()).fromJson(
						object.getString("result"), ResultVO.class);
				resultMesage = resultVO.getMessage();
				if (!"1".equals(resultVO.getCode())) {
					resultVO.setCode(resultVO.getMessage());
					resultMesage = resultVO.getMessage();
				} else {
					// getJSONArray throws when "list" is missing; the catch then returns the
					// server message set above, which onPostExecute shows.
					JSONArray list = object.getJSONArray("list");
					if (list != null) {
						activity.thirdOrgs = new ArrayList();
						// Entries are stored last to first: server order A, B, C becomes C, B, A,
						// and ThirdOrgsAdapter reading size-1-i shows A in row 0.
						for (int i = -1 + list.length(); i >= 0; i--) {
							JSONObject orgObject = list.getJSONObject(i);
							ThirdOrgsVO thirdORg = new ThirdOrgsVO();
							thirdORg.setBranchCode(orgObject
									.optString("branchCode"));
							thirdORg.setBranchName(orgObject
									.optString("branchName"));
							thirdORg.setThirdOrgCode(orgObject
									.optString("thirdOrgCode"));
							thirdORg.setThirdOrgName(orgObject
									.optString("thirdOrgName"));
							thirdORg.setRealFee(orgObject.optString("realFee"));
							activity.thirdOrgs.add(thirdORg);
						}

					}
					// Returning the code "1" is what onPostExecute takes as success.
					resultMesage = resultVO.getCode();
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return resultMesage;
	}
}
