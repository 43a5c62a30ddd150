package com.lanlarel.stub.pay;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landicorp.mpos.reader.zaltedex.ZalteDexKeyCipher;
import com.lanlarel.stub.reader.SimulatedReader;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in key store of the payment platform (shared by the pos server's downloadWorkingKey and the
 * POSP host): one terminal master key TMK and, for groups 1..4, a PIN key and a MAC key. Keys go to
 * a reader as the simulated reader's top comment states: TMK under SimulatedReader.TRANSPORT_KEY,
 * working keys under TMK, check value = first 4 bytes of E_key(8 zero bytes), cv = E_TMK(R1).
 */
public final class PayKeys {
	static final byte[] TMK = hex("0F1E2D3C4B5A69788796A5B4C3D2E1F0");

	/** Group g's PIN key (kind 1) or MAC key (kind 2). */
	static byte[] key(int group, int kind) {
		byte[] key = new byte[8];
		Arrays.fill(key, (byte) (0x20 * kind + 2 * group));
		return key;
	}

	/** The data of a downloadWorkingKey answer for the reader's random R1. */
	static JsonObject workingKeys(byte[] r1) {
		JsonObject data = new JsonObject();
		data.addProperty("cv", hex(des(TMK, r1, Cipher.ENCRYPT_MODE)));
		JsonObject master = new JsonObject();
		master.add("tmk", wrapped(SimulatedReader.TRANSPORT_KEY, TMK));
		data.add("masterKey", master);
		JsonArray list = new JsonArray();
		for (int g = 1; g <= 4; g++) {
			JsonObject w = new JsonObject();
			w.addProperty("index", g);
			w.add("pik", wrapped(TMK, key(g, 1)));
			w.add("mak", wrapped(TMK, key(g, 2)));
			list.add(w);
		}
		data.add("workingKeyList", list);
		JsonObject ic = new JsonObject();
		ic.add("args", new JsonObject());
		ic.add("puks", new JsonObject());
		data.add("ic", ic);
		return data;
	}

	/** The same keys as the reader driver takes them, for a test that loads a reader directly. */
	public static ZalteDexKeyCipher readerKeys(byte[] r1) {
		ZalteDexKeyCipher k = new ZalteDexKeyCipher();
		k.C_R1 = des(TMK, r1, Cipher.ENCRYPT_MODE);
		fill(k.C_MK, SimulatedReader.TRANSPORT_KEY, TMK);
		ZalteDexKeyCipher.KeyGroup[] groups = { k.keyGroup1, k.keyGroup2, k.keyGroup3, k.keyGroup4 };
		for (int g = 1; g <= 4; g++) {
			fill(groups[g - 1].pinKey, TMK, key(g, 1));
			fill(groups[g - 1].macKey, TMK, key(g, 2));
		}
		return k;
	}

	private static void fill(ZalteDexKeyCipher.KeyInfo info, byte[] keyKey, byte[] key) {
		info.keyCipher = des(keyKey, key, Cipher.ENCRYPT_MODE);
		info.checkValue = Arrays.copyOf(des(key, new byte[8], Cipher.ENCRYPT_MODE), 4);
	}

	private static JsonObject wrapped(byte[] keyKey, byte[] key) {
		JsonObject o = new JsonObject();
		o.addProperty("encKeyBCD", hex(des(keyKey, key, Cipher.ENCRYPT_MODE)));
		o.addProperty("cv", hex(Arrays.copyOf(des(key, new byte[8], Cipher.ENCRYPT_MODE), 4)));
		return o;
	}

	/** The reader's MAC: E_MAK(voucher xor block) with the MAC key of the group. */
	public static byte[] mac(int group, byte[] voucher, byte[] block) {
		byte[] x = Arrays.copyOf(voucher, 8);
		for (int i = 0; i < 8; i++) {
			x[i] ^= block[i];
		}
		return des(key(group, 2), x, Cipher.ENCRYPT_MODE);
	}

	/** XOR of the 8-byte blocks of data (zero-padded), as the SDK folds a message before its MAC. */
	public static byte[] xor8(byte[] data) {
		byte[] x = new byte[8];
		for (int i = 0; i < data.length; i++) {
			x[i % 8] ^= data[i];
		}
		return x;
	}

	static byte[] des(byte[] key, byte[] data, int mode) {
		try {
			boolean triple = key.length > 8;
			byte[] k = triple ? Arrays.copyOf(key, 24) : key;
			if (triple) {
				System.arraycopy(key, 0, k, 16, 8);
			}
			Cipher c = Cipher.getInstance(triple ? "DESede/ECB/NoPadding" : "DES/ECB/NoPadding");
			c.init(mode, new SecretKeySpec(k, triple ? "DESede" : "DES"));
			return c.doFinal(Arrays.copyOf(data, (data.length + 7) / 8 * 8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02X", x & 0xff));
		}
		return s.toString();
	}
}
