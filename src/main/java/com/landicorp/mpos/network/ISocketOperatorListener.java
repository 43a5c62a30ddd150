/*
 * Callbacks through which AbstractSocketOperator reports connection, transfer and failure events,
 * all posted to the main thread.
 */
package com.landicorp.mpos.network;

public interface ISocketOperatorListener {
    void onConnected();

    void onDataSent(byte[] dataSent);

    void onDataReceived(byte[] dataReceived);

    void onDisconnected();

    void onError(SocketOperatorError error);

    public enum SocketOperatorError {
        CONNECTED_FIAILED,
        SEND_FAILED,
        RECEIIVE_FAILED
    }
}
