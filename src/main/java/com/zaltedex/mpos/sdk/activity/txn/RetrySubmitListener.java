/*
 * Dialog button handler that dismisses the dialog and re-runs SignatureActivity's full submit,
 * which re-saves the signature image and uploads it again.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.DialogInterface;

class RetrySubmitListener implements DialogInterface.OnClickListener {
    final SignatureActivity activity;

    public RetrySubmitListener(SignatureActivity signatureActivity) {
            this.activity = signatureActivity;

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onDeviceDetectFailed();
    }
}
