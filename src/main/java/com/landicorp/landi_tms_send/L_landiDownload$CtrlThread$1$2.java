/*
 * Once started, reports error code -8 to the download's dlCallback, reached through
 * handler.ctrlThread; nothing happens when dlCallback is null.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$CtrlThread$1$2 extends Thread {
	final L_landiDownload$CtrlThread$1 handler;

	L_landiDownload$CtrlThread$1$2(L_landiDownload$CtrlThread$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.ctrlThread.landiDownload.dlCallback!= null) {
			handler.ctrlThread.landiDownload.dlCallback.onDownloadError(-8);
		}
	}
}
