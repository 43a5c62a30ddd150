/*
 * A plain holder that sendRawBytes fills with the split reply and the values it derives from it.
 */
package com.zaltedex.mpos.sdk.posp.client;

public class PospReply {
    public byte[] tpdu;
    public byte[] header;
    public byte[] body;
    public byte txnFlag;
    public byte[] statusFlag;
    public byte[] mac;
    public byte[] decryptedData;
}
