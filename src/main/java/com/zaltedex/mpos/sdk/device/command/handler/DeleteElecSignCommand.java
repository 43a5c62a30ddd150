/*
 * Deletes a stored electronic signature on the reader: it tries to link the bound device, reads
 * the signature id bytes from the bundle, and reports 0 when delElecSign returns result 0,
 * otherwise 1.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.UploadSignatureManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

public class DeleteElecSignCommand extends DeviceLinkCommand {

    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {

        // The boolean from autoLinkDevice is ignored, so the deletion is attempted even when
        // linking failed.
        autoLinkDevice();

        byte[] electronicSignatureId =
                parms.getByteArray(UploadSignatureManager.elecSignIdKey);
        MPosManagerResult result = manager.delElecSign(electronicSignatureId,30);

        if(result.result == 0){

            callback.onResult(0);
            return;

        }

        callback.onResult(1);

    }
}
