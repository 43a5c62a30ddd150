package com.landicorp.landi_tms_send;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class L_landiDownload$ExchangeThread extends Thread {
	final L_landiDownload landiDownload;
	private BluetoothSocket mmSocket;
	private final InputStream mmInStream;
	private final OutputStream mmOutStream;

	public L_landiDownload$ExchangeThread(L_landiDownload landiDownload, BluetoothSocket socket) {
		this.landiDownload = landiDownload;
		L_BluetoothLog.d("landiDownload", "create ExchangeThread");
		mmSocket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		// Get the BluetoothSocket input and output streams
		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
			L_BluetoothLog.e("landiDownload", "temp sockets not created", e);
		}

		// Both streams stay null if getting them from the socket threw.
		mmInStream = tmpIn;
		mmOutStream = tmpOut;
	}

	/**
	 * Hands what the terminal sends to the unpack thread, in order, until cancel() or the end of
	 * the stream.
	 */
	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		try {
			int bytes;
			while ((bytes = mmInStream.read(buffer)) > 0 && !isInterrupted()) {
				byte[] data = new byte[bytes];
				System.arraycopy(buffer, 0, data, 0, bytes);
				landiDownload.mUnpackDataHandler.obtainMessage(2, bytes, 0, data).sendToTarget();
			}
		} catch (IOException e) {
			L_BluetoothLog.d("landiDownload", "ExchangeThread ends: " + e);
		}
	}

	public void write(byte[] buffer) {
		try {
			mmOutStream.write(buffer);
		} catch (IOException e) {
			L_BluetoothLog.e("landiDownload", "Exception during write", e);
			// A write failure is dropped silently when the control thread has not yet created its
			// handler.
			if (L_landiDownload.mCtrlHandler != null) {
				Message message = L_landiDownload.mCtrlHandler.obtainMessage();
				// The control handler dispatches on arg1, and 20 is the value sent for a failed
				// write.
				message.arg1 = 20;
				message.obj = null;
				message.sendToTarget();
			}

		}
	}

	/**
	 * Ends the reading only; the socket stays open for the next download.
	 */
	public void cancel() {
		interrupt();
	}

}
