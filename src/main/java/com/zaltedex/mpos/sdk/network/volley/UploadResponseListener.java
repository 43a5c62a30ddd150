/*
 * Handles the JSON reply of a multipart upload. It fills a typed ResponseResult from the result,
 * errorCode and errorMsg members and, when a type is given and data is non-blank, from data
 * converted with the shared Gson. Errors from org.json or Gson go to onFailure as parse failures.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.Response.Listener;
import com.google.gson.JsonParseException;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 上传监听类
 *
 */
class UploadResponseListener<T> implements Listener<JSONObject>{
    final VolleyController controller;
    final Type responseType;
    final ResponseCallback callback;

    UploadResponseListener(VolleyController controller, Type responseType, ResponseCallback callback) {
        this.controller = controller;
        this.responseType = responseType;
        this.callback = callback;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleUploadResponse(response);
    }

    @SuppressWarnings("unchecked")
	public void handleUploadResponse(JSONObject response) {
    	AppLogger.logDebug("VolleyController", "JSONObject response:" + response.toString());
        ResponseResult<T> staData = new ResponseResult<>();

        try {
            // All three envelope keys are required; a missing one throws JSONException before any
            // callback runs.
            staData.setResult(response.getBoolean("result"));
            staData.setErrorCode(response.getString("errorCode"));
            staData.setErrorMsg(response.getString("errorMsg"));
            if (responseType != null && response.has("data") && StringUtil2.isNotBlank(response.getString("data"))) {
                // Gson returns Object for a runtime Type, so this cast to T is unchecked here and
                // a type mismatch surfaces only where the caller reads data.
                staData.setData((T) VolleyController.gson.fromJson(response.getString("data"), responseType));
            }
            if (callback != null) {
                callback.onSuccess(staData);
            }
        } catch (JSONException | JsonParseException e) {
            AppLogger.logErrorThrowable("request", e);
            staData.setParseFailed(e.getMessage());
            if (callback != null) {
                callback.onFailure(staData);
            }
        }

    }
}
