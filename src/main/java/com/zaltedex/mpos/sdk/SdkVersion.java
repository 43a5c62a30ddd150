/*
 * Exposes the SDK version string as a public static field that can be changed.
 */
package com.zaltedex.mpos.sdk;

public final class SdkVersion {
	public static String version = "1.0";
}
