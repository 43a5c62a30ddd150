/*
 * Holds a key ciphertext package made of C_R1, a C_MK KeyInfo and four KeyGroups, each group
 * pairing a PIN KeyInfo with a MAC KeyInfo. check() confirms that every part is present.
 * CMKToBytes and keyCipherToBytes then flatten the parts into the byte blocks that
 * ZalteDexPacker.packetDownloadKey puts in its DF0D and DF0E tags.
 */
package com.landicorp.mpos.reader.zaltedex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 盛付通PIN、MAC密钥密文包
 * 
 * <li>构建该类时需要与服务器协商好正确的参数，若有疑问请与服务器方联系</li>
 */

public class ZalteDexKeyCipher implements Serializable {
	private static final long serialVersionUID = 1L;

	public byte[] C_R1;
	public KeyInfo C_MK;
	public KeyGroup keyGroup1;
	public KeyGroup keyGroup2;
	public KeyGroup keyGroup3;
	public KeyGroup keyGroup4;

	/**
	 * The constructor fills C_MK and all four groups with empty KeyInfo objects, so check() fails
	 * until every keyCipher and checkValue array is assigned; C_R1 must also be set.
	 */
	public ZalteDexKeyCipher() {
		C_MK = new KeyInfo(this);
		keyGroup1 = new KeyGroup(this);
		keyGroup2 = new KeyGroup(this);
		keyGroup3 = new KeyGroup(this);
		keyGroup4 = new KeyGroup(this);
	}

	public boolean check() {
		if (C_R1 == null || C_MK == null) {
			return false;
		}
		if (!C_MK.check()) {
			return false;
		}
		if(keyGroup1 == null || keyGroup2 == null || keyGroup3 == null || keyGroup4 == null){
			return false;
		}
		if ((!keyGroup1.check()) || (!keyGroup2.check()) || (!keyGroup3.check()) || (!keyGroup4.check())) {
			return false;
		}
		return true;
	}

	public byte[] CMKToBytes() throws IOException {
		return C_MK.toBytes();
	}

	/**
	 * Groups are written in order 1 to 4, each as PIN then MAC. With 16-byte ciphers and 4-byte
	 * check values, each KeyInfo takes 1+16+1+4 = 22 bytes, so the result is 4 × 44 = 176 bytes.
	 */
	public byte[] keyCipherToBytes() throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		bs.write(keyGroup1.toBytes());
		bs.write(keyGroup2.toBytes());
		bs.write(keyGroup3.toBytes());
		bs.write(keyGroup4.toBytes());
		return bs.toByteArray();
	}

	public class KeyInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		final ZalteDexKeyCipher cipher;
		public byte[] keyCipher;
		public byte[] checkValue;

		public KeyInfo(ZalteDexKeyCipher cipher) {
			this.cipher = cipher;
		}

		public KeyInfo() {
			this(ZalteDexKeyCipher.this);
		}

		public boolean check() {
			return keyCipher != null && checkValue != null;
		}

		/**
		 * Each array gets a one-byte length prefix. write(int) keeps only the low 8 bits, so an
		 * array must be at most 255 bytes for its prefix to match. A null array throws
		 * NullPointerException, which is why check() is called before encoding.
		 */
		public byte[] toBytes() throws IOException {
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			bs.write(keyCipher.length);
			bs.write(keyCipher);
			bs.write(checkValue.length);
			bs.write(checkValue);
			return bs.toByteArray();
		}
	}

	public class KeyGroup implements Serializable {
		private static final long serialVersionUID = 1L;
		final ZalteDexKeyCipher cipher;
		public KeyInfo pinKey;
		public KeyInfo macKey;

		public KeyGroup(ZalteDexKeyCipher cipher) {
			this.cipher = cipher;
			pinKey = new KeyInfo(cipher);
			macKey = new KeyInfo(cipher);
		}

		public KeyGroup() {
			this(ZalteDexKeyCipher.this);
		}

		public boolean check() {
			if (pinKey == null || macKey == null) {
				return false;
			}
			if (!pinKey.check()) {
				return false;
			}
			if (!macKey.check()) {
				return false;
			}
			return true;
		}

		public byte[] toBytes() throws IOException {
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			bs.write(pinKey.toBytes());
			bs.write(macKey.toBytes());
			return bs.toByteArray();
		}
	}
}
