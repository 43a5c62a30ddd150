/*
 * Turns command ids into request packets and raw answers into response packets. packet uses the
 * top four of the id's five bytes as CLA, INS, P1 and P2, passes a fixed 0x00 as its last argument
 * and ignores the id's lowest byte.
 */
package com.landicorp.mpos.reader;

import com.landicorp.mpos.reader.model.BasicRequestPacket;
import com.landicorp.mpos.reader.model.BasicResponsePacket;

/**
 * 指令封包: the reader's base commands (CLA FF) and the unpacking of every answer. A command's id
 * is CLA INS P1 P2 and a zero byte, so the id gives the packet header (0xFF80000000 is FF 80 00
 * 00). The maker's own commands are in the subclasses.
 */
public class BasicPacker {

	public AbstractPacket packetGetDeviceInfo() {
		return packet(0xFF80000000L, null);
	}

	/** The command with the header its id names; data may be null. */
	public AbstractPacket packet(long commandId, byte[] data) {
		// Example: 0xFF8A050100 shifts out to FF, 8A, 05 and 01.
		return new BasicRequestPacket((byte) (commandId >> 32), (byte) (commandId >> 24),
				(byte) (commandId >> 16), (byte) (commandId >> 8), data, (byte) 0x00);
	}

	/** data is the answer's data followed by SW1 SW2. */
	public BasicResponsePacket unpacketCmd(byte[] data) {
		return (BasicResponsePacket) new BasicResponsePacket().fromBytes(data);
	}
}
