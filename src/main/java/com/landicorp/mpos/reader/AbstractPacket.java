/*
 * Base for reader packets that convert themselves to and from raw bytes.
 */
package com.landicorp.mpos.reader;

public abstract class AbstractPacket {

	public abstract AbstractPacket fromBytes(byte[] data);
	
	public abstract byte[] toBytes();
}
