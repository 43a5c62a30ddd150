/*
 * Signs a parameter map for the policy service by sorting, joining and hashing it.
 */
package com.zaltedex.mpos.sdk.dadi;

import com.zaltedex.mpos.sdk.utils.HashUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 通知保单服务的签名：非空参数按名字排序，拼成 k1=v1&k2=v2，取 MD5。
 */
public class Md5Signer {

	public static String sign(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		// TreeMap sorts keys by String order, and a null key throws NullPointerException; entries
		// with null or empty values are dropped, so {b=2, a=1, c=} gives a=1&b=2 before hashing.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() != null && e.getValue().length() > 0) {
				text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return HashUtil.hash(text.toString());
	}
}
