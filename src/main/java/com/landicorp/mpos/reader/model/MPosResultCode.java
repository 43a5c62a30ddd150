/*
 * Maps a result code to a fixed Chinese description. The codes are driver codes from 0 to 22 and
 * two-byte reader status words, as BasicReader passes them.
 */
package com.landicorp.mpos.reader.model;

/**
 * Texts of the reader's result codes: the driver's own (0 success, 1 to 22) and the status words
 * the reader answers with in place of 9000.
 */
public class MPosResultCode {

	public static String getDescription(int code) {
		// Any code not listed, 0x9000 included, gets the unknown-error text.
		switch (code) {
		case 0: return "成功";
		case 1: return "参数错误";
		case 2: return "不支持该操作";
		case 3: return "等待设备响应超时";
		case 16: return "设备未打开";
		case 17: return "打开设备失败";
		case 18: return "发送数据失败";
		case 19: return "解析设备响应失败";
		case 22: return "请求异常";
		case 0x6700: return "指令长度错误";
		case 0x6A80: return "数据或参数错误";
		case 0x6A83: return "记录不存在";
		case 0x6A84: return "存储空间已满";
		case 0x6D00: return "不支持的指令";
		case 0x8E01: return "操作超时";
		case 0x8E02: return "操作已取消";
		case 0x8E10: return "密钥校验错误";
		case 0x8E11: return "密钥未下载";
		case 0x8E31: return "打印机缺纸";
		case 0xCE12: return "IC卡请插卡";
		default: return "未知错误";
		}
	}
}
