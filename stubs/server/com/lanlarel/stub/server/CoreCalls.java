package com.lanlarel.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * STAND-IN (see {@link BackEnd}) for the start of the app: the splash's welcome call, login (the
 * password mode's user code and password come RSA-encrypted with the app's public key asset and are
 * decrypted here with rsa_private_key.pem; the SMS mode's code request gets a code kept for that
 * mobile, which the SMS login then needs; the answer carries the agent's card-payment merchant,
 * terminal and bound reader where the seeded agent has them), the cost configuration of the main
 * menu and the XML version check of the splash. Seeded from seed-core.json and the agents of
 * seed.json.
 */
final class CoreCalls {

	/** The result code the app takes as a good login (LoginActivity compares against it). */
	static final String LOGIN_OK = "0db3ebec84edfa0171cbc8501b247511";

	private CoreCalls() {
	}

	static void register(BackEnd backEnd) {
		backEnd.on("ui", "welcome", request -> {
			// the first screen as stored for the asking system: next 1 login, 2 main menu
			for (JsonElement e : backEnd.list("welcome")) {
				if (e.getAsJsonObject().get("sysCde").getAsString().equals(request.text("sysCde"))) {
					return e;
				}
			}
			throw new BackEnd.Refusal("系统代码不存在");
		});
		backEnd.on("user", "login", request -> login(backEnd, request));
		backEnd.on("config", "getConfigParams", request -> {
			// the configuration an agent's quotes work with; the O2O page is the agent's own
			JsonObject user = user(backEnd, request.text("staffCode"));
			if (user == null) {
				throw new BackEnd.Refusal("工号不存在");
			}
			JsonObject data = backEnd.store.getAsJsonObject("configParams").deepCopy();
			data.addProperty("wxO2OUrl", BackEnd.base() + data.get("wxO2OUrl").getAsString() + "?staffCode=" + request.text("staffCode"));
			return data;
		});
		backEnd.onPath("/version", (path, query, body) -> version(backEnd, body));
	}

	/**
	 * user/login: an empty password asks for an SMS code for the user's mobile; loginFlag 1 logs in
	 * with that code; else user code and password are RSA-encrypted.
	 */
	private static JsonElement login(BackEnd backEnd, BackEnd.Request request) {
		String userCode = request.text("userCode");
		String password = request.text("password");
		boolean sms = "1".equals(request.text("loginFlag"));
		if (!sms) {
			userCode = decrypt(userCode);
			password = decrypt(password);
		}
		JsonObject user = user(backEnd, userCode);
		if (sms && (user == null || !user.get("mobile").getAsString().equals(request.text("mobile")))) {
			throw new BackEnd.Refusal("工号与手机号不符");
		}
		if (sms && password.isEmpty()) {
			// The code is only kept in the store and no text message goes out, unlike a real SMS
			// login, which delivers the code to the mobile.
			codes(backEnd).addProperty(request.text("mobile"), String.format("%06d", new Random().nextInt(1000000)));
			request.code = LOGIN_OK;
			return null;
		}
		if (sms) {
			JsonElement code = codes(backEnd).remove(request.text("mobile"));
			if (code == null || !code.getAsString().equals(password)) {
				throw new BackEnd.Refusal("验证码错误");
			}
		} else if (user == null || !user.get("password").getAsString().equals(password)) {
			throw new BackEnd.Refusal("用户名或密码错误");
		}
		request.code = LOGIN_OK;
		JsonObject data = new JsonObject();
		for (String field : new String[] { "company", "makeCompany", "userName", "comCName", "userCode", "comRole" }) {
			data.add(field, user.get(field));
		}
		// the card-payment merchant, terminal and bound reader of an agent who has them
		for (String field : new String[] { "merchantNo", "merchantName", "posMerchantId", "terminalId", "deviceId" }) {
			if (user.has(field)) {
				data.add(field, user.get(field));
			}
		}
		return data;
	}

	/** The SMS codes sent, by mobile. */
	static JsonObject codes(BackEnd backEnd) {
		if (!backEnd.store.has("smsCodes")) {
			backEnd.store.add("smsCodes", new JsonObject());
		}
		return backEnd.store.getAsJsonObject("smsCodes");
	}

	static JsonObject user(BackEnd backEnd, String userCode) {
		for (JsonElement e : backEnd.list("users")) {
			if (e.getAsJsonObject().get("userCode").getAsString().equals(userCode)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** RSA/ECB/PKCS1 with the stand-in's private key; "" when the text is no such cipher text. */
	private static String decrypt(String base64) {
		try (InputStream in = CoreCalls.class.getResourceAsStream("rsa_private_key.pem")) {
			String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The version check: a URL-encoded XML DataVO naming the app (appName); answers that app's
	 * newest version and download address as the same XML.
	 */
	private static String version(BackEnd backEnd, String body) {
		String xml;
		try {
			xml = URLDecoder.decode(body, "utf-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		Matcher name = Pattern.compile("<appName>(.*?)</appName>").matcher(xml);
		String appName = name.find() ? name.group(1) : "";
		String tag = "com.lanlarel.app.appatw.common.DataVO";
		for (JsonElement e : backEnd.list("appVersions")) {
			JsonObject app = e.getAsJsonObject();
			if (app.get("appName").getAsString().equals(appName)) {
				return "<" + tag + "><resultCde>1</resultCde><version>" + app.get("version").getAsString()
						+ "</version><downloadUrl>" + BackEnd.base() + app.get("downloadUrl").getAsString() + "</downloadUrl></" + tag + ">";
			}
		}
		return "<" + tag + "><resultCde>0</resultCde><message>应用不存在</message></" + tag + ">";
	}
}
