package org.jpos.iso;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for jPOS's ISOMsg (jPOS is AGPL and is not used): the fields of one ISO 8583 message
 * (field 0 = message type), packed and unpacked by its packager.
 */
public class ISOMsg {
	private Map<Integer, Object> fields = new TreeMap<Integer, Object>();
	private ISOBasePackager packager;

	public void setPackager(ISOBasePackager packager) {
		this.packager = packager;
	}

	public void set(int fldno, String value) {
		put(fldno, value);
	}

	public void set(int fldno, byte[] value) {
		put(fldno, value);
	}

	private void put(int fldno, Object value) {
		if (value == null) {
			fields.remove(fldno);
		} else {
			fields.put(fldno, value);
		}
	}

	public boolean hasField(int fldno) {
		return fields.containsKey(fldno);
	}

	/** A binary field reads as hex, as in jPOS. */
	public String getString(int fldno) {
		Object value = fields.get(fldno);
		if (value instanceof byte[]) {
			StringBuilder hex = new StringBuilder();
			for (byte b : (byte[]) value) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		}
		return (String) value;
	}

	public byte[] getBytes(int fldno) {
		Object value = fields.get(fldno);
		return value instanceof String ? ((String) value).getBytes(StandardCharsets.ISO_8859_1) : (byte[]) value;
	}

	public byte[] pack() throws ISOException {
		return packager.pack(fields);
	}

	public void unpack(byte[] b) throws ISOException {
		fields = new TreeMap<Integer, Object>(packager.unpack(b));
	}
}
