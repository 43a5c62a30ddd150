package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (see {@link BackEnd}) for the main menu's side screens: the O2O quote page, the sales
 * agent query (quote/agentQuery: the agent of the request's comCode and agentCode with its shadow
 * agents and the agreements of the request's businessNature, whatever the requestType), the
 * million-medical page address (config/getElifeUrl) and page, the server menu (ui/menu) and its
 * tab pages, and the conversion of a stored order's quote into a proposal (quote/toProposal, on
 * PremiumCalls' "orders"). Seeded from seed-shell.json.
 */
final class ShellCalls {

	private ShellCalls() {
	}

	static void register(BackEnd backEnd) {
		backEnd.on("quote", "agentQuery", request -> agentQuery(backEnd, request.data.getAsJsonObject("salesAgentMsg")));
		backEnd.on("config", "getElifeUrl", request -> elifeUrl(backEnd, request));
		backEnd.on("ui", "menu", request -> menu(backEnd, request.text("sysCde")));
		backEnd.on("quote", "toProposal", request -> toProposal(backEnd, request));
		// These page addresses answer only a bare HTML page with a title and the query's values,
		// not the content of the real pages.
		backEnd.onPath("/o2o", (path, query, body) -> page("O2O报价", "工号 " + query(query).get("staffCode")));
		backEnd.onPath("/elife", (path, query, body) -> page("百万医疗投保", "代理人 " + query(query).get("agentCode")
				+ " 协议 " + query(query).get("agentProtocolNo")));
		backEnd.onPath("/menu/page", (path, query, body) -> page("二级菜单", query(query).get("id")));
	}

	/** data.salesMainMsgDto of the agent asked for; an agent the company does not have is refused. */
	private static JsonElement agentQuery(BackEnd backEnd, JsonObject asked) {
		JsonObject agent = agent(backEnd, asked.get("comCode").getAsString(), asked.get("agentCode").getAsString());
		if (agent == null) {
			throw new BackEnd.Refusal("未查询到代理人信息");
		}
		JsonObject agentMsg = new JsonObject();
		for (String field : new String[] { "agentCode", "agentName", "permitNo" }) {
			agentMsg.add(field, agent.get(field));
		}
		agentMsg.add("salesShadowAgentMsgDto", agent.get("shadowAgents"));
		JsonArray agreements = new JsonArray();
		for (JsonElement e : agent.getAsJsonArray("agreements")) {
			if (e.getAsJsonObject().get("businessNature").getAsString().equals(asked.get("businessNature").getAsString())) {
				agreements.add(e);
			}
		}
		JsonObject main = new JsonObject();
		main.add("salesAgentMsgDto", agentMsg);
		main.add("salesAgreementMsgDto", agreements);
		JsonObject data = new JsonObject();
		data.add("salesMainMsgDto", main);
		return data;
	}

	private static JsonObject agent(BackEnd backEnd, String comCode, String agentCode) {
		for (JsonElement e : backEnd.list("salesAgents")) {
			JsonObject agent = e.getAsJsonObject();
			if (agent.get("comCode").getAsString().equals(comCode) && agent.get("agentCode").getAsString().equals(agentCode)) {
				return agent;
			}
		}
		return null;
	}

	/**
	 * data.bwyl: the million-medical page for the staff member; an agent sale needs an agreement
	 * the agent holds.
	 */
	private static JsonElement elifeUrl(BackEnd backEnd, BackEnd.Request request) {
		boolean known = false;
		for (JsonElement e : backEnd.list("users")) {
			known |= e.getAsJsonObject().get("userCode").getAsString().equals(request.text("staffCode"));
		}
		if (!known) {
			throw new BackEnd.Refusal("工号不存在");
		}
		StringBuilder url = new StringBuilder(BackEnd.base() + "/elife?staffCode=" + request.text("staffCode"));
		if ("1".equals(request.text("isAgent"))) {
			if (!holds(backEnd, request.text("agentCode"), request.text("agentProtocolNo"))) {
				throw new BackEnd.Refusal("代理协议不存在");
			}
			url.append("&agentCode=").append(request.text("agentCode")).append("&agentProtocolNo=").append(request.text("agentProtocolNo"))
					.append("&handler2Code=").append(request.text("handler2Code"));
		}
		JsonObject data = new JsonObject();
		data.addProperty("bwyl", url.toString());
		return data;
	}

	private static boolean holds(BackEnd backEnd, String agentCode, String agreementNo) {
		for (JsonElement e : backEnd.list("salesAgents")) {
			if (e.getAsJsonObject().get("agentCode").getAsString().equals(agentCode)) {
				for (JsonElement a : e.getAsJsonObject().getAsJsonArray("agreements")) {
					if (a.getAsJsonObject().get("agreementNo").getAsString().equals(agreementNo)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The menu of the asking system: its first-level menus and their submenus, each submenu with its
	 * page address for every platform and its place among its menu's submenus.
	 */
	private static JsonElement menu(BackEnd backEnd, String sysCde) {
		for (JsonElement e : backEnd.list("menus")) {
			JsonObject menus = e.getAsJsonObject();
			if (!menus.get("sysCde").getAsString().equals(sysCde)) {
				continue;
			}
			JsonObject data = new JsonObject();
			data.addProperty("menuBgUrl", BackEnd.base() + menus.get("menuBgUrl").getAsString());
			data.add("menuList", menus.get("menuList"));
			JsonArray submenus = new JsonArray();
			Map<String, Integer> counts = new HashMap<String, Integer>();
			for (JsonElement s : menus.getAsJsonArray("submenuList")) {
				JsonObject submenu = s.getAsJsonObject().deepCopy();
				String id = submenu.get("id").getAsString();
				counts.merge(submenu.get("menuId").getAsString(), 1, Integer::sum);
				submenu.addProperty("sysId", sysCde);
				submenu.addProperty("uicode", id);
				submenu.addProperty("template", "web");
				submenu.addProperty("imgButton", "");
				submenu.addProperty("imgButton2", "");
				for (String platform : new String[] { "Iphone", "Ipad", "Android", "Apad", "Windows", "Wpad" }) {
					submenu.addProperty("url" + platform, BackEnd.base() + "/menu/page?id=" + id + "&platform=" + platform);
				}
				submenu.addProperty("index", String.valueOf(counts.get(submenu.get("menuId").getAsString())));
				submenus.add(submenu);
			}
			data.add("submenuList", submenus);
			return data;
		}
		throw new BackEnd.Refusal("系统代码不存在");
	}

	/**
	 * Converts the stored order (PremiumCalls' "orders") of data.orderNo into a proposal: an order
	 * still held (暂存 "0") or waiting for underwriting ("1") gets its proposal number once (P, the
	 * agent's company, the year, the order's place in the store), keeps the quoted risk, and then
	 * waits to be submitted ("1"), or is in underwriting ("9") when extendInfo's
	 * submitUnderwriteFlag is "Y"; it keeps the parties' anti-money-laundering data sent (antiInfo).
	 * Answers data.proposalNo.
	 */
	private static JsonElement toProposal(BackEnd backEnd, BackEnd.Request request) {
		JsonArray orders = backEnd.list("orders");
		JsonObject order = null;
		int place = 0;
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).getAsJsonObject().get("orderNo").getAsString().equals(request.text("orderNo"))) {
				order = orders.get(i).getAsJsonObject();
				place = i + 1;
			}
		}
		if (order == null) {
			throw new BackEnd.Refusal("订单不存在");
		}
		String status = order.get("underWriteStatus").getAsString();
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new BackEnd.Refusal("该订单已转投保单");
		}
		if (order.get("proposalNo").getAsString().isEmpty()) {
			String company = "";
			for (JsonElement e : backEnd.list("users")) {
				if (e.getAsJsonObject().get("userCode").getAsString().equals(order.get("staffCode").getAsString())) {
					company = e.getAsJsonObject().get("company").getAsString().substring(0, 4);
				}
			}
			order.addProperty("proposalNo", String.format("P%s%d%05d", company, LocalDate.now().getYear(), place));
		}
		String submit = "N";
		if (request.data.has("extendInfo")) {
			for (JsonElement e : request.data.getAsJsonArray("extendInfo")) {
				if ("submitUnderwriteFlag".equals(e.getAsJsonObject().get("key").getAsString())) {
					submit = e.getAsJsonObject().get("value").getAsString();
				}
			}
		}
		order.addProperty("riskCode", request.text("riskCode"));
		if (request.data.has("antiInfo")) {
			order.add("antiInfo", request.data.get("antiInfo"));
		}
		order.addProperty("underWriteStatus", "Y".equals(submit) ? "9" : "1");
		JsonObject data = new JsonObject();
		data.add("proposalNo", order.get("proposalNo"));
		return data;
	}

	/** The query string's fields, URL-decoded. */
	static Map<String, String> query(String query) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static String page(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
	}
}
