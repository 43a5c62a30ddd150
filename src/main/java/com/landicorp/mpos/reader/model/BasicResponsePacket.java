/*
 * Holds a reader response as payload data plus the two trailing status bytes SW1 and SW2, and
 * converts between that form and raw bytes.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.AbstractPacket;

public class BasicResponsePacket extends AbstractPacket{

	private static final String DEBUG_TAG = "BasicResponPacket";
	
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public byte getSw1() {
		return sw1;
	}
	public void setSw1(byte sw1) {
		this.sw1 = sw1;
	}
	public byte getSw2() {
		return sw2;
	}
	public void setSw2(byte sw2) {
		this.sw2 = sw2;
	}

	private byte[] data;
	private byte sw1;
	private byte sw2;
	
	@Override
	public byte[] toBytes() {
		
		int destPos = 0;
		
		int resultLen = 0;
		if(data != null){
			resultLen = data.length + 2;
		}
		
		byte[] result = new byte[resultLen];
		// The payload comes first, then SW1 and SW2, matching the layout that fromBytes reads.
		System.arraycopy(data, 0, result, destPos, data.length);
		destPos += data.length;
		
		result[destPos++] = sw1;
		result[destPos++] = sw2;
		return result;
	}

	@Override
	public AbstractPacket fromBytes(byte[] data) {
		// The last two bytes are the status bytes; for example, {0x01, 0x02, 0x90, 0x00} gives
		// data {0x01, 0x02}, SW1 0x90 and SW2 0x00. Input shorter than two bytes throws.
		setSw2(data[data.length - 1]);
		setSw1(data[data.length - 2]);
		
		// A two-byte input yields an empty, non-null data array.
		byte[] responseData  = new byte[data.length - 2];
		System.arraycopy(data, 0, responseData, 0, responseData.length);
		this.setData(responseData);
		return this;
	}
}
