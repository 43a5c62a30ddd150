/*
 * Defines the one-byte type codes held in L_CommData, where COMMAND and NAK carry no payload.
 */
package com.landicorp.landi_tms_send;

public class L_CommDataFormat {

	public static final byte COMMAND = 0x41;
	public static final byte CANCEL = 0x43;
	public static final byte DATA = 0x44;
	public static final byte MESSAGE = 0x4D;
	public static final byte NAK = 0x4E;
	public static final byte PARAMATER = 0x50;
	public static final byte SHUTDOWN = 0x53;

}
