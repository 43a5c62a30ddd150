/*
 * Single public enabled flag, which starts false because nothing sets it.
 */
package com.zaltedex.mpos.sdk.state;

/**
 * 开关状态 （默认不开启）
 */
public class SwitchState {
	public boolean enabled;
}
