/*
 * Declares a single no-argument action that a caller supplies to be run later.
 */
package com.lanlarel.dd.mobile.net;

public interface Callback {
    void execute();
}
