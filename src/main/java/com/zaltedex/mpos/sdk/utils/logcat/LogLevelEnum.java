/*
 * Only two levels exist, DEBUG and ERROR, and each is fixed at construction to a lowercase name
 * that getLevel returns unchanged.
 */
package com.zaltedex.mpos.sdk.utils.logcat;

/**
 * 日志级别，getLevel 为上送日志服务器的级别名。
 */
public enum LogLevelEnum {
	DEBUG("debug"), ERROR("error");

	private final String level;

	LogLevelEnum(String level) {
		this.level = level;
	}

	public String getLevel() {
		return level;
	}
}
