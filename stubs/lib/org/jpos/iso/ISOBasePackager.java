package org.jpos.iso;

import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoValue;
import com.solab.iso8583.MessageFactory;
import com.solab.iso8583.parse.FieldParseInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for jPOS's ISOBasePackager (jPOS is AGPL and is not used). A subclass gives the field
 * formats with setFieldPackager (index = field number, 0 = the message type, 1 = the bitmap); the
 * packing and parsing are handed on to j8583 in binary form: message type as 2 BCD bytes when
 * field 0 is set, a binary bitmap, numeric fields BCD, lengths BCD.
 */
public class ISOBasePackager {
	private ISOFieldPackager[] fld;

	public void setFieldPackager(ISOFieldPackager[] fld) {
		this.fld = fld;
	}

	byte[] pack(Map<Integer, Object> fields) throws ISOException {
		IsoMessage message = new IsoMessage();
		message.setBinary(true);
		message.setBinaryBitmap(true);
		Object type = fields.get(0);
		message.setType(type == null ? 0 : Integer.parseInt((String) type, 16));
		try {
			for (Map.Entry<Integer, Object> field : fields.entrySet()) {
				if (field.getKey() > 1) {
					ISOFieldPackager p = format(field.getKey());
					message.setField(field.getKey(), new IsoValue<Object>(p.type, field.getValue(), p.type.needsLength() ? p.length : 0));
				}
			}
			byte[] data = message.writeData();
			return type == null ? Arrays.copyOfRange(data, 2, data.length) : data;
		} catch (RuntimeException e) {
			throw new ISOException("pack: " + e.getMessage(), e);
		}
	}

	/** Reads the message type (field 0) and the fields the bitmap names. */
	Map<Integer, Object> unpack(byte[] data) throws ISOException {
		MessageFactory<IsoMessage> factory = new MessageFactory<IsoMessage>();
		factory.setUseBinaryMessages(true);
		factory.setUseBinaryBitmap(true);
		Map<Integer, FieldParseInfo> parse = new HashMap<Integer, FieldParseInfo>();
		for (int i = 2; i < fld.length; i++) {
			if (fld[i] != null) {
				parse.put(i, FieldParseInfo.getInstance(fld[i].type, fld[i].length, "UTF-8", false));
			}
		}
		Map<Integer, Object> fields = new HashMap<Integer, Object>();
		try {
			int type = (data[0] & 0xff) << 8 | data[1] & 0xff;
			factory.setParseMap(type, parse);
			IsoMessage message = factory.parseMessage(data, 0);
			fields.put(0, String.format("%04X", type));
			for (int i = 2; i < fld.length; i++) {
				if (message.hasField(i)) {
					Object value = message.getObjectValue(i);
					fields.put(i, value instanceof byte[] ? value : message.getField(i).toString());
				}
			}
		} catch (Exception e) {
			throw new ISOException("unpack: " + e.getMessage(), e);
		}
		return fields;
	}

	private ISOFieldPackager format(int field) throws ISOException {
		if (field >= fld.length || fld[field] == null) {
			throw new ISOException("no format for field " + field, null);
		}
		return fld[field];
	}
}
