/*
 * Merchant and terminal details for the signed-in account, with a device-binding check and a short
 * JSON-style summary for logging.
 */
package com.zaltedex.mpos.sdk.modle;

import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.io.Serializable;

/**
 * 商户信息
 *
 */
public class CustomModel implements Serializable {

	public String deviceType;
	public String terminalNo;			//终端编号
	public String merchantNo;			//商户编号
	public String merchantName;			//商户名称

	public String loginAccount;
	public String authId;

	public String posMerchantID;//散商编号
	public String deviceId;
	public String terminalStatus;

	//打印小票凭证,
	public String printComment;
	public String storeName4Print;
	//隶属销售
	public String salesType;

	public boolean isBindDevice() {
		// True only when deviceId holds non-blank text, so a null or whitespace id means no bound
		// device.
		return !StringUtil2.isBlank(deviceId);
	}


	@Override
	public String toString() {
		// Values are inserted unescaped, and a null field appears as the text null inside quotes.
		return String.format("{\"loginAccount\":\"%s\",\"merchantNo\":\"%s\",\"terminalNo\":\"%s\",\"deviceId\":\"%s\"}",
				loginAccount,merchantNo,terminalNo,deviceId);
	}

	public boolean isAdmin;
	public boolean isAdmin() {
		return isAdmin;
	}

}
