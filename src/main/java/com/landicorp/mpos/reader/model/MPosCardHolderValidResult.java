/*
 * Reports the result of a cardholder validation step back to the reader as TLV items, and also
 * holds the chosen authentication way and an offline password.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosCardHolderValidResult implements MPosPackTLVInterface {

	private CardHolderValidationStep step;
	/**
	 * way uses the CardHolderAuthentication enum nested in MPosEMVProcessResult.
	 */
	private MPosEMVProcessResult.CardHolderAuthentication way;
	
	private String offlinePassword;

	public CardHolderValidationStep getStep() {
		return step;
	}
	
	public void setStep(CardHolderValidationStep step) {
		this.step = step;
	}
	
	public MPosEMVProcessResult.CardHolderAuthentication getWay() {
		return way;
	}
	public void setWay(MPosEMVProcessResult.CardHolderAuthentication way) {
		this.way = way;
	}
	
	public String getOfflinePassword() {
		return offlinePassword;
	}
	public void setOfflinePassword(String offlinePassword) {
		this.offlinePassword = offlinePassword;
	}

	@Override
	public List<BERTLV> toTLVs() {
		// The list holds at most one item: FF6F with the step's byte code, or nothing when step is
		// null.
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		if (getStep() != null)
			tlvs.add(new BERTLV("FF6F", new byte[]{getStep().value()}));
		if (getWay() == MPosEMVProcessResult.CardHolderAuthentication.OFFLINE_PIN_AUTH) {
			getOfflinePassword();
		}
		return tlvs;
	}
	
	
}
