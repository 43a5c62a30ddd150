/*
 * Progress and failure notices for a POS transaction, each pairing a numeric code, a short key and
 * a user-facing Chinese message. Processors set one on the transaction, for example
 * DeviceCheckProcessor sets POS_DEVICE_INVALID when device info cannot be read, and fromCode maps
 * a number back to its constant.
 */
package com.zaltedex.mpos.sdk.posp.enums;

public enum TxnBizCode {

	// 正在检查设备合法性
	POS_DEVICE_CHECK(0, "posp_device_check", "正在检查设备合法性"),
	// 读取外设信息失败
	POS_DEVICE_INVALID(1,"pos_device_invalid","请检查SmartPOS外接设备已插好并处于电源开启状态（读取外设序列号失败）"),
	// 非法的终端设备
	POS_DEVICE_ILLEGAL(2,"pos_device_illegal","SmartPOS外接设备与账户不匹配"),
	// 终端密钥异常
	POS_DEVICE_SECRET_KEY_WRONG(3,"pos_device_secret_key_wrong" , "终端密钥异常，请联系代理商处理"),
	
	// 打包交易信息失败
	POS_PACKAGE_TRANSACTION_INFO_FAIL(10001, "posp_check_last_reversal", "打包交易信息失败"),
	// 正在检查上一笔交易结果
	POS_CHECK_LAST_REVERSAL(10021, "posp_check_last_reversal", "正在检查上一笔交易结果"),
	// 检查交易冲正信息失败
	POS_CHECK_LAST_REVERSAL_FAIL(10029, "pos_check_reversal_fail", "检查交易冲正信息失败"),

	// 正在冲正
	POS_REVERSAL_ING(10030, "posp_reversal", "正在冲正"),
	// 冲正成功
	POS_REVERSAL_SUCCESS(10031, "pos_reversal_success", "冲正成功"),
	// 冲正失败
	POS_REVERSAL_FAIL(10032, "pos_reversal_fail", "交易冲正失败，服务暂不可用，请稍后再试"),

	// 等待刷卡/插卡
	POS_SWIPE_CARD_ING(10101, "pos_swipe_card_ing", "等待刷卡/插卡"),
	// 读取卡信息失败
	POS_SWIPE_CARD_FAILED(10102, "pos_swipe_card_failed", "读取卡信息失败"),
	/**
	 * Asks for the card to be inserted instead of swiped; fromCode(52754) returns this constant.
	 */
	POS_IC_CARD_SWIPE_CARD_FAILED(52754,"pos_ic_card_swipe_card_failed","该卡是ic卡请插卡"),
	// 正在加密数据并处理交易
	POS_CONSUME(10201, "posp_consume", "正在加密数据并处理交易"),
    // 正在转账
	POS_TRANSFER(10202, "posp_transfer", "正在转账"),
	// 正在退款
	POS_REFUND(10204, "posp_refund", "正在退款"),
	// 正在撤销
	POS_REVOCATION(10205, "posp_revocation", "正在撤销"),
	// 交易失败
	POS_TRADE_FAILED(10299, "pos_trade_failed", "交易失败"),
	// 未知交易类型
	POS_UNKNOWN_TRADE(10209, "posp_unknown_trade", "未知交易类型"),
	// 电子签名已满，交易无法继续
	POS_UPLOAD_SIGN_FAILED_WHEN_FULL(10901, "posp_upload_sign_failed", "电子签名已满，交易无法继续"),

	// 成功
	POS_SUCCESS(200, "pos_success", "成功"),
	// 失败
	POS_FAILED(-1, "pos_failed", "失败");

	/**
	 * Each constant's values are fixed here and afterwards are only read through the getters.
	 */
	private TxnBizCode(int code, String name, String desc) {
		this.code = code;
		this.name = name;
		this.desc = desc;
	}

	private int code;
	private String name;
	private String desc;

	public final int getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	public final String getDesc() {
		return desc;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose code matches, e.g.
	 * fromCode(10031) gives POS_REVERSAL_SUCCESS; an unlisted code such as 5 gives null, so
	 * callers must check.
	 */
	public static TxnBizCode fromCode(int code) {
		for (TxnBizCode bizType : values()) {
			if (bizType.getCode() == code) {
				return bizType;
			}
		}
		return null;
	}

}
