package com.zaltedex.mpos.sdk.processor.sub;

import android.content.Context;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.packet.MessagePacket;
import com.zaltedex.mpos.sdk.smc.MPosTxn;

/**
 * 子交易
 */
public class MPosSubTxn implements MPosTxn {

    /**
     * Plain holder of one sub-transaction's request, packet and response; nothing here checks its
     * values.
     */
    private Context context;

    private int deviceType;

    private Request request;

    /**
     * The packet is replaced after the MAC is computed, so its contents depend on when it is read.
     */
    private MessagePacket datagram;

    private PospResponse response;

    /**
     * Stored only; nothing here sets or reads it besides the accessors.
     */
    private byte[] randomKey;

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * @param context the context to set
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return the deviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the request
     */
    public Request getRequest() {
        return request;
    }

    /**
     * @param request the request to set
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    public MessagePacket getDatagram() {
        return datagram;
    }

    public void setDatagram(MessagePacket datagram) {
        this.datagram = datagram;
    }

    /**
     * @return the response
     */
    @Override
    public PospResponse getResponse() {
        return response;
    }

    /**
     * @param response the response to set
     */
    @Override
    public void setResponse(PospResponse response) {
        this.response = response;
    }

    public byte[] getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(byte[] randomKey) {
        this.randomKey = randomKey;
    }
}
