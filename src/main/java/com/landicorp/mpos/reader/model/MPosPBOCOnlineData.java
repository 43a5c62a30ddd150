/*
 * Carries the issuer's reply from online authorisation back to the reader as BER-TLV items. toTLVs
 * emits, in order and only for non-null fields, the standard EMV tags 89 (authorisation code), 8A
 * (authorisation response code), 91 (issuer authentication data), and 71 and 72 (issuer scripts).
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 联机处理返回数据
 * 
 */
public class MPosPBOCOnlineData implements MPosPackTLVInterface {
	private static final String DEBUG_TAG = "MPOSPBOCOnlineData";

	/**
	 * All five fields are byte arrays stored by reference, because each setter keeps the caller's
	 * array. Changing that array afterwards changes what toTLVs sends.
	 */
	private byte[] authorizationCode;
	private byte[] authorizationRespCode;
	private byte[] issuerAuthentication;
	private byte[] script71;
	private byte[] script72;

	public byte[] getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(byte[] authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public byte[] getAuthorizationRespCode() {
		return authorizationRespCode;
	}

	public void setAuthorizationRespCode(byte[] authorizationRespCode) {
		this.authorizationRespCode = authorizationRespCode;
	}

	public byte[] getIssuerAuthentication() {
		return issuerAuthentication;
	}

	public void setIssuerAuthentication(byte[] issuerAuthentication) {
		this.issuerAuthentication = issuerAuthentication;
	}

	public byte[] getScript71() {
		return script71;
	}

	public void setScript71(byte[] script71) {
		this.script71 = script71;
	}

	public byte[] getScript72() {
		return script72;
	}

	public void setScript72(byte[] script72) {
		this.script72 = script72;
	}

	@Override
	public List<BERTLV> toTLVs() {
		// An object with nothing set yields an empty list. An empty but non-null array is still
		// emitted as an item.
		List<BERTLV> result = new ArrayList<BERTLV>();
		if(getAuthorizationCode() != null) {
			result.add(new BERTLV("89", getAuthorizationCode()));
		}
		if(getAuthorizationRespCode() != null) {
			result.add(new BERTLV("8A", getAuthorizationRespCode()));
		}
		if(getIssuerAuthentication() != null) {
			result.add(new BERTLV("91", getIssuerAuthentication()));
		}
		if(getScript71() != null) {
			result.add(new BERTLV("71", getScript71()));
		}
		if(getScript72() != null) {
			result.add(new BERTLV("72", getScript72()));
		}

		return result;
	}
}
