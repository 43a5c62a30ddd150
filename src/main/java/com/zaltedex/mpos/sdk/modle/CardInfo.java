/*
 * Plain holder for card and issuer fields, with no logic.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

public class CardInfo implements Serializable {
	public String cardNo;
	public String issCode;
	public String issName;
	public String issNo;
}
