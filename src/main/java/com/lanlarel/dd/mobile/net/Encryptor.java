/*
 * RSA-encrypts a short string with a public key read from the app's assets and returns the
 * ciphertext in Base64; encrypt rereads and parses the key file on each call.
 */
package com.lanlarel.dd.mobile.net;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 加密器
 * 
 */
public final class Encryptor {

	/**
	 * 环境上下文
	 */
	private Context context;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            环境上下文
	 */
	public Encryptor(Context context) {
		this.context = context;
	}

	/**
	 * 读取PEM格式公钥编码的base64字符串
	 * 
	 * @return PEM格式公钥编码的base64字符串
	 */
	private String readPublicKey() {

		String keyStr = "";
		try {
			InputStream inputStream = this.context.getAssets().open("rsa_public_key.pem");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			keyStr = builder.toString();
			// Lines are joined without separators, leaving one Base64 body between the markers; a
			// missing begin marker makes the [1] index throw, and encrypt's catch turns that into
			// null.
			keyStr = keyStr.split("-----BEGIN PUBLIC KEY-----")[1];
			keyStr = keyStr.split("-----END PUBLIC KEY-----")[0];
		} catch (IOException e) {
			e.printStackTrace();
		}

		return keyStr;
	}

	/**
	 * 使用RSA算法进行加密，加密的信息在长度不能大于密钥长度。如果信息长度大于密钥长度，则不能被加密。
	 * 
	 * @param params
	 *            要加密的内容
	 * @return 加密后的结果，Base64编码的字符串
	 */
	public String encrypt(String params) {

		// Stays null if any step fails; with PKCS#1 padding, a 1024-bit key accepts at most 128 -
		// 11 = 117 bytes of UTF-8 input.
		String content = null;
		try {
			byte[] publicKeyBytes = Base64.decode(readPublicKey(), Base64.DEFAULT);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] source = params.getBytes("UTF-8");
			byte[] resultBytes = cipher.doFinal(source);
			// Base64.DEFAULT adds line breaks, so the result can contain newlines.
			content = new String(Base64.encode(resultBytes, Base64.DEFAULT));
		} catch (Exception ignored) {}

		return content;
	}

}
