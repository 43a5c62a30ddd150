/*
 * Hashes data plus digestString, then hashes that hash plus digestString again.
 */
package com.zaltedex.mpos.sdk.utils;

/**
 * <pre>
 *     摘要计算
 * </pre>
 */
public class DigestUtil {

    public static String computeDigest(String data, String digestString) {
        return HashUtil.hash(HashUtil.hash(data + digestString) + digestString);
    }

}
