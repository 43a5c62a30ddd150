/*
 * Collects encrypted key material: a byte array, a master-key part, four key groups and optional
 * IC parameters. Each part holds a back-reference to this object. check() and availableICParams()
 * report whether the needed pieces are filled in. CMKToBytes and keyCipherToBytes encode the parts
 * in a fixed order.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 密钥密文模型
 *
 */
public class MPosKeyCipher implements Serializable {
	private static final long serialVersionUID = 1L;
	public MPosKeyCipher() {
		// ic is left null, so availableICParams stays false until an ICParams is assigned.
		C_MK = new KeyPart(this);
		keyGroup1 = new KeyGroup(this);
		keyGroup2 = new KeyGroup(this);
		keyGroup3 = new KeyGroup(this);
		keyGroup4 = new KeyGroup(this);
	}
	public byte[] C_R1;
	//主密钥密文
	public KeyPart C_MK;
	//密钥1
	public KeyGroup keyGroup1;
	//密钥2
	public KeyGroup keyGroup2;
	//密钥3
	public KeyGroup keyGroup3;
	//密钥4
	public KeyGroup keyGroup4;
	//IC卡参数密文
	public ICParams ic;

	/**
	 * 检测密钥参数完整性
	 */
	public boolean check() {
		// C_MK must not report isIncomplete(), and every group has to hold a complete part
		// (hasIncompletePart() is true when one is, see KeyGroup).
		return C_R1 != null
				&& C_MK != null
				&& !C_MK.isIncomplete()

				&& keyGroup1 != null
				&& keyGroup2 != null
				&& keyGroup3 != null
				&& keyGroup4 != null

				&& (keyGroup1.hasIncompletePart()
				&& keyGroup2.hasIncompletePart()
				&& keyGroup3.hasIncompletePart()
				&& keyGroup4.hasIncompletePart());


	}

	/**
	 * Uses KeyPart's length-prefixed layout and throws if the key or check value is still null.
	 */
	public byte[] CMKToBytes() throws IOException {
		return C_MK.toBytes();
	}

	/**
	 * Groups are written 1 to 4 back to back. With 16-byte keys and 4-byte check values, that is 4
	 * × 44 = 176 bytes.
	 */
	public byte[] keyCipherToBytes() throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bao.write(keyGroup1.toBytes());
		bao.write(keyGroup2.toBytes());
		bao.write(keyGroup3.toBytes());
		bao.write(keyGroup4.toBytes());
		return bao.toByteArray();
	}

	public boolean availableICParams() {
		// Needs both lists non-empty; a freshly constructed ICParams starts with empty lists and
		// fails until entries are added.
		return ic != null
				&& ic.cipherList != null
				&& ic.signatureList != null
				&& ic.cipherList.size() !=0
				&& ic.signatureList.size() != 0;

	}
}
