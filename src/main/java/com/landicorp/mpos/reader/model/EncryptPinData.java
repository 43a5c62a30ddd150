/*
 * Carries PIN data, a PIN key index and a card number, and packs whichever of them are set into
 * TLV items.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class EncryptPinData implements MPosPackTLVInterface{
	@Override
	public List<BERTLV> toTLVs() {
		// Tags appear in the fixed order FF07, FF42, FF03; null fields are left out, so the list
		// may be empty.
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		if (getPinData() != null)
			tlvs.add(new BERTLV("FF07", getPinData().getBytes()));
		if (getPinKeyIndex() != null)
			tlvs.add(new BERTLV("FF42", new byte[]{getPinKeyIndex().byteValue(),}));
		if (getCardNO() != null)
			tlvs.add(new BERTLV("FF03", getCardNO().getBytes()));
		return tlvs;
	}

	public String getCardNO() {
		return cardNO;
	}
	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}
	public String getPinData() {
		return pinData;
	}
	public void setPinData(String pinData) {
		this.pinData = pinData;
	}
	public Byte getPinKeyIndex() {
		return pinKeyIndex;
	}
	public void setPinKeyIndex(Byte pinKeyIndex) {
		this.pinKeyIndex = pinKeyIndex;
	}

	public String cardNO;
	public String pinData;
	public Byte pinKeyIndex;
}
