/*
 * Background task that posts the device-info JSON from SystemSetMenuActivity to the URL in
 * resource httpUrlgts. doInBackground runs requestLogout off the main thread. requestLogout
 * returns "1" when the reply's status is "1", the server's message otherwise, or a fixed
 * connection-error text on any exception. onPostExecute then toasts every result except "1".
 */
package com.lanlarel.dd.mobile.set.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

/**
 * 注销任务
 * 
 */
final class LogoutTask extends AsyncTask {
	
	final SystemSetMenuActivity menuActivity;

	LogoutTask(SystemSetMenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	protected final Object doInBackground(Object... paramArrayOfParams) {
		return requestLogout();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The application context is used because the menu activity has usually finished by the
		// time this runs.
		String msg = (String) result;
		// 1=成功
		if (!msg.equals("1")) {
			ToastUtils.show(menuActivity.getApplicationContext(), msg);
		}
	}

	/**
	 * 请求注销信息
	 * 
	 * @return the string
	 */
	private String requestLogout() {
		String msg = null;
		try {
			String userJson = menuActivity.getDeviceInfoJson();
			System.out.println("deviceInfoVO：设备信息=" + userJson);
			new HttpUtil();

			String resultJson = HttpUtil.postForText(
					menuActivity.getResources().getString(R.string.httpUrlgts),
					userJson, 40);

			Gson gson = new Gson();
			ResultVO vo = gson.fromJson(resultJson, ResultVO.class);
			Log.e("====", gson.toJson(resultJson).toString() + "=");
			// A null reply object or a null status throws into the catch below, so an empty or
			// malformed reply also yields the connection-error text.
			if (vo.getStatus().equals("1")) {
				msg = "1";
			} else {
				msg = vo.getMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg = "连接服务器异常，请重新连接!";
		}

		return msg;
	}

}
