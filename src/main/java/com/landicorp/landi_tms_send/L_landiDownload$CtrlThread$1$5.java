/*
 * Once started, reports error code -11 to the download's dlCallback, reached through
 * handler.ctrlThread, and does nothing when dlCallback is null.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$CtrlThread$1$5 extends Thread {
	final L_landiDownload$CtrlThread$1 handler;

	L_landiDownload$CtrlThread$1$5(L_landiDownload$CtrlThread$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.ctrlThread.landiDownload.dlCallback!= null) {
			handler.ctrlThread.landiDownload.dlCallback.onDownloadError(-11);
		}
	}
}
