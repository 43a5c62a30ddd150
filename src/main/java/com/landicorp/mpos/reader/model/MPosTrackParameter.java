/*
 * Holds the optional card-swipe timeout and emits it as tag FF05 for getTrackDataPlain.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 读磁道明文参数
 */
public class MPosTrackParameter implements MPosPackTLVInterface {

	/** 等待刷卡的秒数 */
	private Byte timeout;

	public void setTimeout(byte timeout) {
		this.timeout = timeout;
	}

	@Override
	public List<BERTLV> toTLVs() {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// Until setTimeout is called the field stays null, the list is empty and no FF05 is sent.
		if (timeout != null)
			tlvs.add(new BERTLV("FF05", new byte[] { timeout }));
		return tlvs;
	}
}
