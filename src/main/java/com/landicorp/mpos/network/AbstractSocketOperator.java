/*
 * Base for a socket client that keeps all socket I/O on a dedicated HandlerThread and reports
 * results on the main thread. Subclasses supply createSocket; connect, send, recv and disconnect
 * only queue requests to a SocketHandler, which uses the fields here and posts listener callbacks
 * through mUIHandler. send and recv use mSocketHandler directly, so connect must come first. The
 * public methods synchronize on this object, the monitor SocketHandler also takes when clearing
 * state after a disconnect.
 */
package com.landicorp.mpos.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public abstract class AbstractSocketOperator {
    private static final String DEBUG_TAG = "AbstracSocket";
    Handler mUIHandler;
    ISocketOperatorListener mListener;
    SocketHandler mSocketHandler;
    HandlerThread mSocketHandlerThread;
    /**
     * Written by the handler thread when the socket opens, fails or is closed.
     */
    boolean mSocketConnected = false;
    public AbstractSocketOperator() {
        // Bound to the main looper, so every listener callback runs on the main thread.
        this.mUIHandler = new Handler(Looper.getMainLooper());
    }

    public void setSocketOperatorListener(ISocketOperatorListener listener) {
        this.mListener = listener;
    }

    public abstract Socket createSocket() throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;

    /**
     * Reconnecting replaces the handler and its thread, so each connect uses a fresh HandlerThread
     * and SocketHandler. The old handler closes the old socket and quits its own looper.
     */
    public synchronized void connect() {
        if (mSocketConnected) {
            mSocketHandler.disconnect();
            mSocketHandler = null;
            mSocketHandlerThread = null;
        } else if (mSocketHandlerThread != null) {
            mSocketHandlerThread.quit();
            mSocketHandler = null;
            mSocketHandlerThread = null;
        }
        mSocketHandlerThread = new HandlerThread("SocketOperator");
        mSocketHandlerThread.start();
        mSocketHandler = new SocketHandler(this, mSocketHandlerThread.getLooper());
        // Returns at once; the outcome arrives later as onConnected or onError.
        mSocketHandler.connect();
    }

    public synchronized void send(byte[] cmd) {
        mSocketHandler.send(cmd);
    }

    public synchronized void recv() {
        mSocketHandler.recv();
    }

    public synchronized void disconnect() {
        // With no connection marked open nothing is queued, so no onDisconnected follows.
        if (this.mSocketConnected) {
            this.mSocketHandler.disconnect();
        }

    }
}
