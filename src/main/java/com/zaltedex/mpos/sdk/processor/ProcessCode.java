/*
 * Outcome a TxnProcessor returns after handling one transaction step.
 */
package com.zaltedex.mpos.sdk.processor;

public enum ProcessCode {
    SUCC, FAIL, REVERSAL, UNKNOWN
}
