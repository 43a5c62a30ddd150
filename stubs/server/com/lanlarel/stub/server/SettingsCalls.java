package com.lanlarel.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (see BackEnd) for the settings and the pages around them: the password change, the push
 * client's device registration (status 1, at login) and removal (status 0, at logout), the paged
 * push messages of an agent, the my-info and my-progress pages, the welcome images the welcome
 * answer names and the app package the version check names. Seeded from seed-settings.json.
 */
final class SettingsCalls {

	private SettingsCalls() {
	}

	static void register(BackEnd backEnd) {
		backEnd.on("user", "updatePassword", request -> {
			// the old password must be the stored one; the new one is what the next login needs
			JsonObject user = CoreCalls.user(backEnd, request.text("userCode"));
			if (user == null || !user.get("password").getAsString().equals(request.text("oldPassWord"))) {
				throw new BackEnd.Refusal("原密码错误");
			}
			user.addProperty("password", request.text("newPassWord"));
			return null;
		});
		backEnd.onPath("/device", (path, query, body) -> device(backEnd, json(body)));
		backEnd.onPath("/push/list", (path, query, body) -> pushes(backEnd, json(body)));
		backEnd.onPath("/UserAction.do", (path, query, body) -> {
			// mhd=toUserInfo&uName: the agent's own data
			JsonObject user = CoreCalls.user(backEnd, query(query).get("uName"));
			if (user == null) {
				return "<html><body><p>用户不存在</p></body></html>";
			}
			return "<html><body><h3>" + user.get("userName").getAsString() + "</h3><p>工号: " + user.get("userCode").getAsString()
					+ "</p><p>机构: " + user.get("comCName").getAsString() + " " + user.get("company").getAsString()
					+ "</p><p>手机: " + user.get("mobile").getAsString() + "</p></body></html>";
		});
		backEnd.onPath("/ProgressAction.do", (path, query, body) -> {
			// mhd=toProgressInfo&staffCode: the agent's daily figures, newest first, and their sums
			String staffCode = query(query).get("staffCode");
			StringBuilder rows = new StringBuilder();
			int policies = 0;
			double premium = 0;
			for (JsonElement e : backEnd.list("progress")) {
				JsonObject day = e.getAsJsonObject();
				if (day.get("staffCode").getAsString().equals(staffCode)) {
					rows.append("<tr><td>").append(day.get("date").getAsString()).append("</td><td>").append(day.get("policies").getAsInt())
							.append("</td><td>").append(day.get("premium").getAsString()).append("</td></tr>");
					policies += day.get("policies").getAsInt();
					premium += day.get("premium").getAsDouble();
				}
			}
			return "<html><body><h3>我的进度 " + staffCode + "</h3><table><tr><th>日期</th><th>件数</th><th>保费</th></tr>" + rows
					+ "<tr><td>合计</td><td>" + policies + "</td><td>" + String.format("%.2f", premium) + "</td></tr></table></body></html>";
		});
		for (JsonElement welcome : backEnd.list("welcome")) {
			for (JsonElement image : welcome.getAsJsonObject().getAsJsonArray("images")) {
				backEnd.onPath(image.getAsString(), (path, query, body) -> BITMAP);
			}
		}
		for (JsonElement e : backEnd.list("appVersions")) {
			JsonObject app = e.getAsJsonObject();
			// The download address answers one line of text naming the app and version, not an
			// installable package as a real download does.
			backEnd.onPath(app.get("downloadUrl").getAsString(), (path, query, body) -> "stand-in package of "
					+ app.get("appName").getAsString() + ", version " + app.get("version").getAsString());
		}
	}

	/**
	 * A device's push client: status "1" registers it for the user (replacing what it was), "0"
	 * removes it, which only a registered one can be. Answers top-level status and message.
	 */
	private static String device(BackEnd backEnd, JsonObject device) {
		JsonArray devices = backEnd.list("devices");
		JsonElement known = null;
		for (JsonElement e : devices) {
			if (e.getAsJsonObject().get("deviceCID").equals(device.get("deviceCID"))) {
				known = e;
			}
		}
		JsonObject answer = new JsonObject();
		if ("1".equals(device.get("status").getAsString())) {
			devices.remove(known);
			devices.add(device);
		} else if (known != null && known.getAsJsonObject().get("userNo").equals(device.get("userNo"))) {
			devices.remove(known);
		} else {
			answer.addProperty("status", "0");
			answer.addProperty("message", "设备未注册");
			return answer.toString();
		}
		answer.addProperty("status", "1");
		answer.addProperty("message", "成功");
		return answer.toString();
	}

	/** One page (pageIndex, 10 a page) of the user's pushes of the asked types, as seeded (newest first). */
	private static String pushes(BackEnd backEnd, JsonObject request) {
		JsonObject answer = new JsonObject();
		String userNo = request.get("userNo").getAsString();
		if (CoreCalls.user(backEnd, userNo) == null) {
			answer.addProperty("status", "0");
			answer.addProperty("message", "用户不存在");
			return answer.toString();
		}
		List<String> types = Arrays.asList(request.get("pushType").getAsString().split(","));
		JsonArray rows = new JsonArray();
		for (JsonElement e : backEnd.list("pushMessages")) {
			JsonObject push = e.getAsJsonObject();
			if (push.get("userNo").getAsString().equals(userNo) && types.contains(push.get("pushType").getAsString())) {
				rows.add(push);
			}
		}
		JsonArray page = new JsonArray();
		int from = (Integer.parseInt(request.get("pageIndex").getAsString()) - 1) * 10;
		for (int i = Math.max(0, from); i < rows.size() && i < from + 10; i++) {
			page.add(rows.get(i));
		}
		answer.addProperty("status", "1");
		answer.addProperty("message", "成功");
		answer.add("pushInfoVOs", page);
		return new Gson().toJson(answer);
	}

	/** A body the app URL-encodes as HttpUtil.postForText sends it. */
	private static JsonObject json(String body) {
		return JsonParser.parseString(URLDecoder.decode(body, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static Map<String, String> query(String query) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : String.valueOf(query).split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return q;
	}

	/**
	 * A 1x1 24-bit BMP of one colour (blue-green): every byte is below 0x80, so it goes through the
	 * stand-in's text pages as it is.
	 */
	private static final String BITMAP = new String(new char[] { 'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0,
			1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0x70, 0x60, 0x10, 0 });
}
