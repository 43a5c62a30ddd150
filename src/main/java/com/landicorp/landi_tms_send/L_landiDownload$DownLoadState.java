package com.landicorp.landi_tms_send;

/**
 * Six named download states; declaration order fixes their ordinal values.
 */
enum L_landiDownload$DownLoadState {
	DOWNLOAD_START,
	DOWNLOAD_END,
	DOWNLOAD_SEND_OK,
	DOWNLOAD_RECEIVE,
	DOWNLOAD_TIMEOUT,
	DOWNLOAD_ERROR
}
