/*
 * Packs a public key that is to be added to the reader into BER-TLV items. Type and version are
 * always sent, with zero-filled defaults when unset, and the other fields are sent only when set.
 * The tags follow a fixed order that differs from the order in which the fields are declared.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosAddPublicKeyParameter implements MPosPackTLVInterface {

	private static final String DEBUG_TAG = "MPosPublicKey";
	/**
	 * 公钥类型
	 */
	private Byte type;
	/**
	 * 公钥版本号
	 */
	private byte[] publicVersion;
	/**
	 * 注册应用提供者标识
	 */
	private byte[] rid;
	/**
	 * 公钥索引
	 */
	private Byte index;
	/**
	 * 公钥过期时间
	 */
	private byte[] expireData;
	/**
	 * 公钥模
	 */
	private byte[] mod;
	/**
	 * 公钥指数
	 */
	private byte[] exp;
	/**
	 * 公钥HASH值
	 */
	private byte[] hash;

	
	
	
	
	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public byte[] getPublicVersion() {
		return publicVersion;
	}

	public void setPublicVersion(byte[] publicVersion) {
		this.publicVersion = publicVersion;
	}

	public byte[] getRid() {
		return rid;
	}

	public void setRid(byte[] rid) {
		this.rid = rid;
	}

	
	

	public Byte getIndex() {
		return index;
	}

	/**
	 * Takes a primitive byte, so once the index is set it cannot go back to null, and FF59 is then
	 * always sent.
	 */
	public void setIndex(byte index) {
		this.index = index;
	}

	public byte[] getExpireData() {
		return expireData;
	}

	public void setExpireData(byte[] expireData) {
		this.expireData = expireData;
	}

	public byte[] getMod() {
		return mod;
	}

	public void setMod(byte[] mod) {
		this.mod = mod;
	}

	public byte[] getExp() {
		return exp;
	}

	public void setExp(byte[] exp) {
		this.exp = exp;
	}

	public byte[] getHash() {
		return hash;
	}

	public void setHash(byte[] hash) {
		this.hash = hash;
	}

	@Override
	public List<BERTLV> toTLVs() {
		
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// A null type is sent as a single 0x00 byte under FF57.
		if (getType() != null)
			tlvs.add(new BERTLV("FF57", new byte[]{getType().byteValue()}));
		else {
			tlvs.add(new BERTLV("FF57", new byte[1]));
		}
		// The tag order is FF57, FF5A, FF59, FF5B, FF58, FF68, FF67 and then FF6A, whatever order
		// the fields were set in.
		if (getRid() != null)
			tlvs.add(new BERTLV("FF5A", getRid()));
		if (getIndex() != null)
			tlvs.add(new BERTLV("FF59", new byte[]{getIndex().byteValue(),}));
		if (getExpireData() != null)
			tlvs.add(new BERTLV("FF5B", getExpireData()));
		if (getMod() != null)
			tlvs.add(new BERTLV("FF58", getMod()));
		if (getExp() != null)
			tlvs.add(new BERTLV("FF68", getExp()));
		if (getHash() != null)
			tlvs.add(new BERTLV("FF67", getHash()));
		// A null version is sent as four zero bytes, so every list has at least two items, with
		// FF57 first and FF6A last.
		if (getPublicVersion()!= null)
			tlvs.add(new BERTLV("FF6A", getPublicVersion()));
		else
			tlvs.add(new BERTLV("FF6A", new byte[4]));
		return tlvs;
	}

}
