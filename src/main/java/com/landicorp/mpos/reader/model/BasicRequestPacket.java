/*
 * Holds one reader command and serializes it as four header bytes, a two-byte big-endian data
 * length, the data and a trailing Le byte.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.AbstractPacket;

public class BasicRequestPacket extends AbstractPacket{
	
	private static final String DEBUG_TAG = "BasicRequestPacket";

	public BasicRequestPacket(){}
	public BasicRequestPacket( byte cla , byte ins , byte p1 , byte p2 , byte[] data , byte le) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		// Goes through setData so that length stays equal to the data size.
		this.setData(data);
		this.le = le;
		
	}

	private byte cla;
	private byte ins;
	private byte p1;
	private byte p2;
	private byte[] data;
	/**
	 * Cached data size used to size the output; only setData updates it, and it is zero for null
	 * data.
	 */
	private int length;
	private byte le;
	
	public byte getCla() {
		return cla;
	}
	public void setCla(byte cla) {
		this.cla = cla;
	}
	public byte getIns() {
		return ins;
	}
	public void setIns(byte ins) {
		this.ins = ins;
	}
	public byte getP1() {
		return p1;
	}
	public void setP1(byte p1) {
		this.p1 = p1;
	}
	public byte getP2() {
		return p2;
	}
	public void setP2(byte p2) {
		this.p2 = p2;
	}
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		if(data!=null){
			this.length = data.length;
			this.data = data;
		}else {
			this.length = 0;
			this.data = null;
		}
	}
	
	public byte getLe() {
		return le;
	}
	public void setLe(byte le) {
		this.le = le;
	}
	@Override
	public byte[] toBytes() {
		// Four header bytes, two length bytes and Le make seven; for example, three data bytes
		// give a ten-byte packet, while null or empty data gives seven.
		byte[] bytes = new byte[length + 7];
		bytes[0] = cla;
		bytes[1] = ins;
		bytes[2] = p1;
		bytes[3] = p2;
		int index = 4;
		
		if(length != 0){
			// High byte first, then low byte: 300 data bytes (0x012C) write 0x01, 0x2C, and only
			// the low 16 bits of the size fit.
			bytes[index++] = (byte)((data.length>>8) & 0xFF);
			bytes[index++] = (byte)(data.length & 0xFF);
			System.arraycopy(data, 0, bytes, index, data.length);
			index += data.length;
		}else {
			// Null or empty data still writes an explicit 00 00 length.
			bytes[index++] = 0;
			bytes[index++] = 0;
		}
		bytes[index] = le;
		return bytes;
	}
	
	@Override
	public AbstractPacket fromBytes(byte[] data) {
		return null;
	}
}
