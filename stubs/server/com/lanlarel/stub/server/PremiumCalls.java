package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (see {@link BackEnd}) for the motor-quote calls of the vehicle menu: the quick estimate,
 * the order list and the order popup's payment code, underwriting status, underwriting submit and
 * quote text to share.
 *
 * <p>The orders are {@code backEnd.list("orders")}, seeded from seed-premium.json; other calls add
 * to the same list. One order is one JSON object with the fields the order list answers: orderNo
 * ("M..." made on the phone, else on the web), proposalNo, policyNo, licenseNo, insuredName,
 * applicantName, insuredMobile, sumPremium, underWriteStatus ("0" 暂存, "1" 待提交核保, "2" 已核保,
 * "3" 核保失败, "4" 待支付, "5" 支付中, "6" 已支付, "7" 生效, "8" 作废, "9" 核保中), operateDate
 * (yyyy-MM-dd), quotationType (channel "0".."3"), riskCode, payApplyNo, identityCode, the joint
 * sales' EYZ/YEJ/WAE applicationNo and policyNo, and staffCode (the agent). A seeded "daysAgo"
 * becomes the operateDate that many days before today. A "request" field, if an order keeps the
 * quote request it was made from, is never listed.
 */
final class PremiumCalls {

	/** 车船税 answered with a quote that holds the compulsory insurance BZ (none without it). */
	static final double VEHICLE_TAX = 300;

	/** The premium rule's rates, in percent of a kind's base. */
	private static final Map<String, Double> RATES = new HashMap<String, Double>();

	static {
		RATES.put("A", 1.2);
		RATES.put("G1", 0.5);
		RATES.put("B", 0.3);
		RATES.put("D3", 0.4);
		RATES.put("D4", 0.25);
		RATES.put("F", 0.2);
		RATES.put("Z", 0.15);
		RATES.put("L", 10.0);
	}

	private PremiumCalls() {
	}

	/**
	 * The quote premium rule, from the sent kinds (kindCode, amount, kindFlag, deductibleRate) and
	 * the car's price:
	 * <ul>
	 * <li>BZ (交强险) costs 950;</li>
	 * <li>A4 (指定修理厂) costs its deductibleRate percent of A's premium;</li>
	 * <li>every other kind costs its rate of its base: the sent amount, or the car price when it
	 * sends none; rates in percent: A 1.2, G1 0.5, B 0.3, D3 0.4, D4 0.25, F 0.2, Z 0.15, L 10,
	 * any other kind 1;</li>
	 * <li>M (不计免赔) costs 15 % of the premiums of the kinds sent with kindFlag "1" (a sent M kind
	 * is only that marker).</li>
	 * </ul>
	 * Each premium is rounded to the fen. Answers kindCode → premium, in the order sent, M last.
	 */
	static Map<String, BigDecimal> premiums(JsonArray kinds, double carPrice) {
		Map<String, BigDecimal> premiums = new LinkedHashMap<String, BigDecimal>();
		double flagged = 0;
		for (JsonElement k : kinds) {
			JsonObject kind = k.getAsJsonObject();
			String code = text(kind, "kindCode");
			double premium;
			if (code.equals("M")) {
				continue;
			} else if (code.equals("BZ")) {
				premium = 950;
			} else if (code.equals("A4")) {
				premium = number(kind, "deductibleRate") / 100 * rate("A", kinds, carPrice);
			} else {
				premium = rate(code, kinds, carPrice);
			}
			premiums.put(code, fen(premium));
			if ("1".equals(text(kind, "kindFlag"))) {
				flagged += premiums.get(code).doubleValue();
			}
		}
		if (flagged > 0) {
			premiums.put("M", fen(flagged * 0.15));
		}
		return premiums;
	}

