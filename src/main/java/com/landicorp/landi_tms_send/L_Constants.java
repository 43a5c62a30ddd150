/*
 * Holds two process-wide flags, one for writing to file and one for an inner test mode, both off
 * at start and set only through these static setters.
 */
package com.landicorp.landi_tms_send;

public final class L_Constants {

    private static boolean writeFile = false;

    public static boolean getFlagWriteFile() {
    	return writeFile;
    }

    public static void setFlagWriteFile(boolean enable) {
    	writeFile = enable;
    }

  private static boolean innerTest = false;

  public static boolean getFlagInnerTest() {
    return innerTest;
  }

  public static void setFlagInnerTest(boolean enable) {
    innerTest = enable;
  }

}
