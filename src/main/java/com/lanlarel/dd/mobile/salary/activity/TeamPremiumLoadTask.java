/*
 * Fetches the current user's team premium figures in the background for the team premium query
 * screen. The request body comes from buildTeamFeeRequest, and the parsed data is stored in the
 * activity's teamFees field. The string returned by the background step decides the outcome: "1"
 * shows the figures, and anything else is toasted before the screen closes.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.TeamRealFeeResponseVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class TeamPremiumLoadTask extends AsyncTask {
	final TeamPremiumQueryActivity activity;

	TeamPremiumLoadTask(TeamPremiumQueryActivity teamPremiumQueryActivity) {
		this.activity = teamPremiumQueryActivity;
	}

	@Override
	protected final Object doInBackground(Object... aobj) {
		return requestTeamPremium();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		// Any result other than "1", including the network-failure and no-data messages, closes
		// the screen after the toast.
		if (!"1".equals(result)) {
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			try {
				TeamPremiumQueryActivity.showTeamFees(activity);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "\u6570\u636E\u6B63\u5728\u52A0\u8F7D", "\u8BF7\u7A0D\u540E...");
	}

	private String requestTeamPremium() {
		String jsonStr = "";
		try {
			HttpUtil hanx = new HttpUtil();
			// If building or sending the request throws, the activity is finished and jsonStr
			// stays empty, which the next block turns into the network-failure message.
			jsonStr = hanx.postForText((new StringBuilder(String.valueOf(activity
					.getResources().getString(R.string.WebServiceURL))))
					.append("/mobile").toString(),
					TeamPremiumQueryActivity.buildTeamFeeRequest(activity), 40);
		} catch (Resources.NotFoundException e1) {
			activity.finish();
			e1.printStackTrace();
		} catch (JSONException e1) {
			activity.finish();
			e1.printStackTrace();
		} catch (Exception e) {
			activity.finish();
			e.printStackTrace();
		}
		// This default message is returned when the response cannot be parsed, because any
		// exception below is caught and ignored.
		String responseData = "没有查到数据";
		try {
			if (!"".equals(jsonStr)) {
				JSONObject jsonObj = new JSONObject(jsonStr);
				String resultJSONObject = jsonObj.getString("result");
				Gson gson = new Gson();
				ResultVO resultVO = (ResultVO) gson.fromJson(resultJSONObject,
						com.lanlarel.dd.mobile.jsonvo.ResultVO.class);
				resultVO.getMessage();
				// Only code "1" parses the data field into teamFees; any other code returns the
				// server's message instead.
				if ("1".equals(resultVO.getCode())) {
					gson = new Gson();
					activity.teamFees = gson.fromJson(
							jsonObj.getString("data"),
							TeamRealFeeResponseVO.class);
					System.out.println("9090"
							+ new Gson().toJson(activity.teamFees));
					responseData = resultVO.getCode();
				} else {
					resultVO.setCode(resultVO.getMessage());
					responseData = resultVO.getMessage();
				}
			} else {
				responseData = "网络连接失败";
			}
		} catch (Exception ex) {
		}
		return responseData;
	}

	private Dialog progressDialog;
}
