/*
 * Pairs a code with its display text for a selection list.
 */
package com.lanlarel.dd.mobile.common;

/**
 * Spinner的选项：值（代码）与显示的文字
 */
public final class SelectOption {

	private final String value;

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
		// Returning the text means adapters that show toString() display the label, while
		// getValue() gives the code.
		return text;
	}
}
