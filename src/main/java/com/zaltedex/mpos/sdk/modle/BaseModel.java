/*
 * Serializable base type with a fixed version id, extended by User.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

public class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
}
