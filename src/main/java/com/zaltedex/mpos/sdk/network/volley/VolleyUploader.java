/*
 * Uploads one file with OkHttp as a multipart form and reports back on the main thread. upload
 * builds the body and enqueues the call. OkHttp calls back on its own thread, and both outcomes
 * are posted to the MAIN handler before the caller's callback runs. One OkHttpClient is shared by
 * all uploads.
 */
package com.zaltedex.mpos.sdk.network.volley;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * 用 okhttp 上传一个文件(multipart 表单，附带表单参数)；应答按 {@link ResponseResult} 解析，
 * 回调在主线程。
 */
public class VolleyUploader {

    public interface UploadCallback<T> {
        void onFailure(Request request, Exception e);

        void onSuccess(T response);
    }

    public static class FormParam {
        final String name;
        final String value;

        public FormParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void upload(String url, final UploadCallback<T> callback, File file, String fileField,
                                  FormParam... params) throws IOException {
        // Checked before anything is sent: a missing path or a directory throws IOException to the
        // caller instead of reaching onFailure.
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (FormParam p : params) {
            body.addFormDataPart(p.name, p.value);
        }
        // The file part is added after all form parameters, under the field name fileField.
        body.addFormDataPart(fileField, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request failed, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(failed, e);
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Response response) throws IOException {
                // Every HTTP status lands here and its body is parsed the same way; an empty body
                // makes Gson return null, which is passed to onSuccess.
                final T result;
                try {
                    // Only ResponseResult is parsed, so T should be ResponseResult; with the raw
                    // class, data holds Gson's untyped form, such as a map for a JSON object.
                    result = (T) new Gson().fromJson(response.body().string(), ResponseResult.class);
                } catch (RuntimeException e) {
                    // Malformed JSON goes through onFailure with the original request, so the
                    // caller sees it on the main thread like a network error.
                    onFailure(request, new IOException(e));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }
}
