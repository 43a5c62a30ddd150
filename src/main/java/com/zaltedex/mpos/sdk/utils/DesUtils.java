/*
 * Encrypts and decrypts strings with DES under a string key, converts between bytes and hex, and
 * folds data into an XOR MAC. Encryption returns the cipher bytes as uppercase hex, and decryption
 * expects that same hex, so the two round-trip only with the same key string. Both use the
 * platform charset for string bytes and return null on any exception.
 */
package com.zaltedex.mpos.sdk.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des加密与解密工具类
 */
public class DesUtils {
	/**
	 * 加密
	 * 
	 * @param key
	 *            加密密钥
	 * @param srcStr
	 *            明文
	 * @return 密文
	 */
	public static String desEncrypt(String key, String srcStr) {
		String destStr = null; //返回的对象（密文容器）
		try {
			StringBuffer buf = new StringBuffer();//存放密文
			//Des机密钥材料  
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			//加密密钥  返回转换指定算法的秘密密钥
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			//密钥工具类
			Cipher cipher = Cipher.getInstance("DES");
			//设置操作模式和密钥
			cipher.init(Cipher.ENCRYPT_MODE, secretKey); 
			//加密（src明文字节byte） 结果byte
			byte[] result = cipher.doFinal(srcStr.getBytes());

			for (int i = 0; i < result.length; i++) {
				// Masking with 0xFF avoids negative values, and single digits are padded so each
				// byte gives two characters, e.g. 0x0A becomes "0a" and is later uppercased to
				// "0A".
				String str = Integer.toHexString(result[i] & 0xFF);//16进制
				if (str.length() == 1) {
					buf.append("0" + str);
				} else {
					buf.append(str);
				}
			}

			destStr = buf.toString().toUpperCase();

		} catch (Exception e) {

		}
		return destStr;
	}

	/**
	 * 解密
	 * 
	 * @param key
	 *            加密密钥
	 * @param destStr
	 *            密文
	 * @return 明文
	 */
	public static String desDecrypt(String key, String destStr) {
		String srcStr = null;

		try {
			DESKeySpec df = new DESKeySpec(key.getBytes());
			SecretKeyFactory sf = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = sf.generateSecret(df);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			// Assumes an even-length hex string; with an odd length the last substring runs past
			// the end and the method returns null.
			byte[] buf = new byte[destStr.length() / 2];
			int len = destStr.length();
			for (int i = 0; i < len; i = i + 2) {
				buf[i / 2] = (byte) Integer.parseInt(destStr.substring(i, i + 2), 16);
			}
			srcStr = new String(cipher.doFinal(buf));

		} catch (Exception e) {

		}
		return srcStr;
	}

	/**
	 * 字节转换成16进制
	 * @return 字节转16进制，空数组或null时返回null
	 */
	public static String bytesToHex(byte[] b) {
		String ret = null; //转换成16进制的字符串返回
		if (b != null && 0 != b.length) {
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < b.length; i++) {
				String hex = Integer.toHexString(b[i] & 0xFF);
				if (hex.length() == 1) {
					hex = '0' + hex;
				}
				hexString.append(hex.toUpperCase());
			}
			ret = hexString.toString();
		}
		return ret;
	}


	/**
	 * 16进制转byte数组
	 *
	 */
	public static byte[] hexToBytes(String keyHex) {
		byte[] key = null;
		// The literal text "null" is treated like missing input. Each pair is read as high nibble
		// times 16 plus low nibble, e.g. "3F" gives 3*16+15 = 63, and an odd trailing character is
		// ignored.
		if(keyHex!=null && keyHex.length() > 0 && !"null".equals(keyHex)){
			key = new byte[keyHex.length()/2];
	        for (int i = 0; i < keyHex.length()/2; i++) {
	            key[i] = (byte) (Integer.parseInt(keyHex.substring(i*2, i*2+1), 16) * 16 + Integer.parseInt(
	                    keyHex.substring(i*2+1, i*2+2), 16));
	        }
		}
        return key;
	}

	/**
	 * MAC十六进制文本转byte数组
	 */
	public static byte[] macToBytes(String macHex) {
		return hexToBytes(macHex);
	}

	/**
	 * 计算XOR-mac
	 * @param dataArray
	 * @return
	 */
	public static String computeXorMac(byte[] dataArray) {
		// Zero-pads the data up to a multiple of 8, e.g. 13 bytes become 16 with three trailing
		// zeros. It then XORs the 8-byte blocks together and returns the result as 16 hex
		// characters. An empty array makes the first get throw BufferUnderflowException.
		int len = dataArray.length;
		if (len % 8 > 0)
			len += 8 - (len % 8);
		ByteBuffer data = ByteBuffer.allocate(len);
		data.put(dataArray);
		((Buffer) data).rewind();

		byte[] result = new byte[8];
		data.get(result);
		int index = 8;
		while (data.hasRemaining()) {
			((Buffer) data).position(index);
			byte[] part = new byte[8];
			data.get(part);
			for (int i = 0; i < result.length; i++) {
				result[i] = (byte) ((result[i] ^ part[i]) & 0xFF);
			}
			index += 8;
		}
		return bytesToHex(result);
	}

}
