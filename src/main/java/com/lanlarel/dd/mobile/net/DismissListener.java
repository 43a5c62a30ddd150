/*
 * Closes whichever dialog it is attached to when its button is clicked.
 */
package com.lanlarel.dd.mobile.net;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
