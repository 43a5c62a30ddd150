/*
 * Models one frame and turns it into bytes. Fields are filled one by one through setters with no
 * checks, then toByteArray and toByteList lay them out in the same order: STX, type, frame number
 * high and low byte, length high and low byte, data, LRC, ETX, then any extension bytes. Neither
 * method derives the length or LRC from the data; both write whatever was set.
 */
package com.landicorp.landi_tms_send;

import java.util.ArrayList;
import java.util.List;

public class L_CommFrame {

	private byte frameSTX = 0;

	private byte frameETX = 0;

	/**
	 * Only the low 16 bits are written; any higher bits of the int are dropped.
	 */
	private int frameNumber = 0;

	/**
	 * Written big-endian as two bytes; nothing ties it to the size of frameData.
	 */
	private short frameLength = 0;

	private byte frameType = 0;

	private byte frameLRC = 0;

	private List<Byte> frameData = null;

	/**
	 * Optional bytes written after ETX; null means none, and the constructor leaves it null.
	 */
	private List<Byte> frameExtension = null;

	public L_CommFrame() {
		frameSTX = 0;
		frameETX = 0;
		frameNumber = 0;
		frameLength = 0;
		frameType = 0;
		frameLRC = 0;
		frameData = null;
	}

	public byte getFrameType() {
		return frameType;
	}

	public void setFrameType(byte frameType) {
		this.frameType = frameType;
	}

	public int getFrameNumber() {
		return frameNumber;
	}

	public void setFrameNumber(int frameNumber) {
		this.frameNumber = frameNumber;
	}

	public short getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(short frameLength) {
		this.frameLength = frameLength;
	}

	public byte getFrameLRC() {
		return frameLRC;
	}

	public void setFrameLRC(byte frameLRC) {
		this.frameLRC = frameLRC;
	}

	public byte getSTX() {
		return frameSTX;
	}

	public void setSTX(byte sTX) {
		frameSTX = sTX;
	}

	public byte getETX() {
		return frameETX;
	}

	public void setETX(byte eTX) {
		frameETX = eTX;
	}

	public List<Byte> getFrameExtension() {
		return frameExtension;
	}

	public void setFrameExtension(List<Byte> frameExtension) {
		this.frameExtension = frameExtension;
	}

	public List<Byte> getFrameData() {
		return frameData;
	}

	public void setFrameData(List<Byte> frameData) {
		this.frameData = frameData;
	}

	public byte[] toByteArray() {
		int size = 0;
		if (frameExtension != null) {
			size += frameExtension.size();
		}
		if (frameData != null) {
			size += frameData.size();
		}
		// Eight fixed bytes: STX, type, two number bytes, two length bytes, LRC and ETX. Example:
		// 3 data bytes and no extension give an 11-byte buffer.
		size += 8;
		byte[] buff = new byte[size];

		int index = 0;
		buff[index++] = frameSTX;
		buff[index++] = frameType;
		// Big-endian: a frame number of 0x0102 yields 0x01 then 0x02.
		buff[index++] = (byte) ((frameNumber >> 8) & 0xFF);
		buff[index++] = (byte) ((frameNumber) & 0xFF);
		// Shifting a short sign-extends, but masking with 0xFF keeps each byte exact, so a length
		// of -1 gives 0xFF, 0xFF.
		buff[index++] = (byte) ((frameLength >> 8) & 0xFF);
		buff[index++] = (byte) ((frameLength) & 0xFF);
		if (frameData != null) {
			for (int i = 0; i < frameData.size(); i++) {
				buff[index++] = frameData.get(i);
			}
		}

		buff[index++] = frameLRC;
		buff[index++] = frameETX;

		if (frameExtension != null) {
			for (int i = 0; i < frameExtension.size(); i++) {
				buff[index++] = frameExtension.get(i);
			}
		}

		return buff;
	}

	/**
	 * Yields the same byte sequence as toByteArray, as a list; addAll copies the elements, so
	 * later changes to the data or extension lists do not alter the result.
	 */
	public List<Byte> toByteList() {
		int size = 0;
		if (frameExtension != null) {
			size += frameExtension.size();
		}
		if (frameData != null) {
			size += frameData.size();
		}
		size += 8;
		List<Byte> result = new ArrayList<Byte>(size);
		result.add(frameSTX);
		result.add(frameType);
		result.add((byte) ((frameNumber >> 8) & 0xFF));
		result.add((byte) ((frameNumber) & 0xFF));
		result.add((byte) ((frameLength >> 8) & 0xFF));
		result.add((byte) ((frameLength) & 0xFF));

		if (frameData != null) {
			result.addAll(frameData);
		}

		result.add(frameLRC);
		result.add(frameETX);

		if (frameExtension != null) {
			result.addAll(frameExtension);
		}
		return result;
	}
}
