/*
 * Builds a request frame: a two-byte length, the fixed TPDU, then header and body bytes supplied
 * by the caller.
 */
package com.zaltedex.mpos.sdk.posp.packet;

import java.nio.ByteBuffer;

public class MessagePacket {
   private byte[] tpdu;
   private byte[] messageHeader;
   private byte[] messageBody;

   public MessagePacket() {
      this.tpdu = TpduTemplate.toBytes();
   }

   public int getPacketLength() {
      return this.tpdu.length + this.messageHeader.length + this.messageBody.length;
   }

   /**
    * setMessageHeader and setMessageBody must both be called first, because getPacketLength reads
    * their lengths.
    */
   public byte[] toBytes() {
      int size = this.getPacketLength();
      // two-byte big-endian length prefix
      ByteBuffer buffer = ByteBuffer.allocate(size + 2);
      // For example, a size of 300 gives 0x01 then 0x2C. The count leaves out the two prefix bytes
      // themselves, which matches how PospClient reads replies.
      buffer.put((byte)(size / 256));
      buffer.put((byte)(size % 256));
      buffer.put(this.tpdu);
      buffer.put(this.messageHeader);
      buffer.put(this.messageBody);
      return buffer.array();
   }

   public byte[] getMessageBody() {
      return this.messageBody;
   }

   public void setMessageHeader(byte[] messageHeader) {
      this.messageHeader = messageHeader;
   }

   public void setMessageBody(byte[] messageBody) {
      this.messageBody = messageBody;
   }
}
