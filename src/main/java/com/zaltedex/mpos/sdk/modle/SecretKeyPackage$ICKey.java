package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;
import java.util.Map;

//IC卡参数
public class SecretKeyPackage$ICKey implements Serializable  {
    /**
     * Back reference to the owning package.
     */
    final SecretKeyPackage parent;
    public SecretKeyPackage$ICKey(SecretKeyPackage parent) {
        this.parent = parent;
    }

    public Map<String, String> puks;
    public Map<String, String> args;
}
