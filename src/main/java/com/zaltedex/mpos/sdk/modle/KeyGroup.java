/*
 * Pairs two KeyParts under one cipher and concatenates their encodings, first part then second.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class KeyGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	final MPosKeyCipher cipher;
	public KeyPart first;
	public KeyPart second;

	public boolean hasIncompletePart() {
		// True when both parts exist and at least one has both key and checkValue set; two fully
		// empty parts give false.
		return first != null
				&& second != null
				&& (!first.isIncomplete() || !second.isIncomplete());
	}

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// With a 16-byte key and a 4-byte check value in each part, each part encodes to 22 bytes,
		// giving 44 in all.
		bao.write(first.toBytes());
		bao.write(second.toBytes());
		return bao.toByteArray();
	}

	public KeyGroup(MPosKeyCipher cipher) {
		this.cipher = cipher;
		this.first = new KeyPart(cipher);
		this.second = new KeyPart(cipher);
	}
}
