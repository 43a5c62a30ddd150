/*
 * Single entry point for the SDK's HTTP traffic. init(Application) must run before getInstance,
 * which otherwise returns null. The constructor builds two request queues over CustomHttpStack, an
 * ImageLoader backed by BitmapCache, and the Gson that this package's listeners read through the
 * static field. post, postWithPriority and sendRequest wrap form parameters in a JsonParamsRequest
 * with the JSON listeners; upload and uploadFiles build a JsonMultipartRequest with the upload
 * listeners. addToQueue tags each request and routes it to its queue.
 */
package com.zaltedex.mpos.sdk.network.volley;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import com.zaltedex.mpos.sdk.network.volley.cache.BitmapCache;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 网络请求管理类
 *
 */
public class VolleyController {

    private RequestQueue requestQueue;//普通网络请求队列
    /**
     * Each Volley RequestQueue has its own dispatcher threads, so uploads here do not wait behind
     * ordinary requests, and ordinary requests do not wait behind uploads.
     */
    private RequestQueue uploadRequestQueue;//上传网络请求队列
    private ImageLoader imageLoader;
    private static VolleyController instance;

    /**
     * Static so listeners can parse without a controller reference; it stays null until the
     * constructor runs.
     */
    static Gson gson;

    private Application application;

    private VolleyController(Application application) {
        this.application = application;
        instance = this;
        requestQueue = Volley.newRequestQueue(application,new CustomHttpStack());
        uploadRequestQueue = Volley.newRequestQueue(application,new CustomHttpStack());//上传使用单独的请求队列
        // Image requests share the general queue, not the upload queue.
        imageLoader = new ImageLoader(this.requestQueue, new BitmapCache());
        gson = new Gson();
    }

    public static void init(Application application) {
        // Later calls are ignored, so the first Application passed is kept.
        if (instance == null)
            instance = new VolleyController(application);
    }

    public static synchronized VolleyController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(application);
        return requestQueue;
    }

    public RequestQueue getUploadRequestQueue() {
        AppLogger.logDebug("VolleyController","getUploadRequestQueue");
        if(uploadRequestQueue == null) {
            uploadRequestQueue = Volley.newRequestQueue(application,new CustomHttpStack());
        }
        return uploadRequestQueue;
    }

    public <T> void addToQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to "VolleyController"; the tag lets a caller cancel a
        // group of requests with RequestQueue.cancelAll(tag).
        request.setTag(TextUtils.isEmpty(tag) ? "VolleyController" : tag);
        // Routing is by class: only JsonMultipartRequest instances, subclasses included, go to the
        // upload queue.
        if (request instanceof JsonMultipartRequest) {
            getUploadRequestQueue().add(request);
        } else {
            getRequestQueue().add(request);
        }
    }

    /**
     * post请求数据
     */
    public <T> void post(String url, Map<String, String> requestMap, Type responseType, ResponseCallback<T> callback) {
        // Uses the tag "post", the request's own priority and retry policy, and turns caching on.
        sendRequest("post", url, requestMap, responseType, callback, null, null, true);
    }

    public <T> void postWithPriority(String tag, String url, HashMap<String, String> requestMap, Type responseType, ResponseCallback<T> callback, Request.Priority priority) {
        sendRequest(tag, url, requestMap, responseType, callback, priority, null, true);
    }



    /**
     * 发送请求数据
     *
     * @param tag          请求tag
     * @param url          请求网址
     * @param requestMap   请求参数
     * @param responseType 返回返回类型
     * @param callback     返回回调
     * @param priority     请求优先级
     * @param retryPolicy  请求失败重试
     * @param shouldCache  是否存缓存
     */
    public <T> void sendRequest(String tag, String url, Map<String, String> requestMap, final Type responseType, final ResponseCallback<T> callback, Request.Priority priority, RetryPolicy retryPolicy, boolean shouldCache) {
        JsonParamsRequest jsonParamsRequest = new JsonParamsRequest(
                url,
                requestMap,
                new JsonResponseListener(this, responseType, callback),
                new JsonErrorListener(this, callback));
        // With null arguments, the request's own priority and retryPolicy fields are applied, so
        // JsonParamsRequest supplies the defaults.
        if (priority != null)
            jsonParamsRequest.setPriority(priority);
        else
            jsonParamsRequest.setPriority(jsonParamsRequest.priority);

        if (retryPolicy != null)
            jsonParamsRequest.setRetryPolicy(retryPolicy);
        else
            jsonParamsRequest.setRetryPolicy(jsonParamsRequest.retryPolicy);

        // When true, Volley may answer this request from its cache.
        jsonParamsRequest.setShouldCache(shouldCache);
        VolleyController.getInstance().addToQueue(jsonParamsRequest, tag);
    }

    /**
     * 上传文件
     */
    public <T> void upload(String uploadURI, Map<String, String> requestMap, Map<String, String> stringFileMap, Type responseType, ResponseCallback<T> callback) {
        // Passes no File map and no priority; files come only from stringFileMap, under the fixed
        // tag "mpos-upload".
        uploadFiles("mpos-upload",uploadURI, requestMap, null, stringFileMap, responseType, callback, null);
    }

    /**
     * 上传文件
     *
     * @param tag           请求tag
     * @param uploadURI     上传网址
     * @param requestMap    请求请求参数
     * @param fileMap       需要上传文件的Map
     * @param stringFileMap 需要上传文件的Map,值为文件路径集合
     * @param responseType  返回类型
     * @param callback      返回回调
     * @param priority      优先级处理对象
     */
    public <T> void uploadFiles(String tag,String uploadURI, Map<String, String> requestMap, Map<String, File> fileMap, Map<String, String> stringFileMap, Type responseType, ResponseCallback<T> callback, Request.Priority priority) {
        AppLogger.logDebugFormatted("VolleyController", "上传参数:url:{0},params-Map:{1},\n files-Map:{2},\n strFiles-Map:{3}", uploadURI, requestMap, fileMap, stringFileMap);
        JsonMultipartRequest jsonMultipartRequest = new JsonMultipartRequest(
                uploadURI,
                requestMap,
                fileMap,
                stringFileMap,
                new UploadResponseListener(this, responseType, callback),
                new UploadErrorListener(this, callback));
        VolleyController.getInstance().addToQueue(jsonMultipartRequest, tag);
    }

}
