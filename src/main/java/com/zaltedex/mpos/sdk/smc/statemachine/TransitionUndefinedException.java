/*
 * Unchecked error thrown when a state gets an event it has no transition for.
 */
package com.zaltedex.mpos.sdk.smc.statemachine;

public final class TransitionUndefinedException extends RuntimeException {
    private static final long serialVersionUID = 393216L;

    public TransitionUndefinedException() {
    }

    public TransitionUndefinedException(String str) {
        super(str);
    }
}
