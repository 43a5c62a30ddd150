/*
 * Decodes the first byte of a reader capability array into eight feature flags at construction and
 * renders them as text.
 */
package com.landicorp.mpos.reader.model;

public class MPosCapability {

	public boolean isSupportAudio;
	/**
	 * 是否支持蓝牙
	 */
	public boolean isSupportBlueTooth;
	/**
	 * 是否支持Usb
	 */
	public boolean isSupportUSB; 
	/**
	 * 是否支持磁条卡
	 */
	public boolean isSupportMagCard;
	/**
	 * 是否支持接触式ic卡
	 */
	public boolean isSupportICCard;
	/**
	 * 是否支持非接触式ic卡
	 */
	public boolean isSupportRFCard;
	/**
	 * 是否支持打印
	 */
	public boolean isSupportPrint;
	/**
	 * 是否支持电子签名
	 */
	public boolean isSupportElecSign; 

	/**
	 * Bits are numbered 1 to 8 from the least significant; for example, 0xA0 (1010 0000) sets only
	 * audio (bit 8) and USB (bit 6). The array needs at least one byte, and any later bytes are
	 * ignored.
	 */
	public MPosCapability(byte[] capability) {
		this.capability = capability;
		isSupportAudio = isBitSet(1, 8);
		isSupportBlueTooth = isBitSet(1, 7);
		isSupportUSB = isBitSet(1, 6);
		isSupportMagCard = isBitSet(1, 5);
		isSupportICCard = isBitSet(1, 4);
		isSupportRFCard = isBitSet(1, 3);
		isSupportPrint = isBitSet(1, 2);
		isSupportElecSign = isBitSet(1, 1);
	}

	private byte[] capability;

	/**
	 * Reads the public flags rather than the array, so changes made to those fields after
	 * construction show up here.
	 */
	@Override
	public String toString() {
		return new StringBuilder("是否支持音频：").append(isSupportAudio ? "是" : "否")
				.append("\n是否支持蓝牙：").append(isSupportBlueTooth ? "是" : "否")
				.append("\n是否支持USB：").append(isSupportUSB ? "是" : "否")
				.append("\n是否支持磁条卡：").append(isSupportMagCard ? "是" : "否")
				.append("\n是否支持接触式IC卡：").append(isSupportICCard ? "是" : "否")
				.append("\n是否支持非接触式IC卡：").append(isSupportRFCard ? "是" : "否")
				.append("\n是否支持打印：").append(isSupportPrint ? "是" : "否")
				.append("\n是否支持电子签名：").append(isSupportElecSign ? "是" : "否")
				.append("\n")
				.toString();
	}

	/**
	 * 判断Mpos的第 b 个字节的第n个bit是不是为1
	 */
	private boolean isBitSet(int b, int n) {
		// Masks byte b-1 with the bit for n; the (byte) cast makes the bit-8 mask negative, which
		// still compares correctly against zero after promotion to int.
		return !((capability[b-1] & (byte) (1 << (n - 1))) == (byte) 0x00);
	}
}
