/*
 * Response handler for an underwriting status query. When the status string is "1" and the parsed
 * result code is "1", it extracts the "data" object into an UndwrtStatusInquiryVO and hands it to
 * the owner's activity. A different result code shows the server message in a toast, and any other
 * status string is ignored without feedback.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.Toast;

import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.net.ResponseCallback;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class UndwrtStatusCallback implements ResponseCallback {

	UndwrtStatusCallback(QueryUnderwritingClickListener owner2) {
		super();
		this.owner = owner2;
	}

	@Override
	public void onResult(String httpStatus, String responseText) {
		final String okStatusCode = "1";
		if (okStatusCode.equals(httpStatus)) {
			final JsonVO vo = new Gson().fromJson(responseText, JsonVO.class);
			final String okCode = "1";
			if (okCode.equals(vo.getResult().getCode())) {
				UndwrtStatusInquiryVO _vo = null;
				JSONObject jo = null;
				try {
					// The body is parsed twice, once by Gson for the result and once as a
					// JSONObject for the data; if the "data" key is missing, the JSONException is
					// printed and showUndwrtStatus receives null.
					jo = new JSONObject(responseText);
					String str = jo.getString("data");
					_vo = new Gson().fromJson(str, UndwrtStatusInquiryVO.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				owner.activity.showUndwrtStatus(_vo);
			} else {
				Toast.makeText(owner.activity, vo.getResult().getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	final QueryUnderwritingClickListener owner;
}
