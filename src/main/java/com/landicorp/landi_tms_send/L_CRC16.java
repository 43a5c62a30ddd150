/*
 * Computes a 16-bit CRC with polynomial 0x1021 and start value 0xFFFF, taking each byte's bits
 * most significant first, with no final XOR.
 */
package com.landicorp.landi_tms_send;

public class L_CRC16 {

	private int gPloy = 0x1021;

	/**
	 * @param data 校验元数组
	 * @return CRC校验码
	 */
	public short getCrc(byte[] data) {
		short crc = (short) 0xFFFF;

		for (int i = 0; i < data.length; i++) {
			// Each input byte is XORed into the high byte of the register before its eight shift
			// steps; an empty array returns the start value, (short) -1.
			crc = (short) (crc ^ (data[i] << 8));
			for (int j = 0; j < 8; j++) {
				if ((crc & 0x8000) != 0) {
					crc = (short) ((crc << 1) ^ gPloy);
				} else
					crc <<= 1;
			}
		}
		return crc;
	}

}
