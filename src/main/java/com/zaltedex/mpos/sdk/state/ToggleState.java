/*
 * Holds an enabled flag that the constructor explicitly starts as false.
 */
package com.zaltedex.mpos.sdk.state;

public class ToggleState {
	public boolean enabled;
	public ToggleState(){
		this.enabled=false;
	}
}
