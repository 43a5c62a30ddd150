/*
 * Timer task that, when an acknowledgement wait runs out, posts a message with arg1 5 to
 * L_landiDownload's static control handler. It holds mSendingLock while posting, so it cannot
 * interleave with other holders of that lock.
 */
package com.landicorp.landi_tms_send;

import android.os.Message;

import java.util.TimerTask;

class WaitAckTimeoutTask extends TimerTask
{
	final L_landiDownload landiDownload;
	WaitAckTimeoutTask(L_landiDownload landiDownload)
	{
	    super();
	    this.landiDownload=landiDownload;
	}
	public void run() 
	{
		landiDownload.mSendingLock.lock();
		if (L_landiDownload.mCtrlHandler != null) 
		{
			L_BluetoothLog.d("landiDownload", "WaitAckTimeoutTask-send ack timeout error handle event");
			Message msg = L_landiDownload.mCtrlHandler.obtainMessage();
			msg.arg1 = 5;
			msg.obj = null;
			msg.sendToTarget();
		}
		landiDownload.mSendingLock.unlock();
	}
}
