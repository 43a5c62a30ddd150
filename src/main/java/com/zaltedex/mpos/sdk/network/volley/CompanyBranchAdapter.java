/*
 * Builds a multipart POST body in memory for Volley. Each non-null form parameter becomes a text
 * part and each file a binary part, and a closing boundary ends the body. The constructor merges
 * both file maps into files, getBody reads every file fully when Volley asks for the body, and
 * deliverResponse hands the parsed result to the listener.
 */
package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart/form-data 上传请求：表单参数，加上文件(fileMap 为文件，stringFileMap 为文件路径)，
 * 各以 map 的键为域名。
 */
public abstract class CompanyBranchAdapter<T> extends Request<T> {
    private static final String BOUNDARY = "----mpos-upload-boundary";
    private final Map<String, String> params;
    private final Map<String, File> files = new HashMap<String, File>();
    private final Response.Listener<T> listener;

    public CompanyBranchAdapter(String url, Map<String, String> params, Map<String, File> fileMap,
                                Map<String, String> stringFileMap, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
        if (fileMap != null) {
            files.putAll(fileMap);
        }
        if (stringFileMap != null) {
            for (Map.Entry<String, String> e : stringFileMap.entrySet()) {
                // Path entries are added after fileMap, so a key present in both maps keeps the
                // file from stringFileMap.
                files.put(e.getKey(), new File(e.getValue()));
            }
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (params != null) {
                // Parameters come first and null values are left out; for a=1 the part is the
                // boundary line, a Content-Disposition line with name="a", a blank line, then 1
                // and CRLF.
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n");
                    }
                }
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // The whole file is read into memory before the request is sent.
                body.write(Files.readAllBytes(e.getValue().toPath()));
                write(body, "\r\n");
            }
            // The boundary followed by -- marks the end of the multipart body.
            write(body, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so an unreadable file is reported through
            // it and the request fails.
            throw new AuthFailureError("read upload file failed", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
