/*
 * Runs a looper on its own thread and publishes the control handler bound to it; mCtrlHandler
 * stays null until run reaches that assignment.
 */
package com.landicorp.landi_tms_send;

import android.os.Looper;

class L_landiDownload$CtrlThread extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$CtrlThread(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		Looper.prepare();

		L_landiDownload.mCtrlHandler = new L_landiDownload$CtrlThread$1(this);

		Looper.loop();
	}
}
