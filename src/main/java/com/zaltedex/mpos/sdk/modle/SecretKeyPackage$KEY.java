package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

/**
 * Holds one encoded key and its check value, tied to the owning package.
 */
public class SecretKeyPackage$KEY implements Serializable  {
    final SecretKeyPackage parent;
    public SecretKeyPackage$KEY(SecretKeyPackage parent) {
        this.parent = parent;
    }

    public String encKeyBCD;
    public String cv;
}
