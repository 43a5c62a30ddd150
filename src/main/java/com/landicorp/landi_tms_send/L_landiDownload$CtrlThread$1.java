/*
 * Wakes the blocked sender when a failure is reported and starts the matching report thread. Each
 * message first goes through stopWaiting, which ends the wait with DOWNLOAD_TIMEOUT for codes 5
 * and 14 and with DOWNLOAD_ERROR otherwise. The switch starts a thread only when that wait was
 * still open, so one failure is reported at most once per frame.
 */
package com.landicorp.landi_tms_send;

import android.os.Handler;
import android.os.Message;

/**
 * The control handler on CtrlThread's looper. It takes the failures reported from the other
 * threads (arg1 5 ack timeout, 7 frame parse error, 14 data timeout, 20 write failure), releases
 * the sender waiting for an answer and reports the error code on a thread of its own.
 */
class L_landiDownload$CtrlThread$1 extends Handler {
	final L_landiDownload$CtrlThread ctrlThread;

	L_landiDownload$CtrlThread$1(L_landiDownload$CtrlThread ctrlThread) {
		this.ctrlThread = ctrlThread;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean timeout = msg.arg1 == 5 || msg.arg1 == 14;
		// A report that comes while no answer is awaited (a timer that fired as the answer came in)
		// is dropped.
		if (!ctrlThread.landiDownload.stopWaiting(timeout ? L_landiDownload$DownLoadState.DOWNLOAD_TIMEOUT
				: L_landiDownload$DownLoadState.DOWNLOAD_ERROR)) {
			return;
		}
		switch (msg.arg1) {
			case 5:
				// During the handshake, an answer timeout gets a report thread of its own.
				if (ctrlThread.landiDownload.mHandshaking) {
					new L_landiDownload$CtrlThread$1$6(this).start();
				} else {
					new L_landiDownload$CtrlThread$1$1(this).start();
				}
				break;
			case 7:
				new L_landiDownload$CtrlThread$1$3(this).start();
				break;
			case 14:
				new L_landiDownload$CtrlThread$1$7(this).start();
				break;
			case 20:
				new L_landiDownload$CtrlThread$1$5(this).start();
				break;
			default:
				break;
		}
	}
}
