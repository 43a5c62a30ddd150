/*
 * Holds one compile-time integer resource handle, read through Resources.getInteger.
 */
package com.zaltedex.mpos.sdk;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131296256;
}
