package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.lanlarel.stub.server.PremiumCalls.number;
import static com.lanlarel.stub.server.PremiumCalls.text;

/**
 * STAND-IN (see {@link BackEnd}) for the precise quote's own calls: the customer tab's projects and
 * repair channels, the special clauses, the joint-sale formulas and their details, the quote itself
 * and reopening a stored order. Seeded from seed-quote-result.json.
 *
 * <p>quote/preciseQuote prices the sent kinds with {@link PremiumCalls#premiums} on the car's
 * purchase price: that is each kind's benchmark premium. Two quotes are answered: ddh (riskCode
 * DDH) takes the expected discount the request sends (percent, default 0) off every commercial kind,
 * ddk (riskCode DDG, 网销) a further 5 % (its coefficient is 0.95 times ddh's). BZ (交强险) keeps its
 * premium, and a quote that holds BZ carries the vehicle tax {@link PremiumCalls#VEHICLE_TAX}. A
 * quote's sumPremium is all its kinds' premiums, without the tax. The plate's traffic violations
 * (seeded "violations") are listed with the quote and give the information-only coefficient 14 (1
 * plus 0.1 a violation) and the car's risk stars (clsLevel: 5 less one a violation, at least 1); an
 * expected discount may always be asked for (cFeeChangeFlag "1"). The quote is kept as an order in {@code backEnd.list("orders")} (status
 * 暂存 "0", with the request it was made from in "request"); a request carrying the number of an
 * order of the agent prices that order again.
 */
final class QuoteResultCalls {

	private QuoteResultCalls() {
	}

	static void register(BackEnd backEnd) {
		JsonArray orders = backEnd.list("orders");
		backEnd.on("quote", "getPQCode", request -> {
			// the agent's projects with their repair channels
			JsonArray channels = new JsonArray();
			for (JsonElement c : backEnd.list("projectChannels")) {
				if (text(c.getAsJsonObject(), "staffCode").equals(request.text("staffCode"))) {
					JsonObject channel = c.getAsJsonObject().deepCopy();
					channel.remove("staffCode");
					channels.add(channel);
				}
			}
			JsonObject data = new JsonObject();
			data.add("projectChannel", channels);
			return data;
		});
		backEnd.on("engage", "getEngages", request -> {
			// the special clauses of the branch (the first four digits of its code), in a top-level list
			request.list = new JsonArray();
			for (JsonElement e : backEnd.list("engages")) {
				if (text(e.getAsJsonObject(), "comCode").equals(request.text("comCode"))) {
					request.list.add(e);
				}
			}
			return null;
		});
		backEnd.on("quote", "queryFormula", request -> {
			// EYZ formulas come in named groups (formulaEs), YEJ ones in one list (formulas)
			Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
			JsonArray formulas = new JsonArray();
			for (JsonElement f : backEnd.list("formulas")) {
				JsonObject formula = f.getAsJsonObject();
				if (text(formula, "riskCode").equals(request.text("riskCode"))) {
					JsonObject row = new JsonObject();
					for (String field : new String[] { "formulaCode", "formulaName", "clauseContext", "maxCount" }) {
						row.add(field, formula.get(field));
					}
					formulas.add(row);
					groups.computeIfAbsent(text(formula, "group"), g -> new JsonArray()).add(row);
				}
			}
			JsonObject data = new JsonObject();
			if ("EYZ".equals(request.text("riskCode"))) {
				JsonArray formulaEs = new JsonArray();
				groups.forEach((name, rows) -> {
					JsonObject group = new JsonObject();
					group.addProperty("name", name);
					group.add("formulas", rows);
					formulaEs.add(group);
				});
				data.add("formulaEs", formulaEs);
			} else {
				data.add("formulas", formulas);
			}
			return data;
		});
		backEnd.on("quote", "queryFormulaDetail", request -> {
			// the formula's items; sumAmount is what they insure together, sumPremium one copy's price
			for (JsonElement f : backEnd.list("formulas")) {
				JsonObject formula = f.getAsJsonObject();
				if (text(formula, "riskCode").equals(request.text("riskCode")) && text(formula, "formulaCode").equals(request.text("formulaCode"))) {
					BigDecimal sum = BigDecimal.ZERO;
					for (JsonElement item : formula.getAsJsonArray("formulaDetails")) {
						sum = sum.add(new BigDecimal(text(item.getAsJsonObject(), "amount")));
					}
					JsonObject data = new JsonObject();
					data.add("formulaDetails", formula.get("formulaDetails"));
					data.addProperty("sumAmount", sum.toPlainString());
					data.addProperty("sumPremium", text(formula, "premium"));
					return data;
				}
			}
			throw new BackEnd.Refusal("无此方案");
		});
		backEnd.on("quote", "preciseQuote", request -> quote(backEnd, orders, request));
		backEnd.on("quote", "orderDetailsInquery", request -> {
			// the request the order was quoted with, as it was sent
			for (JsonElement o : orders) {
				JsonObject order = o.getAsJsonObject();
				if (text(order, "orderNo").equals(request.text("orderNo")) && order.has("request")) {
					return order.get("request").deepCopy();
				}
			}
			throw new BackEnd.Refusal("未查询到该订单的报价信息");
		});
	}

