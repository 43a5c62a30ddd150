/*
 * Serialises one display line for BasicReader.displayFormattedLines as position bytes, a one-byte
 * length and the text encoded in the reader's charset.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.BasicReader;

import java.nio.charset.Charset;

/**
 * 屏幕显示行: line, column, then the text in the reader's charset.
 */
public class MPosScreenLine {

	private final byte line;
	private final byte column;
	private final String text;

	public MPosScreenLine(byte line, byte column, String text) {
		this.line = line;
		this.column = column;
		this.text = text;
	}

	/** line column length text, the text cut to 255 bytes. */
	public byte[] toByteArray() {
		byte[] content = text.getBytes(Charset.forName(BasicReader.getCharset()));
		// The length must fit in one byte: 300 encoded bytes are cut to 255, and the rest are
		// dropped.
		int length = Math.min(content.length, 255);
		byte[] bytes = new byte[3 + length];
		bytes[0] = line;
		bytes[1] = column;
		bytes[2] = (byte) length;
		System.arraycopy(content, 0, bytes, 3, length);
		return bytes;
	}
}
