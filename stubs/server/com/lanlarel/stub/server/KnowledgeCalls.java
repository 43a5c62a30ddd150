package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN handlers of the knowledge base: the product introductions and the lore library lists,
 * paged from the seeded records of the request's requestType, and the pages their rows open.
 */
public final class KnowledgeCalls {

	private KnowledgeCalls() {
	}

	/** Registers the calls and one page per seeded record; tests call it again to restore them. */
	public static void register(BackEnd backEnd) {
		backEnd.on("knowledge", "productIntroduction", request -> rows(backEnd.list("knowledgeProducts"), request));
		backEnd.on("msg", "getLoreLibMsg", request -> rows(backEnd.list("loreLib"), request));
		for (String list : new String[] { "knowledgeProducts", "loreLib" }) {
			for (JsonElement e : backEnd.list(list)) {
				String name = e.getAsJsonObject().get("productName").getAsString();
				backEnd.onPath(e.getAsJsonObject().get("url").getAsString(),
						(path, query, body) -> "<html><body><h1>" + name + "</h1></body></html>");
			}
		}
	}

	/** data.ihttpMsgList: one page of {productName, url} of the records of the asked type. */
	private static JsonElement rows(JsonArray records, BackEnd.Request request) {
		String type = request.text("requestType");
		JsonArray rows = new JsonArray();
		for (JsonElement e : records) {
			JsonObject record = e.getAsJsonObject();
			if (type.equals(record.get("requestType").getAsString())) {
				JsonObject row = new JsonObject();
				row.addProperty("productName", record.get("productName").getAsString());
				row.addProperty("url", BackEnd.base() + record.get("url").getAsString());
				rows.add(row);
			}
		}
		JsonObject data = new JsonObject();
		data.add("ihttpMsgList", BackEnd.page(request, rows));
		return data;
	}
}