	private static JsonElement quote(BackEnd backEnd, JsonArray orders, BackEnd.Request request) {
		JsonObject sent = request.data;
		JsonArray kinds = sent.has("kinds") && sent.get("kinds").isJsonArray() ? sent.getAsJsonArray("kinds") : new JsonArray();
		if (kinds.size() == 0) {
			throw new BackEnd.Refusal("请选择投保险别");
		}
		JsonObject car = sent.has("car") && sent.get("car").isJsonObject() ? sent.getAsJsonObject("car") : new JsonObject();
		Map<String, BigDecimal> premiums = PremiumCalls.premiums(kinds, number(car, "purchasePrice"));
		double coefficient = (100 - number(sent, "expectDiscount")) / 100;
		JsonArray violations = new JsonArray();
		for (JsonElement v : backEnd.list("violations")) {
			if (text(v.getAsJsonObject(), "licenseNo").equals(text(car, "licenseNo"))) {
				violations.add(v);
			}
		}
		JsonObject order = null;
		for (JsonElement o : orders) {
			JsonObject stored = o.getAsJsonObject();
			if (!request.text("orderNo").isEmpty() && text(stored, "orderNo").equals(request.text("orderNo"))
					&& text(stored, "staffCode").equals(request.text("staffCode"))) {
				order = stored;
			}
		}
		if (order == null) {
			order = new JsonObject();
			order.addProperty("orderNo", String.format("M%08d", 20240000 + orders.size() + 1));
			order.addProperty("proposalNo", "");
			order.addProperty("policyNo", "");
			order.addProperty("underWriteStatus", "0");
			order.addProperty("quotationType", "0");
			order.addProperty("riskCode", "DDG");
			order.addProperty("payApplyNo", "");
			order.addProperty("identityCode", "");
			order.addProperty("staffCode", request.text("staffCode"));
			orders.add(order);
		}
		JsonObject ddh = insuranceApp("DDH", text(order, "orderNo"), premiums, coefficient, violations);
		JsonObject ddk = insuranceApp("DDG", text(order, "orderNo"), premiums, coefficient * 0.95, violations);
		order.addProperty("licenseNo", text(car, "licenseNo"));
		order.addProperty("operateDate", LocalDate.now().toString());
		order.addProperty("sumPremium", text(ddh, "sumPremium"));
		if (sent.has("privy") && sent.get("privy").isJsonArray()) {
			for (JsonElement p : sent.getAsJsonArray("privy")) {
				JsonObject privy = p.getAsJsonObject();
				if ("100000".equals(text(privy, "insuredFlag"))) {
					order.addProperty("applicantName", text(privy, "insuredName"));
				} else if ("010000".equals(text(privy, "insuredFlag"))) {
					order.addProperty("insuredName", text(privy, "insuredName"));
					order.addProperty("insuredMobile", text(privy, "mobile"));
				}
			}
		}
		JsonObject kept = sent.deepCopy();
		kept.addProperty("orderNo", text(order, "orderNo"));
		order.add("request", kept);

		JsonObject data = new JsonObject();
		data.addProperty("orderNo", text(order, "orderNo"));
		data.add("ddh", ddh);
		data.add("ddk", ddk);
		data.add("checks", new JsonArray());
		return data;
	}

