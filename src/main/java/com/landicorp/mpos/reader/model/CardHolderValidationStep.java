/*
 * Outcome codes for a cardholder validation step; value() is the byte that
 * MPosCardHolderValidResult sends under tag FF6F.
 */
package com.landicorp.mpos.reader.model;

public enum CardHolderValidationStep {
	
	VALID_CANCEL((byte)0x00),
	
	COMPLETE((byte)0x01),
	
	CREDENTIAL_INVAILD((byte)0x02);

	
	private byte value;
	
	private CardHolderValidationStep(byte value) {
		this.value = value;
	}
	
	public  final byte value(){
		return this.value;
	}
}
