/*
 * Receives a download's completion, an error code, or progress as current of total.
 */
package com.landicorp.landi_tms_send;

public interface L_DownloadCallback {
    void onDownloadComplete();
    void onDownloadError(int errorCode);
    void onDownloadProgress(int current,int total);
}
