/*
 * Failure callback: BasicReader.processError passes a result code and its MPosResultCode text.
 */
package com.landicorp.mpos.reader;

/**
 * Failure callback shared by the reader's listeners: the result code (see MPosResultCode) and
 * its description.
 */
public interface OnErrorListener {
    void onError(int errorCode, String errorDescription);
}
