package com.lanlarel.dd.mobile.common;

/**
 * Spinner中的一个选项：代码与显示文字，Spinner显示的是文字
 */
public class SelectOption {

	/** 代码 */
	private final String value;

	/** 显示文字 */
	private final String text;

	public SelectOption(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return text;
	}
}
