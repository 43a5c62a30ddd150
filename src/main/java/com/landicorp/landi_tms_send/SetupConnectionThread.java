/*
 * Connects a Bluetooth socket on a background thread and reports the result to the owning
 * L_landiDownload through its fields. run waits three seconds, calls connect, then sets
 * mSetupConnectionSuccess and opens mSetupConnectionCondition so a thread blocked on that
 * condition can read the result. On failure it also cancels and clears
 * landiDownload.mSetupConnectionThread. cancel closes the socket, holding msocketLock if it can
 * get it within one second.
 */
package com.landicorp.landi_tms_send;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class SetupConnectionThread extends Thread
{
    final L_landiDownload landiDownload;
	private BluetoothSocket mmSocket;
	
	public SetupConnectionThread(L_landiDownload landiDownload,BluetoothSocket connectSocket) 
	{
	    this.landiDownload=landiDownload;
		this.mmSocket = connectSocket;
	}

	public void run() 
	{
		// Cleared by a null socket or any caught exception, so only a finished connect() leaves it
		// true.
		boolean isSuccess = true;
		L_BluetoothLog.i("landiDownload", "BEGIN ConnectThread ");
		try 
		{
			if(mmSocket==null)
			{
				L_BluetoothLog.e("landiDownload", "mmSocket == null--1--");
				isSuccess=false;
			}
			else
			{		
				// An interrupt during this pause lands in the InterruptedException branch and is
				// reported as a failed connection.
				Thread.sleep(3000);
				L_BluetoothLog.d("landiDownload", "BEGIN mmSocket.connect()");
				mmSocket.connect();
			}
		} 
		catch (IOException e) 
		{			
			L_BluetoothLog.e("landiDownload","connect failed--1--IOException--message="+e.getMessage());			
			isSuccess=false;
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
			L_BluetoothLog.e("landiDownload","connect failed--1--InterruptedException");
			isSuccess=false;			
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			isSuccess=false;
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
			L_BluetoothLog.e("landiDownload","connect failed--2--NullPointerException");
			isSuccess=false;
		}
		if(isSuccess==false)
		{
			L_BluetoothLog.e("landiDownload","connect failed");
			if(landiDownload.mSetupConnectionThread!=null)
			{
				// Cancels whichever thread is stored in landiDownload, which may be this one,
				// closing that thread's socket.
				landiDownload.mSetupConnectionThread.cancel();
			}
			landiDownload.mSetupConnectionThread=null;
			// The flag is written before open() so a thread released by the condition finds it
			// already set.
			landiDownload.mSetupConnectionSuccess=false;
			landiDownload.mSetupConnectionCondition.open();
		}
		else
		{
			L_BluetoothLog.e("landiDownload","connect ok");
			landiDownload.mSetupConnectionSuccess=true;
			landiDownload.mSetupConnectionCondition.open();
		}
	}
	public void cancel() 
	{
		try 
		{
			L_BluetoothLog.d("landiDownload","SetupConnectionThread--cancel()");
			boolean isLocked=false;
			try 
			{
				// Waits at most one second; on timeout or interrupt the socket is still closed,
				// only without the lock, and unlock is then skipped.
				isLocked=landiDownload.msocketLock.tryLock(1,TimeUnit.SECONDS);
			} 
			catch (InterruptedException e) 
			{					
				e.printStackTrace();
				isLocked=false;
			}
			L_BluetoothLog.d("landiDownload","SetupConnectionThread--cancel()--get socketObjectLock");
			if (mmSocket != null) 
			{
				mmSocket.close();
				mmSocket = null;
			}
			
			if(isLocked)
			{
				landiDownload.msocketLock.unlock();
			}					
		}
		catch (IOException e) 
		{
			// A close failure is only logged, and mmSocket keeps its reference.
			L_BluetoothLog.e("landiDownload", "unable to close socket,socket during connection failure", e);
		}
	}	
}
