/*
 * Parses a JSON string from a what-0 message and shows the owner's recognition dialog with the
 * plate, frame number, engine number and model name.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class VehicleJsonHandler extends Handler {
	final PrecisionCal_CarInfo owner;

	VehicleJsonHandler(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle data = msg.getData();
			try {
				JSONObject js = new JSONObject(data.getString("value"));
				owner.showRecognizeDialog(js.getString("licenseNO"),
						js.getString("frameNO"), js.getString("engineNO"),
						js.getString("modelName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
