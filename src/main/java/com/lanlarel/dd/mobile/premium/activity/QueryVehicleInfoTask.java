/*
 * Looks up vehicle and owner details from the portal in the background and hands them to the
 * activity. queryVehicleInfo posts the request built by buildVehicleInquiryRequest, reads the
 * reply with org.json and Gson, and on server code "1" stores a VehicleInfoInquiryResponseVO in
 * activity.vehicleInquiryResponse before returning "1". onPostExecute dismisses the progress
 * dialog, then either forwards that response through sendInquiryResult or toasts the returned
 * text.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.CarInfoVO;
import com.lanlarel.dd.mobile.jsonvo.CarOwnerInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.VehicleInfoInquiryResponseVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆查询
 * 
 */
final class QueryVehicleInfoTask extends AsyncTask<Object, Object, String> {
	final PrecisionCal_CarInfo activity;
	private Dialog progressDialog;

	QueryVehicleInfoTask(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "正在查询车辆信息！",
				"请稍后...");
	}

	/**
	 * 在后台运行(非UI)
	 * 
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected final String doInBackground(Object... arg0) {
		return queryVehicleInfo();
	}

	/**
	 * 在doInBackground完成执行(UI)
	 * 
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected final void onPostExecute(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("1".equals(result)) { // 表示成功
			activity.sendInquiryResult(activity.vehicleInquiryResponse);
		} else {
			// Every status other than "1" is shown as is, whether it is a server message or a
			// local error text.
			activity.toast(result);
		}
	}

	private String queryVehicleInfo() {
		String url = "";
		String data = "";
		// Stays this default failure text when the resource lookup fails or the reply breaks
		// before its result section is read.
		String result = "网络连接失败";
		try {
			url = activity.getResources().getString(R.string.portal_add)
					+ "/mobile";
			HttpUtil util = new HttpUtil();
			String jsonObj = PrecisionCal_CarInfo.buildVehicleInquiryRequest(activity);
			data = util.postForText(url, jsonObj, 40);
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// data stays empty, so parsing is skipped and this text is returned.
			result = "网络异常";
		}
		try {
			if (!"".equals(data)) {
				JSONObject jsonObject = new JSONObject(data);
				Gson json = new Gson();
				String jsonObjectResult = jsonObject.getString("result");
				ResultVO resultVO = json.fromJson(jsonObjectResult,
						ResultVO.class);
				// The server message is taken first, so a JSONException while reading data.car or
				// data.carOwner returns that message rather than "1".
				result = resultVO.getMessage();
				if ("1".equals(resultVO.getCode())) {
					// 车辆信息
					JSONObject jsonObjectCar = jsonObject
							.getJSONObject("data").getJSONObject("car");
					// The response object is assigned before carOwner is read, so a missing
					// carOwner leaves the activity holding a response with car info only.
					activity.vehicleInquiryResponse = new VehicleInfoInquiryResponseVO();
					CarInfoVO carInfoVO = new CarInfoVO();
					// optString yields an empty string for absent keys, so missing car or owner
					// fields become empty instead of failing.
					carInfoVO.setVehicleType(jsonObjectCar
							.optString("vehicleType"));
					carInfoVO.setVehicleBrand(jsonObjectCar
							.optString("vehicleBrand"));
					carInfoVO.setEngineNo(jsonObjectCar.optString("engineNo"));
					carInfoVO
							.setLicenseNo(jsonObjectCar.optString("licenseNo"));
					carInfoVO.setLicenseType(jsonObjectCar
							.optString("licenseType"));
					carInfoVO.setFrameNo(jsonObjectCar.optString("frameNo"));
					carInfoVO.setTransferDate(jsonObjectCar
							.optString("transferDate"));
					carInfoVO
							.setEnrollDate(jsonObjectCar.optString("enrollDate"));
					activity.vehicleInquiryResponse.setCarInfo(carInfoVO);
					// 车主信息
					JSONObject jsonObjectCarOwner = jsonObject.getJSONObject(
							"data").getJSONObject("carOwner");
					CarOwnerInfoVO carOwnerInfoVO = new CarOwnerInfoVO();
					carOwnerInfoVO.setCarOwner(jsonObjectCarOwner
							.optString("carOwner"));
					carOwnerInfoVO.setOwnerBirthday(jsonObjectCarOwner
							.optString("ownerBirthday"));
					carOwnerInfoVO.setOwnerGender(jsonObjectCarOwner
							.optString("ownerGender"));
					carOwnerInfoVO.setOwnerIdNo(jsonObjectCarOwner
							.optString("ownerIdNo"));
					carOwnerInfoVO.setOwnerIdType(jsonObjectCarOwner
							.optString("ownerIdType"));
					activity.vehicleInquiryResponse
							.setCarOwnerInfo(carOwnerInfoVO);
					// Reaching this line sets result to "1", the value onPostExecute treats as
					// success.
					result = resultVO.getCode();
				} else {
					resultVO.setCode(resultVO.getMessage());
					// For any other code the server message is returned and later shown as a
					// toast.
					result = resultVO.getMessage();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
