/*
 * Checked exception carrying a message that names the bad byte or the mismatched LRC.
 */
package com.landicorp.landi_tms_send;

/**
 * Thrown by L_landiDownload.UnPackBluetoothFrame when the bytes read from the terminal do not
 * make a well-formed frame.
 */
class L_FrameParseException extends Exception {

	L_FrameParseException(String message) {
		super(message);
	}
}
