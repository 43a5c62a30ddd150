/*
 * Runs on its own thread to report progress tempValue1+1 out of tempValue2, read when run
 * executes; 0 and 8 give 1 of 8.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$31 extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$31(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		if (landiDownload.dlCallback != null) {
			landiDownload.dlCallback.onDownloadProgress(landiDownload.tempValue1+1,landiDownload.tempValue2);
		}
	}
}
