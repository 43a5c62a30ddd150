package com.lanlarel.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the insurer's back-end servers (the real ones cannot be had). One HTTP server on
 * 127.0.0.1, port from the system property {@code stub.port} (default 18080, the port the app's URL
 * string resources name). Tests and the start class run it in-process.
 *
 * <p>POST /mobile carries {@code {"head":{"function","method"},"page":{"page","size"},"data":{...}}},
 * URL-encoded as the app's HttpUtil sends it. Each function/method has a {@link Call} handler, kept
 * in an area class of this package that registers itself in {@link #BackEnd()}; other paths
 * (full-URL calls, web pages) are registered with {@link #onPath}. Answers are computed from the
 * request and the state in {@link #store}, which is seeded from the JSON files named in
 * {@link #SEEDS} beside this class (one agent user and the records each area lists).
 */
public final class BackEnd {

	/** A handler of one function/method: returns the answer's data, or throws {@link Refusal}. */
	public interface Call {
		JsonElement answer(Request request);
	}

	/** A handler of a plain path: returns the body, served as UTF-8. */
	public interface Page {
		String serve(String path, String query, String body);
	}

	/** What a call was sent: its head, page and data, and the state it works on. */
	public static final class Request {
		public final String function;
		public final String method;
		public final JsonObject data;
		public final int page;
		public final int size;
		/** Set by {@link BackEnd#page}: the total row count answered in page.rows. */
		Integer rows;
		/** Set by a handler whose answer carries its rows in a top-level "list" beside data. */
		JsonArray list;
		/** Set by a handler whose success answers another result code than "1" (login's). */
		String code;

		Request(JsonObject json) {
			JsonObject head = json.getAsJsonObject("head");
			function = head.get("function").getAsString();
			method = head.get("method").getAsString();
			JsonElement d = json.get("data");
			data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
			JsonObject p = json.has("page") && json.get("page").isJsonObject() ? json.getAsJsonObject("page") : null;
			page = p != null && p.has("page") ? p.get("page").getAsInt() : 1;
			size = p != null && p.has("size") ? p.get("size").getAsInt() : 10;
		}

		/** The data field as text, "" when absent. */
		public String text(String name) {
			JsonElement e = data.get(name);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}
	}

	/** Thrown by a handler to answer result.code "0" with the message. */
	public static final class Refusal extends RuntimeException {
		public Refusal(String message) {
			super(message);
		}
	}

	/** The seed files, one per area, beside this class. */
	private static final String[] SEEDS = {
		"seed.json",
		"seed-knowledge.json",
		"seed-customers.json",
		"seed-salary.json",
		"seed-core.json",
		"seed-settings.json",
		"seed-premium.json",
		"seed-shell.json",
		"seed-policy.json",
		"seed-quote.json",
		"seed-quote-result.json",
	};

	private static BackEnd running;

	/** The state all handlers share: the seed files merged, changed by the calls. */
	public final JsonObject store = new JsonObject();

	private final Map<String, Call> calls = new HashMap<String, Call>();
	private final Map<String, Page> pages = new HashMap<String, Page>();
	private HttpServer server;

	private BackEnd() {
		for (String seed : SEEDS) {
			InputStream in = BackEnd.class.getResourceAsStream(seed);
			if (in != null) {
				JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				for (Map.Entry<String, JsonElement> e : part.entrySet()) {
					store.add(e.getKey(), e.getValue());
				}
			}
		}
		// each area's calls
		KnowledgeCalls.register(this);
		CustomerCalls.register(this);
		SalaryCalls.register(this);
		CoreCalls.register(this);
		SettingsCalls.register(this);
		PremiumCalls.register(this);
		ShellCalls.register(this);
		PolicyCalls.register(this);
		QuoteCalls.register(this);
		QuoteResultCalls.register(this);
		ProposalCalls.register(this);
	}

	/** Starts the stand-in once per process and answers the running one after that. */
	public static synchronized BackEnd start() {
		if (running == null) {
			BackEnd backEnd = new BackEnd();
			try {
				int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
				backEnd.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (BindException e) {
				throw new IllegalStateException("port of the back-end stand-in is in use", e);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			backEnd.server.createContext("/", backEnd::exchange);
			backEnd.server.start();
			running = backEnd;
		}
		return running;
	}

	/** The base address the app's URL strings point at. */
	public static String base() {
		return "http://127.0.0.1:" + System.getProperty("stub.port", "18080");
	}

	public void on(String function, String method, Call call) {
		calls.put(function + "/" + method, call);
	}

	public void onPath(String path, Page page) {
		pages.put(path, page);
	}

	/** The seeded list of an area, created empty when the seed has none. */
	public JsonArray list(String name) {
		if (!store.has(name)) {
			store.add(name, new JsonArray());
		}
		return store.getAsJsonArray(name);
	}

	/** One page of rows, 1-based as the app asks; page.rows answers the total. */
	public static JsonArray page(Request request, JsonArray rows) {
		request.rows = rows.size();
		JsonArray out = new JsonArray();
		int from = Math.max(0, (request.page - 1) * request.size);
		for (int i = from; i < rows.size() && i < from + request.size; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	private void exchange(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = read(exchange.getRequestBody());
		String answer;
		int status = 200;
		try {
			if (path.endsWith("/mobile") && !pages.containsKey(path)) {
				answer = mobile(URLDecoder.decode(body, "utf-8"));
			} else if (pages.containsKey(path)) {
				answer = pages.get(path).serve(path, query, body);
			} else {
				status = 404;
				answer = "no such page: " + path;
			}
		} catch (RuntimeException e) {
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		String type = answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String mobile(String body) {
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		Request request = new Request(json);
		JsonObject answer = new JsonObject();
		answer.add("head", json.get("head"));
		JsonObject result = new JsonObject();
		Call call = calls.get(request.function + "/" + request.method);
		try {
			if (call == null) {
				throw new Refusal("no such call: " + request.function + "/" + request.method);
			}
			JsonElement data = call.answer(request);
			result.addProperty("code", request.code != null ? request.code : "1");
			result.addProperty("message", "成功");
			if (data != null) {
				answer.add("data", data);
			}
		} catch (Refusal e) {
			result.addProperty("code", "0");
			result.addProperty("message", e.getMessage());
		}
		answer.add("result", result);
		if (request.list != null) {
			answer.add("list", request.list);
		}
		if (request.rows != null) {
			JsonObject page = new JsonObject();
			page.addProperty("page", request.page);
			page.addProperty("size", request.size);
			page.addProperty("rows", request.rows);
			answer.add("page", page);
		}
		return new Gson().toJson(answer);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("utf-8");
	}
}
