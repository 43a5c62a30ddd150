/*
 * Posts a request built by the customer screen to the mobile endpoint in the background, then
 * parses the JSON reply on the main thread to fill the repair channel spinner. Each channel
 * becomes a one-entry map from repair channel name to project name. The repair channel spinner
 * listener later searches these maps to build the project list.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.IProjectChannelVO;
import com.lanlarel.dd.mobile.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadProjectChannelTask extends AsyncTask<Object, Object, Object> {
	final PrecisionCal_Customer customer;

	LoadProjectChannelTask(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {

		return fetchProjectChannels();
	}

	@Override
	protected void onPostExecute(Object o) {
		String text = (String) o;
		super.onPostExecute(text);

		if (text != null) {
			JSONObject json;
			try {
				json = new JSONObject(text);
				JSONObject result = json.getJSONObject("result");
				String resultCode = result.getString("code");
				// A result code of "1" means success; any other code shows the server's message as
				// a toast.
				if ("1".equals(resultCode)) {
					JSONObject dataJson = json.getJSONObject("data");
					JSONArray projectChannelJson = dataJson
							.getJSONArray("projectChannel");
					customer.projectChannels = com.alibaba.fastjson.JSONArray
							.parseArray(projectChannelJson.toString(),
									IProjectChannelVO.class);
					// Entries are appended to the screen's existing lists, which are not cleared
					// first.
					for (IProjectChannelVO s : customer.projectChannels) {
						Map<String, String> projectChannelMap = new HashMap<String, String>();
						projectChannelMap.put(s.getRepairChannelName(),
								s.getProjectName());
						customer.projectChannelMaps.add(projectChannelMap);

						customer.repairChannelNames.add(s
								.getRepairChannelName());
					}

					customer.spinnerHelper.setSpinnerItemsAlt(
							customer.repairChannelSpinner, customer.repairChannelNames,
							"请选择");
				} else {
					ToastUtils.show(customer, result.getString("message"));
				}
			} catch (JSONException e) {
				// A malformed reply or a missing key is only printed; the spinner is left as it
				// was and no toast appears.
				e.printStackTrace();
			}
		} else {
			ToastUtils.show(customer, "网络连接失败！");
		}
	}

	private String fetchProjectChannels() {
		try {
			HttpUtil httpUtil = new HttpUtil();
			String url = customer.getResources().getString(R.string.urlHead)
					+ "/mobile";
			return httpUtil.postForText(url, customer.buildPqCodeRequest(), 100);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception yields an empty string rather than null.
		return "";
	}
}
