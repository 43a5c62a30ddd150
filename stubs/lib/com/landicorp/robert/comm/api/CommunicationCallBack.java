package com.landicorp.robert.comm.api;

/**
 * Stand-in for the Landi link library's CommunicationCallBack (the library is not available):
 * how the link reports an exchange. It may call back on any thread.
 */
public interface CommunicationCallBack {

	void onError(int code, String description);

	void onProgress(byte[] data);

	/** A whole frame from the device, header included. */
	void onReceive(byte[] data);

	void onSendOK();

	void onTimeout();
}
