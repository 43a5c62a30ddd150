/*
 * Constants only: the SDK storage directory name and the upload file-field prefix.
 */
package com.zaltedex.mpos.sdk.config;

/**
 * 存储常量：SDK在SD卡(及应用文件目录)下的目录名，上传表单里文件域名的前缀。
 */
public final class StorageConstants {
	public static final String SAVE_DIR = "zaltedex_mpos";
	/** 文件域名 = 前缀 + 域名("file")，后台收文件的域名就是 file */
	public static final String FILE_PREFIX = "";
}
