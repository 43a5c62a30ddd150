/*
 * Identifies a public key to remove from the reader by type, index and rid, packed as BER-TLV
 * items under the same tags that MPosAddPublicKeyParameter uses.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosDeletePublicKeyParameter implements MPosPackTLVInterface {
	/**
	 * 公钥类型
	 */
	private Byte type;

	public Byte getType() {
		return type;
	}

	/**
	 * The setters take primitive bytes, so type and index are null only until they are first set.
	 */
	public void setType(byte type) {
		this.type = type;
	}

	public Byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

	public byte[] getRid() {
		return rid;
	}

	public void setRid(byte[] rid) {
		this.rid = rid;
	}

	/**
	 * 注册应用提供者标识
	 */
	private byte[] rid;
	/**
	 * 公钥索引
	 */
	private Byte index;
	
	@Override
	public List<BERTLV> toTLVs() {
			// The order is FF57, FF59, FF5A; unset fields are left out, so an untouched object
			// gives an empty list.
			List<BERTLV> tlvs = new ArrayList<BERTLV>();
			if (getType() != null)
				tlvs.add(new BERTLV("FF57", new byte[]{getType().byteValue(),}));
			if (getIndex() != null)
				tlvs.add(new BERTLV("FF59", new byte[]{getIndex().byteValue(),}));
			if (getRid() != null)
				tlvs.add(new BERTLV("FF5A", getRid()));
			return tlvs;
	}

}
