/*
 * Shows a titled alert with a single button labelled by ok, which closes the alert through
 * DismissListener.
 */
package com.lanlarel.dd.mobile.net;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtil {
    public static void showAlert(Context context, String title, String message, String ok) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(ok, new DismissListener())
                .create();
        alertDialog.show();
    }

}
