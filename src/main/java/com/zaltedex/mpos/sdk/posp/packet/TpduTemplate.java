/*
 * Produces the fixed 5-byte TPDU 60 01 00 00 00 that MessagePacket places after the length prefix.
 */
package com.zaltedex.mpos.sdk.posp.packet;

import java.nio.ByteBuffer;

public class TpduTemplate {
   private static byte tpduType = 96;
   private static byte[] tpduRouting = new byte[]{1, 0};
   private static byte[] tpduReserved = new byte[]{0, 0};

   public TpduTemplate() {
   }

   public static byte[] toBytes() {
      // Each call returns a new array, so callers cannot change the shared static fields through
      // it.
      ByteBuffer buffer = ByteBuffer.allocate(5);
      buffer.put(tpduType);
      buffer.put(tpduRouting);
      buffer.put(tpduReserved);
      return buffer.array();
   }
}
