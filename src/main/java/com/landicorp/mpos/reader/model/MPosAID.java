/*
 * Describes one application entry for the reader's configuration and flattens it into BER-TLV
 * items. Most fields are optional and are sent only when non-null, using EMV tags such as 9F06
 * where the code chooses them and FF-range tags otherwise. The aid type is always sent, with a
 * default when unset.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosAID implements MPosPackTLVInterface {

	private byte[] aidVersion;

	/**
	 * Boxed Byte fields keep unset (null) apart from a zero value.
	 */
	private Byte aidType = null;
	private byte[] aid = null;
	private Byte asi = null;
	private byte[] appVer = null;
	private byte[] TACDefault = null;
	private byte[] TACOnline = null;
	private byte[] TACDenial = null;
	private byte[] floorLmt = null;
	private byte[] randomLmt = null;
	private Byte randomPerMax = null;
	private Byte randomPer = null;
	private byte[] DDOL = null;

	

	public byte[] getAidVersion() {
		return aidVersion;
	}

	public void setAidVersion(byte[] aidVersion) {
		this.aidVersion = aidVersion;
	}

	public Byte getAidType() {
		return aidType;
	}

	public void setAidType(Byte aidType) {
		this.aidType = aidType;
	}

	public byte[] getAid() {
		return aid;
	}

	public void setAid(byte[] aid) {
		this.aid = aid;
	}

	public Byte getAsi() {
		return asi;
	}

	public void setAsi(Byte asi) {
		this.asi = asi;
	}

	public byte[] getAppVer() {
		return appVer;
	}

	public void setAppVer(byte[] appVer) {
		this.appVer = appVer;
	}

	public byte[] getTACDefault() {
		return TACDefault;
	}

	public void setTACDefault(byte[] tACDefault) {
		TACDefault = tACDefault;
	}

	public byte[] getTACOnline() {
		return TACOnline;
	}

	public void setTACOnline(byte[] tACOnline) {
		TACOnline = tACOnline;
	}

	public byte[] getTACDenial() {
		return TACDenial;
	}

	public void setTACDenial(byte[] tACDenial) {
		TACDenial = tACDenial;
	}

	public byte[] getFloorLmt() {
		return floorLmt;
	}

	public void setFloorLmt(byte[] floorLmt) {
		this.floorLmt = floorLmt;
	}

	public byte[] getRandomLmt() {
		return randomLmt;
	}

	public void setRandomLmt(byte[] randomLmt) {
		this.randomLmt = randomLmt;
	}

	public Byte getRandomPerMax() {
		return randomPerMax;
	}

	public void setRandomPerMax(Byte randomPerMax) {
		this.randomPerMax = randomPerMax;
	}

	public Byte getRandomPer() {
		return randomPer;
	}

	public void setRandomPer(Byte randomPer) {
		this.randomPer = randomPer;
	}

	public byte[] getDDOL() {
		return DDOL;
	}

	public void setDDOL(byte[] dDOL) {
		DDOL = dDOL;
	}

	@Override
	public List<BERTLV> toTLVs() {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// FF5C is always present, and a null aid type is sent as 0x02, so even an untouched object
		// yields one TLV; for example, setting only aid gives FF5C=02 followed by 9F06=aid.
		if (getAidType() != null)
			tlvs.add(new BERTLV("FF5C", new byte[] { getAidType().byteValue() }));
		else
			tlvs.add(new BERTLV("FF5C", new byte[] { 0x02 }));
		if (getAidVersion() != null)
			tlvs.add(new BERTLV("FF69", getAidVersion()));
		// 9F06 is the EMV Application Identifier tag; the aid bytes go through as set.
		if (getAid() != null)
			tlvs.add(new BERTLV("9F06", getAid()));
		if (getAsi() != null)
			tlvs.add(new BERTLV("FF5D", new byte[]{getAsi().byteValue(),}));
		// 9F09 is the EMV application version number tag.
		if (getAppVer() != null)
			tlvs.add(new BERTLV("9F09", getAppVer()));
		// TACDefault, TACOnline and TACDenial go under FF60, FF61 and FF62, in that order.
		if (getTACDefault() != null)
			tlvs.add(new BERTLV("FF60", getTACDefault()));
		if (getTACOnline() != null)
			tlvs.add(new BERTLV("FF61", getTACOnline()));
		if (getTACDenial() != null)
			tlvs.add(new BERTLV("FF62", getTACDenial()));
		// 9F1B is the EMV terminal floor limit tag; the caller must supply the value already
		// encoded as bytes.
		if (getFloorLmt() != null)
			tlvs.add(new BERTLV("9F1B", getFloorLmt()));
		// randomLmt, randomPerMax and randomPer follow under FF63, FF64 and FF65; the last two are
		// one byte each.
		if (getRandomLmt() != null)
			tlvs.add(new BERTLV("FF63", getRandomLmt()));
		if (getRandomPerMax() != null)
			tlvs.add(new BERTLV("FF64", new byte[]{getRandomPerMax().byteValue(),}));
		if (getRandomPer() != null)
			tlvs.add(new BERTLV("FF65", new byte[]{getRandomPer().byteValue(),}));
		// DDOL goes last, under FF66.
		if (getDDOL() != null)
			tlvs.add(new BERTLV("FF66", getDDOL()));
		return tlvs;
	}
}
