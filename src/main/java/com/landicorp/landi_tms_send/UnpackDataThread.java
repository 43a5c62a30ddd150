/*
 * Runs a looper thread whose handler, stored in landiDownload.mUnpackDataHandler, parses incoming
 * Bluetooth frames off the sender's thread. A message with what 2 carries a byte array that goes
 * to UnPackBluetoothFrame; a L_FrameParseException is passed on to the static control handler as
 * arg1 7. Other what values are ignored.
 */
package com.landicorp.landi_tms_send;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UnpackDataThread extends Thread
{
    final L_landiDownload landiDownload;
    
    UnpackDataThread(L_landiDownload landiDownload)
    {
        this.landiDownload=landiDownload;
    }
	public void run() 
	{
		Looper.prepare();
		// Created after Looper.prepare so it binds to this thread's looper; the field is set only
		// once the thread runs, not when start() returns.
		landiDownload.mUnpackDataHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				// arg1 is only logged; the parse uses the array's own length.
				L_BluetoothLog.d("landiDownload", "UnpackDataThread handleMessage data len=:" + msg.arg1);
				switch (msg.what) 
				{
					case 2:
						
						byte[] data = (byte[]) msg.obj;
						L_BluetoothLog.d("landiDownload", "data len=" + data.length);
						try 
						{
							landiDownload.UnPackBluetoothFrame(data, data.length);	
						} 
						catch (L_FrameParseException e)
						{							
							L_BluetoothLog.e("landiDownload", e.toString());
							if (L_landiDownload.mCtrlHandler != null)
							{
								Message msg2;
								msg2 = L_landiDownload.mCtrlHandler.obtainMessage();
								msg2.arg1 = 7;
								msg2.obj = null;
								msg2.sendToTarget();
							}
						}
						break;
			
					default:
						break;
				}
			}
		};

		Looper.loop();
	}
}
