/*
 * Holds the IC ciphertext and signature byte arrays, with a back-reference to the owning
 * MPosKeyCipher. Both lists start empty.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * IC卡密钥模型
 *
 */
public class ICParams implements Serializable {
	private static final long serialVersionUID = 1L;
	final MPosKeyCipher cipher;
	public List<byte[]> cipherList;
	public List<byte[]> signatureList;

	public ICParams(MPosKeyCipher cipher) {
		this.cipher = cipher;
		cipherList = new ArrayList<>();
		signatureList = new ArrayList<>();
	}
}
