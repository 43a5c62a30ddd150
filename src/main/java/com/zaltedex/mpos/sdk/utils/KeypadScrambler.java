/*
 * Keeps a static table of digit-character rows and a zeroize helper that clears a byte array in
 * place; a null array throws NullPointerException.
 */
package com.zaltedex.mpos.sdk.utils;

public class KeypadScrambler {

	private static char pinTables[][] = {
        {}
       ,{'7','9','4','1','5','0','8','6','2','3'}
       ,{'4','7','2','0','6','1','5','9','3','8'}
       ,{'1','8','3','9','2','4','0','5','7','6'}
       ,{'5','0','4','6','8','3','7','2','1','9'}
	};
	
	public static void zeroize(byte[] keys) {
	    for (int i = 0; i < keys.length; ++i) {
	        keys[i] = 0;
	    }
	}

}
