/*
 * Sends the photo at the activity's image path for vehicle recognition in the background and
 * reports the outcome as a toast. The file must exist and pass the JPEG check before any request
 * is made. Four recognized field labels are mapped to engineNO, frameNO, licenseNO and modelName,
 * and the result is passed to the activity through sendValueMessage. The background step returns
 * "1" on success, or otherwise the text to show.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.image.EstarImage;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆识别
 */
final class VehicleImageRecognizeTask extends AsyncTask<Object, Integer, String> {

	private Dialog loadingDialog;
	final PrecisionCal_CarInfo carInfoActivity;

	VehicleImageRecognizeTask(PrecisionCal_CarInfo car_info) {
		this.carInfoActivity = car_info;
	}

	@Override
	protected void onPreExecute() {
		this.loadingDialog = ProgressDialog.show(this.carInfoActivity, "数据正在验证", "请稍后...");
	}

	@Override
	protected final String doInBackground(Object... params) {
		return this.recognizeVehicle();
	}

	/**
	 * 识别车辆图片信息
	 */
	private String recognizeVehicle() {
		// null marks that no reply arrived, and the check below relies on that.
		String responseData = null;
		String showText = "";
		File file = new File(this.carInfoActivity.irsImagePath);
		EstarImage image = new EstarImage();
		if (file.exists()) {
			if (image.CheckJPegFile(this.carInfoActivity.irsImagePath)) {
				try {
					HttpUtil httpUtil = new HttpUtil();
					responseData = httpUtil.postForText(
							this.carInfoActivity.getResources().getString(R.string.host_estar) + "/mobile",
							PrecisionCal_CarInfo.buildRecognizeImageRequest(this.carInfoActivity), 40);
				} catch (Resources.NotFoundException e) {
					// A missing resource leaves showText empty, so the task returns an empty
					// string to toast.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					showText = "网络异常";
				}
				// 请求失败时没有可解析的数据
				if (responseData == null) {
					return showText;
				}
				try {
					JSONObject jsonObject = new JSONObject(responseData);
					System.out.print("返回"+responseData);
					JSONObject result = jsonObject.getJSONObject("result");
					showText = result.getString("code");
					JSONObject json = new JSONObject();

					if ("1".equals(showText)) {
						JSONArray array = jsonObject.getJSONObject("data").getJSONArray("recognizedFields");
						// Labels other than the four known ones are ignored. A repeated label
						// overwrites the earlier value in json.
						for (int i = 0; i < array.length(); i++) {
							JSONObject jObject = array.getJSONObject(i);

							String field = jObject.getString("field");
							if ("发动机号码".equals(field)) {
								json.put("engineNO", jObject.getString("value"));
							} else if ("车辆识别代码".equals(field)) {
								json.put("frameNO", jObject.getString("value"));
							} else if ("车牌号".equals(field)) {
								json.put("licenseNO", jObject.getString("value"));
							} else if ("品牌型号".equals(field)) {
								json.put("modelName", jObject.getString("value"));
							}
						}
						this.carInfoActivity.sendValueMessage(json.toString());
					} else {
						showText = result.getString("message");

					}
				} catch (JSONException e) {
					// showText keeps whatever it held when parsing failed. For example, it stays
					// "1" if the data array is missing after a "1" code, and that then toasts as a
					// success.
					e.printStackTrace();
				}
			} else {
				showText = "图片损坏,请重新拍摄";
			}
		} else {
			showText = "图片不存在,请重新拍摄";
		}
		return showText;
	}


	
	@Override
	protected final void onPostExecute(String result) {
		if (this.loadingDialog != null) {
			if (this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
		}
		if ("1".equals(result)) {
			this.carInfoActivity.toast("识别成功");
			
		} else {
			this.carInfoActivity.toast(result);
		}
	}
}
