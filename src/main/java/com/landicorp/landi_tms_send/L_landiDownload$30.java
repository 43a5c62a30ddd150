/*
 * Runs on its own thread to report progress tempValue1+1+tempValue2 out of AllFileTotalFrame, read
 * when run executes; 4 and 10 give 15.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$30 extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$30(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		if (landiDownload.dlCallback != null) {
			landiDownload.dlCallback.onDownloadProgress(landiDownload.tempValue1+1+landiDownload.tempValue2,landiDownload.AllFileTotalFrame);
		}
	}
}
