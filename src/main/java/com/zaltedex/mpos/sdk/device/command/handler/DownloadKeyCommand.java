/*
 * Loads key material into the reader from an MPosKeyCipher passed under "data". After a link
 * attempt it adds every IC AID and then every public key when availableICParams holds, stopping
 * with 1 at the first failed or null result. It then converts the cipher into a ZalteDexKeyCipher
 * and sends it with downloadKey. The callback gets 0 only when downloadKey returns result 0; a
 * missing "data" entry reports 1 before anything is sent.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.ZalteDexKeyCipher;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.modle.KeyPart;
import com.zaltedex.mpos.sdk.modle.MPosKeyCipher;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class DownloadKeyCommand extends DeviceLinkCommand {

    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        // The link result is not checked; the key steps run either way.
        this.autoLinkDevice();

        Object data = parms.getSerializable("data");
        AppLogger.logDebug(this.TAG, "DownloadKeyCommand~~~~");

        if (data == null) {
            callback.onResult(1);
        } else {
            // Any other Serializable under "data" makes this cast throw ClassCastException.
            MPosKeyCipher keyCipher = (MPosKeyCipher) data;
            MPosManagerResult r;
            if (keyCipher.availableICParams()) {

                // AIDs go before public keys; one failure ends the command without undoing the
                // additions already made.
                for (byte[] aid : keyCipher.ic.cipherList) {
                    r = this.manager.AddAid(aid);
                    if (r == null || r.result != 0) {
                        callback.onResult(1);
                        AppLogger.logDebug(this.TAG, "IC params, aid Fail");
                        return;
                    }
                }

                for (byte[] pubKey : keyCipher.ic.signatureList) {
                    r = this.manager.addPubKey(pubKey);
                    if (r == null || r.result != 0) {
                        callback.onResult(1);
                        AppLogger.logDebug(this.TAG, "IC params, pubKey Fail");
                        return;
                    }
                }

                AppLogger.logDebug(this.TAG, "IC params, OK");
            }

            // Runs whether or not IC params were present; only the work-key download decides the
            // final result.
            ZalteDexKeyCipher zalteDexPosKeyCipher = this.toZalteDexCipher(keyCipher);
            r = this.manager.downloadKey(zalteDexPosKeyCipher, 60);
            if (r != null && r.result == 0) {
                AppLogger.logDebug(this.TAG, "work key, OK");
                callback.onResult(0);
            } else {
                callback.onResult(1);
                AppLogger.logDebug(this.TAG, "work key, Fail");
            }
        }
    }

    /**
     * Copies C_R1, the master key and the four key groups, mapping each group's first part to
     * pinKey and its second part to macKey; a null cipher yields an empty ZalteDexKeyCipher.
     */
    private ZalteDexKeyCipher toZalteDexCipher(MPosKeyCipher cipher) {
        ZalteDexKeyCipher zalteDexKeyCipher = new ZalteDexKeyCipher();
        if (cipher != null) {
            zalteDexKeyCipher = new ZalteDexKeyCipher();
            zalteDexKeyCipher.C_R1 = cipher.C_R1;
            zalteDexKeyCipher.C_MK = this.toKeyInfo(zalteDexKeyCipher, cipher.C_MK);
            // KeyGroup is an inner class, so each group must be created through the enclosing
            // zalteDexKeyCipher instance.
            zalteDexKeyCipher.keyGroup1 = zalteDexKeyCipher.new KeyGroup();
            zalteDexKeyCipher.keyGroup1.pinKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup1.first);
            zalteDexKeyCipher.keyGroup1.macKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup1.second);
            zalteDexKeyCipher.keyGroup2 = zalteDexKeyCipher.new KeyGroup();
            zalteDexKeyCipher.keyGroup2.pinKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup2.first);
            zalteDexKeyCipher.keyGroup2.macKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup2.second);
            zalteDexKeyCipher.keyGroup3 = zalteDexKeyCipher.new KeyGroup();
            zalteDexKeyCipher.keyGroup3.pinKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup3.first);
            zalteDexKeyCipher.keyGroup3.macKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup3.second);
            zalteDexKeyCipher.keyGroup4 = zalteDexKeyCipher.new KeyGroup();
            zalteDexKeyCipher.keyGroup4.pinKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup4.first);
            zalteDexKeyCipher.keyGroup4.macKey = this.toKeyInfo(zalteDexKeyCipher, cipher.keyGroup4.second);
        }

        return zalteDexKeyCipher;
    }

    /**
     * Builds a KeyInfo holding the key bytes and check value, or returns null for a null part;
     * outType supplies the enclosing instance that the inner KeyInfo class needs.
     */
    private ZalteDexKeyCipher.KeyInfo toKeyInfo(ZalteDexKeyCipher outType, KeyPart keyPart) {
        ZalteDexKeyCipher.KeyInfo keyInfo = null;
        if (keyPart != null) {
            keyInfo = outType.new KeyInfo();
            keyInfo.keyCipher = keyPart.key;
            keyInfo.checkValue = keyPart.checkValue;
        }

        return keyInfo;
    }

}
