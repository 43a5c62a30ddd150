package com.landicorp.mpos.reader.zaltedex.sync;

/**
 * Receives ISO 8583 message bytes produced by the reader for the host to forward.
 */
public interface ZalteDexPosCallBack {
    /**
     * 收到8583指令回调方法
     * @param data 8583指令数据
     */
    public void onReceive8583(byte[] data);
}
