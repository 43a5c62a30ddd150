package com.landicorp.liu.comm.api;

import com.landicorp.landi_tms_send.L_DownloadCallback;

/**
 * Stand-in for the Landi link library's firmware download callback
 * com.landicorp.liu.comm.api.DownloadCallback (the library is not available). The project carries
 * the same contract as L_DownloadCallback (onDownloadProgress, onDownloadError,
 * onDownloadComplete), so this name is that type.
 */
public interface DownloadCallback extends L_DownloadCallback {
}
