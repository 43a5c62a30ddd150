/*
 * Builds the reader's TLV list for a card-number read, whose one item is FF1D carrying the
 * forceSwipe byte.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 读卡号明文参数
 */
public class PANParameter implements MPosPackTLVInterface {

	/** 01: 只接受刷卡 */
	private Byte forceSwipe;

	public void setForceSwipe(byte forceSwipe) {
		this.forceSwipe = forceSwipe;
	}

	@Override
	public List<BERTLV> toTLVs() {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// If forceSwipe was never set the list is empty, so no FF1D item is sent; set to 01 it
		// encodes as FF 1D 01 01.
		if (forceSwipe != null)
			tlvs.add(new BERTLV("FF1D", new byte[] { forceSwipe }));
		return tlvs;
	}
}
