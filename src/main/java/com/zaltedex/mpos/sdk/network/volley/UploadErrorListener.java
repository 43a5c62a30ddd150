/*
 * Maps a failed multipart upload the same way as ordinary requests: a Volley ParseError becomes a
 * parse failure and any other error a network failure, passed to onFailure.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltedex.mpos.sdk.utils.AppLogger;

class UploadErrorListener implements Response.ErrorListener {
	final VolleyController controller;
	final ResponseCallback callback;

	UploadErrorListener(VolleyController controller, ResponseCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        AppLogger.logError("Error: ", error.getMessage());
        ResponseResult staData = new ResponseResult(false);
        if (error instanceof ParseError) {
        	staData.setParseFailed(error.getMessage());
        } else {
        	staData.setNetworkFailed(error.getMessage());
        }
        // With a null callback the failure shows up only in the log line above.
        if (callback != null) {
        	callback.onFailure(staData);
        }
	}
}
