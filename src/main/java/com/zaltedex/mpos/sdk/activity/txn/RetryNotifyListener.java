/*
 * Dialog button handler that dismisses the dialog and asks SignatureActivity to send the policy
 * notification again, without redoing the signature upload.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.DialogInterface;

class RetryNotifyListener implements DialogInterface.OnClickListener {

    final SignatureActivity activity;

    public RetryNotifyListener(SignatureActivity activity) {
            this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.notifyPolicySuccess();
    }
}
