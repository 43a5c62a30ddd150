/*
 * Volley request that sends form parameters, by default as a POST, and parses the reply body as a
 * JSON object. The queue calls getHeaders and getParams while sending, then parseNetworkResponse.
 * It then calls deliverResponse with the parsed object, which reaches the listener through the
 * overridable notifyResponse.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamsRequest extends Request<JSONObject> {

    private String logTag = JsonParamsRequest.class.getSimpleName();

    private Listener<JSONObject> listener;
    Map<String, String> params;
    public Priority priority = Priority.NORMAL;
    /**
     * Sets a 60-second timeout per attempt and a retry count of -1. The initialiser runs before
     * the constructor body, which is why setRetryPolicy there sees this object. Reassigning the
     * field later does not change the policy already set.
     */
    public RetryPolicy retryPolicy = new DefaultRetryPolicy(60 * 1000, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    public JsonParamsRequest(int method, String url, Map<String, String> params, Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        setRetryPolicy(retryPolicy);
    }

    public JsonParamsRequest(String url, Map<String, String> params, Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, params, listener, errorListener);
    }

    @Override
    protected void deliverResponse(JSONObject jsonObject) {
        notifyResponse(jsonObject);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a fresh map on each call, holding only these two headers.
        Map<String, String> header = new HashMap<>();
        header.put("Charset", "utf-8");
        header.put("Accept-Encoding", "gzip,deflate");
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> validParams = new HashMap<String, String>();
        // params must not be null; entries with null values are left out of the request body, and
        // the caller's map is not changed.
        for(String key: params.keySet()){
            if(params.get(key) != null){
                validParams.put(key, params.get(key));
            }
        }
        return validParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Decodes the body as UTF-8 whatever the response headers say; text that is not valid
            // JSON becomes a ParseError for the error listener.
            String jsonString = new String(response.data,
                    "utf-8");
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    protected void notifyResponse(JSONObject response){
        listener.onResponse(response);
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