	/** The rate part of the rule for the sent kind of that code (0 when none is sent). */
	private static double rate(String code, JsonArray kinds, double carPrice) {
		for (JsonElement k : kinds) {
			JsonObject kind = k.getAsJsonObject();
			if (code.equals(text(kind, "kindCode"))) {
				double base = number(kind, "amount") > 0 ? number(kind, "amount") : carPrice;
				return base * RATES.getOrDefault(code, 1.0) / 100;
			}
		}
		return 0;
	}

	static void register(BackEnd backEnd) {
		JsonArray orders = backEnd.list("orders");
		for (JsonElement o : orders) {
			JsonObject order = o.getAsJsonObject();
			if (order.has("daysAgo")) {
				order.addProperty("operateDate", LocalDate.now().minusDays(order.remove("daysAgo").getAsLong()).toString());
			}
		}
		backEnd.on("quote", "easyQuote", PremiumCalls::easyQuote);
		backEnd.on("quote", "orderListQuery", request -> {
			// the agent's orders, newest first, narrowed by each condition sent non-empty
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement o : orders) {
				JsonObject order = o.getAsJsonObject();
				String date = text(order, "operateDate");
				if (is(order, "staffCode", request.text("staffCode"))
						&& (request.text("startDate").isEmpty() || date.compareTo(request.text("startDate")) >= 0)
						&& (request.text("endDate").isEmpty() || date.compareTo(request.text("endDate")) <= 0)
						&& sent(request, order, "orderNo", "orderNo") && sent(request, order, "proposalNo", "proposalNo")
						&& sent(request, order, "policyNo", "policyNo") && sent(request, order, "quotationMode", "quotationType")
						&& sent(request, order, "underWriteStatus", "underWriteStatus")
						&& text(order, "licenseNo").contains(request.text("licenseNo"))
						&& text(order, "applicantName").contains(request.text("applicantName"))
						&& text(order, "insuredName").contains(request.text("insuredName"))) {
					JsonObject row = order.deepCopy();
					row.remove("request");
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparing((JsonObject r) -> text(r, "operateDate")).reversed());
			JsonArray list = new JsonArray();
			rows.forEach(list::add);
			JsonObject data = new JsonObject();
			data.add("orderList", list);
			return data;
		});
		backEnd.on("quote", "getPaymentCode", request -> {
			// an underwritten order gets its payment number and check code once, and then awaits payment
			JsonObject order = order(orders, "orderNo", request.text("orderNo"));
			if (!is(order, "underWriteStatus", "2") && !is(order, "underWriteStatus", "4")) {
				throw new BackEnd.Refusal("该投保单未核保通过，不能申请支付号");
			}
			paymentCode(order);
			order.addProperty("underWriteStatus", "4");
			JsonObject code = new JsonObject();
			code.addProperty("payApplyNo", text(order, "payApplyNo"));
			code.addProperty("identityCode", text(order, "identityCode"));
			code.addProperty("payFee", text(order, "sumPremium"));
			JsonObject data = new JsonObject();
			data.add("paymentCodeVO", code);
			return data;
		});
		backEnd.on("submitCore", "underInquery", request -> {
			// the proposal's order status, and its underwriting status as the order status implies
			JsonObject order = order(orders, "proposalNo", request.text("proposalNo"));
			ProposalCalls.underwrite(order);
			String status = text(order, "underWriteStatus");
			String undwrt = "1".equals(status) ? "9" : "9".equals(status) ? "0" : "3".equals(status) ? "2" : "8".equals(status) ? "3" : "1";
			JsonObject data = new JsonObject();
			data.addProperty("proposalNo", text(order, "proposalNo"));
			data.addProperty("orderStauts", status);
			data.addProperty("undwrtStatus", undwrt);
			data.addProperty("undwrtName", text(order, "insuredName"));
			data.addProperty("undwrtText", "1".equals(undwrt) ? "核保通过" : "9".equals(undwrt) ? "待提交核保" : "0".equals(undwrt) ? "核保中" : "核保未通过");
			data.addProperty("undwrtDate", text(order, "operateDate"));
			data.addProperty("submitDate", text(order, "operateDate"));
			data.addProperty("payApplyNo", text(order, "payApplyNo"));
			data.addProperty("identityCode", text(order, "identityCode"));
			data.addProperty("sumFee", text(order, "sumPremium"));
			return data;
		});
		backEnd.on("submitCore", "submitUnderWrite", request -> {
			// a proposal waiting to be submitted goes to underwriting (核保中)
			JsonObject order = order(orders, "proposalNo", request.text("proposalNo"));
			if (!is(order, "underWriteStatus", "1")) {
				throw new BackEnd.Refusal("该投保单不是待提交核保状态");
			}
			order.addProperty("underWriteStatus", "9");
			return null;
		});
		backEnd.on("quote", "getQuotePriceInfoMsg", request -> {
			JsonObject order = order(orders, "orderNo", request.text("orderNo"));
			if (!is(order, "staffCode", request.text("staffCode"))) {
				throw new BackEnd.Refusal("无此订单");
			}
			JsonObject data = new JsonObject();
			data.addProperty("insuredMobile", text(order, "insuredMobile"));
			data.addProperty("quotePriceInfoMsg", "尊敬的" + text(order, "insuredName") + "：您的车辆" + text(order, "licenseNo")
					+ "的报价单" + text(order, "orderNo") + "保费合计" + text(order, "sumPremium") + "元。");
			return data;
		});
	}

