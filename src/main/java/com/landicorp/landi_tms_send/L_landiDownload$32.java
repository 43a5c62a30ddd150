/*
 * After a 200 ms sleep, which an interrupt only cuts short, opens mSendFrameBlockConditione and
 * then reports error code -14 to dlCallback when it is set.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$32 extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$32(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		landiDownload.mSendFrameBlockConditione.open();
		if (landiDownload.dlCallback != null) {
			landiDownload.dlCallback.onDownloadError(-14);
		}
	}
}
