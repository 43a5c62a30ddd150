/*
 * Carries out socket requests for AbstractSocketOperator on the looper it is given, one message at
 * a time. The public methods only enqueue a request code; handleMessage performs the connect,
 * write, length-prefixed read or close, updates the operator's mSocketConnected and posts the
 * matching callback to the operator's main-thread handler. Because the looper handles messages in
 * order, a send queued right after connect runs only once the connect attempt has finished.
 */
package com.landicorp.mpos.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class SocketHandler extends Handler {
    final AbstractSocketOperator operator;
    /**
     * Request codes carried in msg.what; they only have meaning inside this handler.
     */
    private final int SOCKET_CONNECT = 1;
    private final int SOCKET_SEND = 2;
    private final int SOCKET_RECV = 3;
    private final int SOCKET_DISCONNECT = 4;
    private Socket mSocket;
    private InputStream mInputStream;
    private OutputStream mOutputStream;

    public SocketHandler(AbstractSocketOperator operator, Looper looper) {
        super(looper);
        this.operator = operator;

    }

    public void connect() {
        Message msg = Message.obtain();
        msg.what = SOCKET_CONNECT;
        this.sendMessage(msg);
    }

    public void send(byte[] data) {
        Message msg = Message.obtain();
        msg.what = SOCKET_SEND;
        msg.obj = data;
        this.sendMessage(msg);
    }

    public void recv() {
        Message msg = Message.obtain();
        msg.what = SOCKET_RECV;
        this.sendMessage(msg);
    }

    public void disconnect() {
        Message msg = Message.obtain();
        msg.what = SOCKET_DISCONNECT;
        this.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case SOCKET_CONNECT:
                try {
                    // IOException and every other exception from createSocket lead to the same
                    // CONNECTED_FIAILED callback.
                    this.mSocket = this.operator.createSocket();
                    this.mInputStream = mSocket.getInputStream();
                    this.mOutputStream = mSocket.getOutputStream();
                    this.operator.mSocketConnected = true;
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the callback runs, not when it is posted,
                            // so a listener replaced in between is the one called.
                            if (operator.mListener != null) {
                                operator.mListener.onConnected();
                            }
                        }
                    });
                } catch (IOException e) {
                    operator.mSocketConnected = false;
                    operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onError(ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED);
                            }
                        }
                    });
                } catch (Exception e) {
                    operator.mSocketConnected = false;
                    operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onError(ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED);
                            }
                        }
                    });
                }
                break;
            case SOCKET_SEND:
                // The same array is passed back in onDataSent after write and flush. Any
                // failure, checked or runtime, is reported as SEND_FAILED.
                final byte[] data = (byte[]) msg.obj;
                try {
                    // If connect failed the stream is null; the write then throws and is reported
                    // as SEND_FAILED.
                    this.mOutputStream.write(data);
                    this.mOutputStream.flush();
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onDataSent(data);
                            }
                        }
                    });
                } catch (Exception e) {
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onError(ISocketOperatorListener.SocketOperatorError.SEND_FAILED);
                            }
                        }
                    });
                }
                break;
            case SOCKET_RECV:
                try {
                    // the first two bytes carry the big-endian length of the payload
                    // readFully waits for every byte: one read() may return part of a message.
                    DataInputStream in = new DataInputStream(this.mInputStream);
                    byte[] lenbyte = new byte[2];
                    in.readFully(lenbyte);
                    int len = 0;
                    // For length bytes 0x01 0x2C this gives 1*256+44 = 300; the largest possible
                    // value is 65535.
                    len = ((lenbyte[0] & 0xFF) * 256) + (lenbyte[1] & 0xFF);
                    // A length of 0 gives an empty array and skips the second read, so the
                    // listener gets only the two length bytes.
                    byte[] content = new byte[len];
                    if (len != 0)
                    {
                        in.readFully(content);
                    }
                    // The length bytes stay in front, so for len 300 the listener gets 302 bytes,
                    // the frame as it arrived.
                    final byte[] respMsg = new byte[len + 2];
                    System.arraycopy(lenbyte, 0, respMsg, 0, lenbyte.length);
                    System.arraycopy(content, 0, respMsg, 2, content.length);
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onDataReceived(respMsg);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A stream that ends before the full frame makes readFully throw, which is
                    // reported here as RECEIIVE_FAILED.
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (operator.mListener != null) {
                                operator.mListener.onError(ISocketOperatorListener.SocketOperatorError.RECEIIVE_FAILED);
                            }
                        }
                    });
                }
                break;
            case SOCKET_DISCONNECT:
                try {
                    // Taken before the operator's listener is cleared below, so the posted
                    // onDisconnected still has a target.
                    final ISocketOperatorListener listener = this.operator.mListener;
                    this.mInputStream.close();
                    this.mOutputStream.close();
                    this.mSocket.close();
                    // Quitting this looper drops any messages queued after the disconnect. The
                    // cleared fields make the next connect() build a new thread; when connect()
                    // has already put a new handler in place, its fields stay.
                    getLooper().quit();
                    // The same monitor as the operator's synchronized methods, so this check and
                    // clearing cannot interleave with connect().
                    synchronized (this.operator) {
                        if (this.operator.mSocketHandler == this) {
                            this.operator.mSocketConnected = false;
                            this.operator.mSocketHandler = null;
                            // After this, setSocketOperatorListener must be called again before
                            // the next connect for callbacks to arrive.
                            this.operator.mListener = null;
                            this.operator.mSocketHandlerThread = null;
                        }
                    }
                    this.operator.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDisconnected();
                            }
                        }
                    });
                } catch (IOException e) {
                    // On a close failure only the flag is cleared: the looper keeps running, the
                    // operator keeps this handler, and no callback is posted; the next connect()
                    // then quits this thread.
                    this.operator.mSocketConnected = false;
                }
            // The disconnect case falls through to here, which does nothing further.
            default:
                break;
        }
    }
}
