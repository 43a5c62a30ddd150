/*
 * Once started, logs and then reports error code -12 to the download's dlCallback, reached through
 * handler.ctrlThread; when dlCallback is null it only logs that, so the missing callback shows up
 * in the log.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$CtrlThread$1$6 extends Thread {
	final L_landiDownload$CtrlThread$1 handler;

	L_landiDownload$CtrlThread$1$6(L_landiDownload$CtrlThread$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.ctrlThread.landiDownload.dlCallback!= null) {
			
			L_BluetoothLog.d("landiDownload","call download callback--DOWNLOAD_ERROR_HANDSHARK_TIMEOUT");
			handler.ctrlThread.landiDownload.dlCallback.onDownloadError(-12);
		}else{
			L_BluetoothLog.d("landiDownload","dlCallback==null");
		}
	}
}
