/*
 * Turns a failed Volley request into a failed ResponseResult and hands it to the caller's
 * callback, so callers get one result type for both server replies and transport errors.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltedex.mpos.sdk.utils.AppLogger;

class JsonErrorListener implements Response.ErrorListener {
    final VolleyController controller;
    final ResponseCallback callback;

    JsonErrorListener(VolleyController controller, ResponseCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logError("Error: ", error.getMessage());
        ResponseResult staData = new ResponseResult(false);
        // ParseError arrives when parseNetworkResponse could not decode the body; timeouts,
        // connection and HTTP status errors take the network branch.
        if (error instanceof ParseError) {
            staData.setParseFailed(error.getMessage());
        } else {
            staData.setNetworkFailed(error.getMessage());
        }
        if (callback != null) {
            callback.onFailure(staData);
        }
    }
}
