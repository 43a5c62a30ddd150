package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (see BackEnd) for the customer calls of "my customers" and the customer page. Customers
 * are kept per agent (staffCode), visits per customer; custType 1010 is personal, 1020 enterprise.
 */
final class CustomerCalls {

	private CustomerCalls() {
	}

	static void register(BackEnd backEnd) {
		JsonArray customers = backEnd.list("customers");
		JsonArray visits = backEnd.list("visits");
		backEnd.on("customer", "getCustomer", request -> {
			// the agent's customers of the asked type, newest first, narrowed by each field filled in
			String type = request.text("custType");
			JsonArray rows = new JsonArray();
			for (int i = customers.size() - 1; i >= 0; i--) {
				JsonObject c = customers.get(i).getAsJsonObject();
				if (text(c, "staffCode").equals(request.text("staffCode")) && text(c, "custType").equals(type)
						&& text(c, "custName").contains(request.text("custName"))
						&& phone(c).contains(request.text("mobileNo")) && text(c, "idNo").contains(request.text("idNo"))) {
					rows.add(c);
				}
			}
			JsonObject data = new JsonObject();
			data.add("1020".equals(type) ? "entCustomerList" : "customers", BackEnd.page(request, rows));
			return data;
		});
		backEnd.on("customer", "addCustomer", request -> {
			// custType "10" sends a personal customer (as the app tells them apart), any other an enterprise
			boolean personal = "10".equals(request.text("custType"));
			JsonObject c = request.data.getAsJsonObject(personal ? "perCustomer" : "entCustomer").deepCopy();
			c.addProperty("staffCode", request.text("staffCode"));
			c.addProperty("custType", personal ? "1010" : "1020");
			c.addProperty("custNo", String.format("C%04d", customers.size() + 1));
			if (!personal) {
				c.addProperty("telPhone", text(c, "telephone"));
			}
			customers.add(c);
			return null;
		});
		backEnd.on("customer", "getVisit", request -> {
			JsonArray rows = new JsonArray();
			for (int i = visits.size() - 1; i >= 0; i--) {
				if (text(visits.get(i).getAsJsonObject(), "custNo").equals(request.text("custNo"))) {
					rows.add(visits.get(i));
				}
			}
			JsonObject data = new JsonObject();
			data.add("visits", BackEnd.page(request, rows));
			return data;
		});
		backEnd.on("customer", "updateVisit", request -> {
			// an empty visitId adds a visit, any other replaces the stored one
			JsonObject visit = request.data.deepCopy();
			String id = request.text("visitId");
			if (id.isEmpty()) {
				visit.addProperty("visitId", String.format("V%04d", visits.size() + 1));
				visits.add(visit);
				return null;
			}
			for (int i = 0; i < visits.size(); i++) {
				if (id.equals(text(visits.get(i).getAsJsonObject(), "visitId"))) {
					visits.set(i, visit);
					return null;
				}
			}
			throw new BackEnd.Refusal("拜访记录不存在");
		});
		backEnd.onPath("/CustomerAction.do", (path, query, body) -> {
			// mhd=toCustomerInfo&custNo&custType&comCode&mobileType: the customer's page, whose link
			// hands name and phone to the app's "contact" bridge
			Map<String, String> q = new HashMap<String, String>();
			for (String pair : String.valueOf(query).split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			for (JsonElement e : customers) {
				JsonObject c = e.getAsJsonObject();
				if (text(c, "custNo").equals(q.get("custNo")) && text(c, "custType").equals(q.get("custType"))) {
					String name = c.has("contactor") ? text(c, "contactor") : text(c, "custName");
					return "<html><body><h3>" + text(c, "custName") + "</h3><p>联系人: " + name + "</p><p>联系电话: "
							+ phone(c) + "</p><p>证件号码: " + text(c, "idNo") + "</p><a href=\"javascript:contact.insert('"
							+ name + "','','" + phone(c) + "')\">存入通讯录</a></body></html>";
				}
			}
			return "<html><body>客户不存在</body></html>";
		});
	}

	private static String phone(JsonObject customer) {
		return text(customer, "1020".equals(text(customer, "custType")) ? "telPhone" : "mobileNo");
	}

	private static String text(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
