package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

//TMK
public class SecretKeyPackage$MposMasterKey implements Serializable {
    /**
     * Wraps the master key entry of the owning package.
     */
    final SecretKeyPackage parent;
    public SecretKeyPackage$MposMasterKey(SecretKeyPackage parent) {
        this.parent = parent;
    }

    public SecretKeyPackage$KEY tmk;

}
