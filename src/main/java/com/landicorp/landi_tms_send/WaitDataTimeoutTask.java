/*
 * Timer task that, when a data wait runs out, posts a message with arg1 14 to L_landiDownload's
 * static control handler, holding mSendingLock while posting like the acknowledgement timeout
 * does.
 */
package com.landicorp.landi_tms_send;

import android.os.Message;

import java.util.TimerTask;

class WaitDataTimeoutTask extends TimerTask
{
    final L_landiDownload landiDownload;

    WaitDataTimeoutTask(L_landiDownload landiDownload) 
    {
        super();
        this.landiDownload = landiDownload;
    }

    public void run() 
    {
        landiDownload.mSendingLock.lock();
        if (L_landiDownload.mCtrlHandler != null) 
        {
            Message msg = L_landiDownload.mCtrlHandler.obtainMessage();
            msg.arg1 = 14;
            msg.obj = null;
            msg.sendToTarget();
        }
        landiDownload.mSendingLock.unlock();
    }
}
