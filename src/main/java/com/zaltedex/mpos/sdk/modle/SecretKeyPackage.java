/*
 * Holds a key package in text form: a check value, one master key, a list of working keys and IC
 * key data. The nested holders are static classes that take the owning package explicitly, so each
 * is built with new X(pkg) and keeps a reference back to it. Only workingKeyList starts non-null;
 * masterKey and ic stay null until assigned.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 密钥包模型
 * 
 *
 */
public class SecretKeyPackage implements Serializable {
    //存储密钥校验值
    public String cv;
    //MPos 主密钥TMK
    public MposMasterKey masterKey;
    //MPos 工作密钥
    public List<MposWorkingKey> workingKeyList = new ArrayList<>();
    //IC卡公钥与参数
    public ICKey ic;

    public static class KEY implements Serializable  {
        final SecretKeyPackage parent;
        public KEY(SecretKeyPackage parent) {
            this.parent = parent;
        }

        /**
         * This text-and-check-value pair is reused for the master key's tmk and for each working
         * key's pik and mak.
         */
        public String encKeyBCD;
        public String cv;
    }

    //IC卡参数
    public static class ICKey implements Serializable  {
        final SecretKeyPackage parent;
        public ICKey(SecretKeyPackage parent) {
            this.parent = parent;
        }

        /**
         * Both maps start null; nothing here creates them.
         */
        public Map<String, String> puks;
        public Map<String, String> args;
    }

    //TMK
    public static class MposMasterKey implements Serializable {
        final SecretKeyPackage parent;
        public MposMasterKey(SecretKeyPackage parent) {
            this.parent = parent;
        }

        public KEY tmk;

    }

    //工作密钥
    public static class MposWorkingKey implements Serializable  {
        final SecretKeyPackage parent;
        public MposWorkingKey(SecretKeyPackage parent) {
            this.parent = parent;
        }

        /**
         * Tells entries in workingKeyList apart; nothing in this class keeps the values unique.
         */
        public int index;
        public KEY pik;
        public KEY mak;

    }
}
