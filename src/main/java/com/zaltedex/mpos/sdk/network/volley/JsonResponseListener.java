/*
 * Parses the server's JSON envelope for ordinary requests. It copies result, errorCode and
 * errorMsg into a ResponseResult and converts the optional data member, using the shared Gson,
 * into the type the caller asked for. It then calls onSuccess or onFailure according to the result
 * flag, and turns any org.json or Gson error into a parse failure.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.Response.Listener;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseListener implements Listener<JSONObject> {
    final VolleyController controller;
    final Type responseType;
    final ResponseCallback callback;

    JsonResponseListener(VolleyController controller, Type responseType, ResponseCallback callback) {
        this.controller = controller;
        this.responseType = responseType;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        AppLogger.logDebug("mi4okon", response.toString());
        ResponseResult staData = new ResponseResult();
        try {
            // result, errorCode and errorMsg are required: getBoolean and getString throw
            // JSONException when a key is missing, which sends the whole reply to the catch block
            // before any callback runs.
            staData.setResult(response.getBoolean("result"));
            staData.setErrorCode(response.getString("errorCode"));
            staData.setErrorMsg(response.getString("errorMsg"));

            // data is optional and stays unset when no responseType is given or the member is
            // absent or blank; getString returns a nested object as JSON text for Gson to parse.
            if (responseType != null && response.has("data") && StringUtil2.isNotBlank(response.getString("data"))) {
                // 根据后传的type 来解析 返回的数据。

                Object gsonObj = VolleyController.gson.fromJson(response.getString("data"), responseType);
                staData.setData(gsonObj);
            }
            if (callback != null) {
                if (staData.isResult())
                    callback.onSuccess(staData);
                else
                    callback.onFailure(staData);
            }

        } catch (JSONException | JsonParseException e) {
            AppLogger.logErrorThrowable("request", e);
            // A JSONException or a Gson parse exception leads to this failure path.
            staData.setParseFailed(e.getMessage());
            if (callback != null) {
                callback.onFailure(staData);
            }
        }
    }
}
