package com.lanlarel.image;

public class EstarImage
{
  /**
   * The native library is loaded once when the class is first used, before any native call can
   * run.
   */
  static
  {
    System.loadLibrary("estar-image");
  }

  public native boolean CheckJPegFile(String paramString);
}
