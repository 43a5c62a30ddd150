/*
 * Maps each kind of data object list (contact or contactless, online or response) to the one-byte
 * code returned by value().
 */
package com.landicorp.mpos.reader.model;

public enum DOLType {
	
	ONLINE_DOL((byte) 0x01),
	RESPONSE_DOL((byte) 0x02),
	CONTACTLESS_ONLINE_DOL((byte) 0x03),
	CONTACTLESS_RESPONSE_DOL((byte) 0x04);
	
	private byte value;

	private DOLType(byte value) {
		this.value = value;
	}
	
	public final byte value(){
		return this.value;
	}
}
