/*
 * Serializes a fixed 6-byte message header: two constant bytes, two bytes packed from enum codes
 * and the sequence number, then two flag bytes. The constructor's defaults are NORMAL, NONE and
 * ENCRYPT.
 */
package com.zaltedex.mpos.sdk.posp.packet;

import com.zaltedex.mpos.sdk.posp.enums.EncryptionLabel;
import com.zaltedex.mpos.sdk.posp.enums.HandlingRequirements;
import com.zaltedex.mpos.sdk.posp.enums.TerminalStatus;
import com.zaltedex.mpos.sdk.utils.DesUtils;

import java.nio.ByteBuffer;

public class MessageHeader {
   /**
    * Written as 0x60, followed by the version as 0x21.
    */
   private byte prefix = 96;
   private byte version = 33;
   private TerminalStatus terminalStatus;
   private HandlingRequirements handlingRequirements;
   private EncryptionLabel encryptionLabel;
   private int sequenceNo;
   private byte extraFlag1;
   /**
    * Has no setter, so it is always written as 0.
    */
   private byte extraFlag2;

   public MessageHeader() {
      this.terminalStatus = TerminalStatus.NORMAL;
      this.handlingRequirements = HandlingRequirements.NONE;
      this.encryptionLabel = EncryptionLabel.ENCRYPT;
   }

   public void setSequenceNo(int sequenceNo) {
      this.sequenceNo = sequenceNo;
   }

   public void setExtraFlag1(byte extraFlag1) {
      this.extraFlag1 = extraFlag1;
   }

   public byte[] toBytes() {
      ByteBuffer buffer = ByteBuffer.allocate(6);
      buffer.put(this.prefix);
      buffer.put(this.version);
      // The two codes are joined as text and must form exactly two hex characters, which become
      // one byte.
      String flag = this.terminalStatus.getCode() + this.handlingRequirements.getCode();
      buffer.put(DesUtils.hexToBytes(flag));
      // sequenceNo is appended in decimal, so together with the label code it must also make two
      // hex characters. A longer result would overflow the 6-byte buffer with
      // BufferOverflowException.
      String sequence = this.encryptionLabel.getCode() + this.sequenceNo;
      buffer.put(DesUtils.hexToBytes(sequence));
      buffer.put(this.extraFlag1);
      buffer.put(this.extraFlag2);
      return buffer.array();
   }
}
