/*
 * Unchecked error thrown when a context is asked for its state while none is set.
 */
package com.zaltedex.mpos.sdk.smc.statemachine;

public final class StateUndefinedException extends RuntimeException {
    private static final long serialVersionUID = 393216L;

    public StateUndefinedException() {
    }

    public StateUndefinedException(String msg) {
        super(msg);
    }
}
