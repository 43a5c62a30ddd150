/*
 * Base for one line of print data. Subclasses set the page, data type, alignment, font and
 * content, and toByteArray turns them into a framed byte record. The three enums supply the fixed
 * byte codes written into that record.
 */
package com.landicorp.mpos.reader.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 打印模式设置基类
 * 
 */
public class MPosPrintLine implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum AlignPosition {
		MID((byte)0), LEFT((byte)1), RIGHT((byte)2);

		private byte value;
		private AlignPosition(byte value) {
			this.value = value;
		}
		public final byte toByte() { return value; }
	}

	public enum Font {
		NORMAL((byte)0), ZOME2X2((byte)1), ZOME3X3((byte)2),
		ZOME1X1((byte)0x11), ZOME1X2((byte)0x12), ZOME1X3((byte)0x13),
		ZOME2X1((byte)0x21), ZOME2X3((byte)0x23),
		ZOME3X1((byte)0x31), ZOME3X2((byte)0x32);

		private byte value;
		private Font(byte value) {
			this.value = value;
		}
		public final byte toByte() { return value; }
		public final void setByte(byte value) { this.value = value; }
	}

	public enum DataType {
		TEXT((byte)0), QRCODE((byte)1), ELEC_SIGN_CACHE((byte)2);

		private byte value;
		private DataType(byte value) {
			this.value = value;
		}
		public final byte toByte() { return value; }
	}

	/*行编号*/
	protected byte page;
	/*类型*/
	protected DataType type;
	/*对齐方式*/
	protected AlignPosition alignPos;
	/*当前行字符的字号*/
	protected Font font;
	/*数据*/
	protected byte[] content;

	protected MPosPrintLine() {

	}

	/**
	 * The record is 0x1B, 0x04, page, type, alignment, font, the content length as a high byte
	 * then a low byte, and then the content. For 300 bytes of content the length bytes are 1 and
	 * 44 (300/256 and 300%256). type, alignPos, font and content must all be non-null here.
	 */
	public byte[] toByteArray() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(0x1B); // 固定0x1B
		os.write(0x04);

		os.write(page);
		os.write(type.toByte());
		os.write(alignPos.toByte());
		os.write(font.toByte());
		os.write((byte)(content.length/256));
		os.write((byte)(content.length%256));

		try {
			os.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return os.toByteArray();
	}
}
