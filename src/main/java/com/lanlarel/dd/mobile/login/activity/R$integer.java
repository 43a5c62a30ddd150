package com.lanlarel.dd.mobile.login.activity;

/**
 * Type byte 0x09 marks integer resources. This single id holds entry 0.
 */
public final class R$integer {
	/**
	 * <p>Integer values must be specified as simple Java values
	in decimal, hex, or octal format. The string must be usable as with
	{@link Integer#decode}.
	 */
	public static final int abc_max_action_buttons = 0x7f090000;
}
