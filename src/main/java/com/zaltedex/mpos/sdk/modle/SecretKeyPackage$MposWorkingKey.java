package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

//工作密钥
public class SecretKeyPackage$MposWorkingKey implements Serializable  {
    final SecretKeyPackage parent;
    public SecretKeyPackage$MposWorkingKey(SecretKeyPackage parent) {
        this.parent = parent;
    }

    /**
     * Index of this working key pair, set by the caller.
     */
    public int index;
    public SecretKeyPackage$KEY pik;
    public SecretKeyPackage$KEY mak;

}
