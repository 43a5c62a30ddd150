/*
 * Holds the outcome of completing an EMV transaction: the AC decision and the response DOL in two
 * forms, one plain and one with tags. Every field stays null until it is set.
 */
package com.landicorp.mpos.reader.model;

public class MPosEMVCompleteResult {

	private AC ac = null;
	private byte[] responDOL = null;
	private byte[] responDOLWithTag = null;

	public AC getAc() {
		return ac;
	}

	public void setAc(AC ac) {
		this.ac = ac;
	}

	public byte[] getResponDOL() {
		return responDOL;
	}

	public void setResponDOL(byte[] responDOL) {
		this.responDOL = responDOL;
	}

	public byte[] getResponDOLWithTag() {
		return responDOLWithTag;
	}

	public void setResponDOLWithTag(byte[] responDOLWithTag) {
		this.responDOLWithTag = responDOLWithTag;
	}

	/**
	 * Three outcomes: denial, approval, or failure of the IC trade.
	 */
	public enum AC {
		AC_DENIAL, AC_APPROVE, IC_TRADE_FAILED
	}
}
