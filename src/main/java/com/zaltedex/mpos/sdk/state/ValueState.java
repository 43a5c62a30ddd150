/*
 * Holds an enabled flag whose starting value the caller must supply.
 */
package com.zaltedex.mpos.sdk.state;

public class ValueState {
	public boolean enabled;
	public ValueState(boolean enabled){
		this.enabled=enabled;
	}
}