	/** One quote of the rule's benchmark premiums, the commercial kinds at the coefficient. */
	private static JsonObject insuranceApp(String riskCode, String orderNo, Map<String, BigDecimal> premiums, double coefficient, JsonArray violations) {
		JsonArray kinds = new JsonArray();
		BigDecimal bench = BigDecimal.ZERO;
		BigDecimal business = BigDecimal.ZERO;
		BigDecimal traffic = BigDecimal.ZERO;
		BigDecimal rate = BigDecimal.valueOf(coefficient * 100).setScale(2, RoundingMode.HALF_UP);
		for (Map.Entry<String, BigDecimal> p : premiums.entrySet()) {
			boolean compulsory = "BZ".equals(p.getKey());
			BigDecimal premium = compulsory ? p.getValue() : p.getValue().multiply(BigDecimal.valueOf(coefficient)).setScale(2, RoundingMode.HALF_UP);
			if (compulsory) {
				traffic = premium;
			} else {
				bench = bench.add(p.getValue());
				business = business.add(premium);
			}
			JsonObject kind = new JsonObject();
			kind.addProperty("kindCode", p.getKey());
			kind.addProperty("benchmarkPremium", p.getValue().toPlainString());
			kind.addProperty("premium", premium.toPlainString());
			kind.addProperty("disCountRate", compulsory ? "100.00" : rate.toPlainString());
			kind.add("profits", new JsonArray());
			kinds.add(kind);
		}
		String tax = premiums.containsKey("BZ") ? BigDecimal.valueOf(PremiumCalls.VEHICLE_TAX).setScale(2).toPlainString() : "0";
		JsonObject carTax = new JsonObject();
		carTax.addProperty("taxFlag", "0");
		carTax.addProperty("benchmarkTax", tax);
		carTax.addProperty("tax", tax);
		carTax.addProperty("taxOverdue", "0");
		carTax.addProperty("surCharge", "0");
		carTax.addProperty("sumPayment", tax);

		JsonObject profit = new JsonObject();
		profit.addProperty("profitCode", "14");
		profit.addProperty("profitRate", BigDecimal.valueOf(1 + 0.1 * violations.size()).setScale(2, RoundingMode.HALF_UP).toPlainString());
		profit.addProperty("profitReason", "交通违法" + violations.size() + "次");
		profit.addProperty("noProfitReason", "");
		JsonArray profits = new JsonArray();
		profits.add(profit);
		JsonObject commercial = new JsonObject();
		commercial.add("profit", profits);
		commercial.add("violation", violations);
		commercial.addProperty("reinsureInfo", "");
		JsonObject trafficInsurance = new JsonObject();
		trafficInsurance.add("BZPecc", new JsonArray());

		JsonObject app = new JsonObject();
		app.addProperty("isSuccess", "1");
		app.addProperty("riskCode", riskCode);
		app.addProperty("quotationNoBI", premiums.size() > (premiums.containsKey("BZ") ? 1 : 0) ? "Q" + riskCode + "BI" + orderNo : "");
		app.addProperty("quotationNoCI", premiums.containsKey("BZ") ? "Q" + riskCode + "CI" + orderNo : "");
		app.addProperty("sumPremium", business.add(traffic).toPlainString());
		app.addProperty("businessBenchPremium", bench.toPlainString());
		app.addProperty("businessPremium", business.toPlainString());
		app.addProperty("trafficPremium", traffic.toPlainString());
		app.addProperty("sumTax", tax);
		app.addProperty("allDisCount", rate.toPlainString());
		app.add("kinds", kinds);
		app.add("carTax", carTax);
		app.add("commercial", commercial);
		app.add("trafficInsurance", trafficInsurance);
		JsonArray extendInfo = new JsonArray();
		extendInfo.add(QuoteCalls.pair("clsLevel", String.valueOf(Math.max(1, 5 - violations.size()))));
		extendInfo.add(QuoteCalls.pair("cFeeChangeFlag", "1"));
		app.add("extendInfo", extendInfo);
		return app;
	}
}