	/** quote/easyQuote: the rule's premiums of the sent car and kinds; BZ and its tax apart from the commercial kinds. */
	private static JsonElement easyQuote(BackEnd.Request request) {
		JsonArray kinds = request.data.has("kind") ? request.data.getAsJsonArray("kind") : new JsonArray();
		Map<String, BigDecimal> premiums = premiums(kinds, number(request.data.getAsJsonObject("car"), "purchasePrice"));
		BigDecimal compulsory = premiums.getOrDefault("BZ", BigDecimal.ZERO);
		BigDecimal tax = premiums.containsKey("BZ") ? fen(VEHICLE_TAX) : fen(0);
		BigDecimal commercial = fen(0);
		for (BigDecimal p : premiums.values()) {
			commercial = commercial.add(p);
		}
		commercial = commercial.subtract(compulsory);
		JsonObject data = new JsonObject();
		data.addProperty("premium", compulsory.toPlainString());
		data.addProperty("strong", tax.toPlainString());
		data.addProperty("other", commercial.toPlainString());
		data.addProperty("allPremium", compulsory.add(tax).add(commercial).toPlainString());
		return data;
	}

	/** Gives an underwritten order its payment number and check code, once. */
	static void paymentCode(JsonObject order) {
		if (text(order, "payApplyNo").isEmpty()) {
			order.addProperty("payApplyNo", "PA" + text(order, "proposalNo"));
			order.addProperty("identityCode", String.format("%06d", Math.floorMod(text(order, "proposalNo").hashCode(), 1000000)));
		}
	}

	/** The stored order whose field has the value sent, or a refusal. */
	static JsonObject order(JsonArray orders, String field, String value) {
		for (JsonElement o : orders) {
			if (!value.isEmpty() && is(o.getAsJsonObject(), field, value)) {
				return o.getAsJsonObject();
			}
		}
		throw new BackEnd.Refusal("无此订单");
	}

	/** True when the request leaves the condition empty or the order's field equals it. */
	private static boolean sent(BackEnd.Request request, JsonObject order, String condition, String field) {
		return request.text(condition).isEmpty() || is(order, field, request.text(condition));
	}

	private static boolean is(JsonObject record, String field, String value) {
		return text(record, field).equals(value);
	}

	static String text(JsonObject record, String field) {
		JsonElement e = record == null ? null : record.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static double number(JsonObject record, String field) {
		String text = text(record, field);
		return text.isEmpty() ? 0 : Double.parseDouble(text);
	}

	private static BigDecimal fen(double amount) {
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
	}
}
