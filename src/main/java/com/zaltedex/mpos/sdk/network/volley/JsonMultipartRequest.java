/*
 * Multipart upload request whose reply body is decoded into a JSONObject; VolleyController sends
 * every instance of it to the separate upload queue. The decoded object reaches
 * UploadResponseListener, while a body that cannot be decoded reaches UploadErrorListener as a
 * ParseError.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 上传图片(文件)
 *
 */
public class JsonMultipartRequest extends CompanyBranchAdapter<JSONObject> {
    String tag = "StringMultiPartRequest";

    public JsonMultipartRequest(String url, Map<String, String> map, Map<String, File> fileMap, Map<String, String> stringFileMap, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, map, fileMap, stringFileMap, listener, errorListener);

    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            AppLogger.logDebug(tag, "返回的数据:" + response.toString());
            // The body is read as UTF-8 whatever charset the response headers name.
            String jsonString = new String(response.data, "utf-8");
            // parseCacheHeaders builds the cache entry from the response headers, so Volley's
            // caching follows what the server sends.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
