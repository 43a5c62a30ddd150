/*
 * Lists the device commands, each with a numeric code and a Chinese description read through
 * getCode and getDesc. The codes are not contiguous: they run from 0x01 to 0x10, then 0x14, 0x15,
 * 0x1F, 0x20, 0x62, 0x63 and 0x65 to 0x68. Ordinal position therefore does not match the code, and
 * there is no lookup by code.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 命令类型
 * 
 * 
 */
public enum CommandType {

	QUERY_DEVICE_INFO(0x01, "读设备信息"), SWIP_CARD(0x02, "读卡信息"), CALC_MAC(0x03, "计算MAC"), VALIDATE_MAC(0x04, "校验MAC"), DISPLAY(0x05, "回显"), PRINT(
			0x06,
			"打印"), PLAIN_SWIPING(0x07, "明文刷卡中"), OPEN_DEVICE(0x08, "打开设备"), SAVE_FILE(0x09, "保存文件"), READ_FILE(0x0A, "读取文件"), CLOSE_LINK(
			0x0B, "关闭联接"), GET_ELECSIGN(0x0C, "获取签名记录"), GET_ELECSIGN_ID_LIST(0x0D, "获取签名记录列表"), DEL_ELECSIGN(0x0E, "删除签名"), GET_RANDOM_KEY(
			0x0F, "获取随机KEY"), DOWNLOAD_KEY(0x10, "下发秘钥"), SWITCH_WORK_MODE(0x14, "切换工作模式"), EXCHANGE_DATA(0x15, "透传模式数据回传"), PROC_IC_ONLINE_RESULT(
			0x1F, "处理IC联机交易结果"), GET_IC_SCRIPT(0x20, "获取IC交易脚本"), CHECK_ROOM_UPGRADE(0x62, "检查room升级"), UPGRADE_FIRMWARE(0x63, "固件升级"), PRINT_CUSTOM(
			0x65, "自定义打印"), CANCEL_OPERATE(0x66, "取消操作"), ENCRYPT_DATA(0x67, "加密数据"), CLEAR_KEYS(0x68, "清除秘钥");

	private CommandType(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	private int code;

	private String desc;

	public final int getCode() {
		return code;
	}

	public final String getDesc() {
		return desc;
	}
}
