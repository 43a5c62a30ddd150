package com.a.a;

/**
 * Stand-in for the analytics SDK's scenario type (see {@link b}).
 */
public enum c {
	E_UM_NORMAL
}
