/*
 * Builds device packets for display lines and print lines from one shared, stateless instance.
 */
package com.zaltedex.mpos.sdk.device;

import java.io.ByteArrayOutputStream;

/**
 * 打印行和显示行的报文：打印行为 1B 04 联 类型 对齐 字体 长度(2) 内容，显示行为 行 对齐 长度 内容。
 */
public class PrinterPacketBuilder {
	private static final PrinterPacketBuilder INSTANCE = new PrinterPacketBuilder();

	public static PrinterPacketBuilder getInstance() {
		return INSTANCE;
	}

	public byte[] build(byte line, byte align, byte[] text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(line);
		out.write(align);
		// The length takes a single byte; write keeps only its low eight bits.
		out.write(text.length);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	public byte[] build(byte page, byte type, byte align, byte font, byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The two-byte length is big-endian: 300 data bytes give 0x01 then 0x2C.
		out.write(new byte[] { 0x1B, 0x04, page, type, align, font, (byte) (data.length >> 8), (byte) data.length }, 0, 8);
		out.write(data, 0, data.length);
		return out.toByteArray();
	}
}
