/*
 * One key and its check value, encoded as two length-prefixed byte runs.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 密钥
 *
 */
public class KeyPart implements Serializable {
	private static final long serialVersionUID = 1L;
	public byte[] key;
	public byte[] checkValue;
	final MPosKeyCipher cipher;

	public KeyPart(MPosKeyCipher cipher) {
		this.cipher = cipher;
	}

	public boolean isIncomplete() {
		return key == null
				|| checkValue == null;
	}

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();

		// write(int) keeps only the low 8 bits, so each length takes one byte. A 16-byte key plus
		// a 4-byte check value gives 0x10, 16 bytes, 0x04, 4 bytes. A null key or checkValue
		// throws NullPointerException.
		bao.write(key.length);
		bao.write(key);

		bao.write(checkValue.length);
		bao.write(checkValue);
		return bao.toByteArray();
	}
}
