package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN (see {@link BackEnd}) for the policy, renewal-reminder, claim (draw) and check-car-code
 * calls, answered from seed-policy.json: each agent's policies, whose holders are the customers of
 * seed-customers.json (custNo; custType 1010 personal is the app's "10", 1020 enterprise its "20").
 * A policy's end date is counted from today: "endDays", or "endMonth" months ahead on day "endDay";
 * it was applied for "applyDays" from today, else the day before its year began. Its premium is the
 * sum of its kinds' benchmark premiums times its "discount". A draw sets curHandleStatus "1". The
 * one-key renewal (quote/renewalPreciseQuote) answers the precise-quote request of a policy's next period.
 */
final class PolicyCalls {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	private final BackEnd backEnd;

	private PolicyCalls(BackEnd backEnd) {
		this.backEnd = backEnd;
	}

	static void register(BackEnd backEnd) {
		PolicyCalls calls = new PolicyCalls(backEnd);
		backEnd.on("policyInfo", "getCustPolicy", r -> calls.rows(r, "custPolicys", calls.matching(r)));
		// renewals are the policies ending today or later, removals (lapses) those ended before today
		backEnd.on("remind", "renewalStatusSearch", r -> calls.rows(r, "renewals", calls.renewals(r, false)));
		backEnd.on("remind", "renewalSearch", r -> calls.rows(r, "renewals", calls.renewals(r, false)));
		backEnd.on("remind", "removalSearch", r -> calls.rows(r, "renewals", calls.renewals(r, true)));
		backEnd.on("renewal", "renewalDraw", r -> calls.draw(r, List.of(r.text("policyNo"))));
		backEnd.on("renewal", "renewalBatchDraw", r -> {
			List<String> numbers = new ArrayList<String>();
			for (JsonElement e : r.data.getAsJsonArray("policyList")) {
				numbers.add(text(e.getAsJsonObject(), "policyNO"));
			}
			return calls.draw(r, numbers);
		});
		backEnd.on("policyInfo", "getPolicyInfomation", calls::information);
		backEnd.on("remind", "getAllRemind", calls::counts);
		backEnd.on("quote", "renewalPreciseQuote", calls::renewal);
		backEnd.on("carCode", "getCheckCarCode", r -> {
			// today's check code: the date's hash, six digits
			JsonObject data = new JsonObject();
			data.addProperty("checkCarCode", String.format("%06d", Math.floorMod(LocalDate.now().toString().hashCode(), 1000000)));
			data.addProperty("nowTime", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
			return data;
		});
	}

	/** The agent's policies that every filled-in field of the request matches. */
	private List<JsonObject> matching(BackEnd.Request r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : backEnd.list("policies")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject c = customer(p);
			if (text(p, "staffCode").equals(r.text("staffCode")) && (r.text("custType").isEmpty() || r.text("custType").equals(custType(c)))
					&& equal(p, "insuranceType", r) && equal(p, "curHandleStatus", r) && equal(p, "trackStatus", r) && equal(p, "winBack", r)
					&& text(p, "policyNo").contains(r.text("policyNo")) && text(p, "licenseNo").contains(r.text("licenseNo"))
					&& text(c, "custName").contains(r.text("custName")) && insured(p).contains(r.text("insuredName"))
					&& text(c, "idNo").contains(r.text("idNo")) && text(c, "contactor").contains(r.text("contactorName"))
					&& within(apply(p), r.text("minApplyDate"), r.text("maxApplyDate"))
					&& within(end(p), r.text("minRespEndDate"), r.text("maxRespEndDate"))) {
				out.add(p);
			}
		}
		return out;
	}

	private List<JsonObject> renewals(BackEnd.Request r, boolean lapsed) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject p : matching(r)) {
			if (end(p).isBefore(LocalDate.now()) == lapsed) {
				out.add(p);
			}
		}
		return out;
	}

	/** One page of policies as the list screens read them, under custPolicys or renewals. */
	private JsonElement rows(BackEnd.Request r, String name, List<JsonObject> policies) {
		JsonArray rows = new JsonArray();
		for (JsonObject p : policies) {
			JsonObject c = customer(p);
			JsonObject row = new JsonObject();
			row.addProperty("policyNo", text(p, "policyNo"));
			row.addProperty(name.equals("renewals") ? "insuranceCode" : "riskCode", text(p, "riskCode"));
			row.addProperty("riskName", text(p, "riskName"));
			row.addProperty("custNo", text(c, "custNo"));
			row.addProperty("custName", text(c, "custName"));
			row.addProperty("respEndDate", end(p).format(DAY));
			row.addProperty(name.equals("renewals") ? "curHandleStatus" : "taskstatus", text(p, "curHandleStatus"));
			row.addProperty("winBack", text(p, "winBack"));
			row.addProperty("clsLevel", text(p, "clsLevel"));
			if (name.equals("custPolicys")) {
				row.addProperty("premium", premium(p));
			}
			rows.add(row);
		}
		JsonObject data = new JsonObject();
		data.add(name, BackEnd.page(r, rows));
		return data;
	}

	/** Claims the agent's unclaimed policies of these numbers, all or none. */
	private JsonElement draw(BackEnd.Request r, List<String> numbers) {
		if (numbers.isEmpty()) {
			throw new BackEnd.Refusal("没有选中任何保单");
		}
		List<JsonObject> drawn = new ArrayList<JsonObject>();
		for (String number : numbers) {
			JsonObject p = policy(number);
			if (p == null || !text(p, "staffCode").equals(r.text("staffCode"))) {
				throw new BackEnd.Refusal("保单" + number + "不存在");
			}
			if (!"0".equals(text(p, "curHandleStatus"))) {
				throw new BackEnd.Refusal("保单" + number + "已认领");
			}
			drawn.add(p);
		}
		for (JsonObject p : drawn) {
			p.addProperty("curHandleStatus", "1");
			p.addProperty("drawType", r.text("drawType"));
		}
		return null;
	}

	/** The policy's details: holder from its customer, car, kinds, auto-renewal and totals. */
	private JsonElement information(BackEnd.Request r) {
		JsonObject p = policy(r.text("policyNo"));
		if (p == null) {
			throw new BackEnd.Refusal("保单不存在");
		}
		JsonObject c = customer(p);
		boolean personal = custType(c).equals("10");
		JsonObject data = new JsonObject();
		data.addProperty("policyNo", text(p, "policyNo"));
		data.addProperty("policyTime", end(p).minusYears(1).plusDays(1).format(DAY));
		data.addProperty("appliName", text(c, "custName"));
		data.addProperty("identifyType", personal ? "身份证" : "组织机构代码证");
		data.addProperty("identifyNumber", text(c, "idNo"));
		data.addProperty("mobile", text(c, "mobileNo"));
		data.addProperty("phoneNumber", text(c, "telPhone"));
		data.addProperty("licenseNo", text(p, "licenseNo"));
		if (p.has("car")) {
			data.addProperty("brandName", text(p.getAsJsonObject("car"), "brandName"));
			data.add("car", p.get("car"));
		}
		if (p.has("autoRenewal")) {
			data.add("autoRenewal", p.get("autoRenewal"));
		}
		JsonArray kinds = new JsonArray();
		BigDecimal benchmark = BigDecimal.ZERO;
		for (JsonElement e : p.getAsJsonArray("kind")) {
			JsonObject kind = e.getAsJsonObject().deepCopy();
			benchmark = benchmark.add(new BigDecimal(text(kind, "benchmarkPremium")));
			kind.addProperty("premium", money(new BigDecimal(text(kind, "benchmarkPremium")).multiply(discount(p))));
			kind.addProperty("sumDiscount", discount(p).movePointRight(2).setScale(2).toPlainString());
			kinds.add(kind);
		}
		data.add("kind", kinds);
		JsonObject other = new JsonObject();
		other.addProperty("discount", discount(p).toPlainString());
		other.addProperty("sumDiscount", money(benchmark.subtract(new BigDecimal(premium(p)))));
		other.addProperty("sumPremium", money(new BigDecimal(premium(p))));
		data.add("other", other);
		return data;
	}

	/**
	 * The precise-quote request of a policy's next period (quote/renewalPreciseQuote): its car
	 * (the codes the policy keeps beside the names it shows), kinds, and parties: holder as applicant,
	 * insured, car owner (the customer's ID going with the customer's name); the period starts the day after the policy ends, tomorrow at the
	 * earliest, for a year, the car's use years the whole years from its enroll date to that start.
	 * A policy with no car (not a motor policy) has none to quote. The request names only the policy
	 * (no agent), so any stored policy answers.
	 */
	private JsonElement renewal(BackEnd.Request r) {
		JsonObject p = policy(r.text("policyNo"));
		if (p == null) {
			throw new BackEnd.Refusal("保单不存在");
		}
		if (!p.has("car")) {
			throw new BackEnd.Refusal("保单没有车辆信息，不能一键续保");
		}
		JsonObject c = customer(p);
		JsonObject stored = p.getAsJsonObject("car");
		LocalDate start = end(p).plusDays(1).isAfter(LocalDate.now()) ? end(p).plusDays(1) : LocalDate.now().plusDays(1);
		JsonObject car = new JsonObject();
		for (String name : new String[] { "carOwner", "engineNo", "frameNo", "seatCount", "tonCount", "powerScale", "net", "purchasePrice", "enrollDate" }) {
			if (stored.has(name)) {
				car.add(name, stored.get(name));
			}
		}
		car.addProperty("licenseNo", text(p, "licenseNo"));
		car.addProperty("modelName", text(stored, "brandName"));
		if (date(text(stored, "enrollDate")) != null) {
			car.addProperty("userYear", String.valueOf(Period.between(date(text(stored, "enrollDate")), start).getYears()));
		}
		if (stored.has("codes")) {
			for (String name : stored.getAsJsonObject("codes").keySet()) {
				car.add(name, stored.getAsJsonObject("codes").get(name));
			}
		}
		JsonArray privy = new JsonArray();
		privy.add(party(c, text(c, "custName"), "100000"));
		privy.add(party(c, insured(p), "010000"));
		privy.add(party(c, text(stored, "carOwner"), "001000"));
		JsonArray kinds = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("kind")) {
			JsonObject k = e.getAsJsonObject();
			JsonObject kind = new JsonObject();
			for (String name : new String[] { "kindCode", "kindName", "amount", "kindFlag" }) {
				if (k.has(name)) {
					kind.add(name, k.get(name));
				}
			}
			kinds.add(kind);
		}
		JsonObject data = new JsonObject();
		data.addProperty("renewPolicyNo", text(p, "policyNo"));
		data.addProperty("startDate", start.format(DAY));
		data.addProperty("endDate", start.plusYears(1).minusDays(1).format(DAY));
		data.add("car", car);
		data.add("privy", privy);
		data.add("kinds", kinds);
		return data;
	}

	/** A party of the policy's quote; the customer's ID and mobile go with the customer's name. */
	private static JsonObject party(JsonObject customer, String name, String flag) {
		JsonObject party = new JsonObject();
		party.addProperty("insuredName", name);
		party.addProperty("insuredFlag", flag);
		if (name.equals(text(customer, "custName"))) {
			party.addProperty("identifyType", custType(customer).equals("10") ? "01" : "07");
			party.addProperty("identifyNumber", text(customer, "idNo"));
			party.addProperty("mobile", text(customer, "mobileNo"));
		}
		return party;
	}

	/** The reminder counts of the agent (staffCode): renewal windows of the policies, open claims, and of the
	 *  customers birthdays in the coming week, driving licences ending within 30 days, visits in the coming week. */
	private JsonElement counts(BackEnd.Request r) {
		LocalDate today = LocalDate.now();
		int[] n = new int[9];
		LocalDate month = today.plusMonths(today.getDayOfMonth() < 9 ? 2 : 3).withDayOfMonth(1);
		for (JsonElement e : backEnd.list("policies")) {
			JsonObject p = e.getAsJsonObject();
			if (text(p, "staffCode").equals(r.text("staffCode"))) {
				LocalDate end = end(p);
				boolean lapsed = within(end, today.minusDays(7).toString(), today.minusDays(1).toString());
				n[0] += lapsed ? 1 : 0;
				n[1] += lapsed && "1".equals(text(p, "winBack")) ? 1 : 0;
				n[2] += end.equals(today) ? 1 : 0;
				n[3] += within(end, today.plusDays(1).toString(), today.plusDays(7).toString()) ? 1 : 0;
				n[4] += "0".equals(text(p, "curHandleStatus")) && end.withDayOfMonth(1).equals(month) ? 1 : 0;
				n[5] += "1".equals(text(p, "claimStatus")) ? 1 : 0;
			}
		}
		List<String> customers = new ArrayList<String>();
		for (JsonElement e : backEnd.list("customers")) {
			JsonObject c = e.getAsJsonObject();
			String id = text(c, "idNo");
			if (text(c, "staffCode").equals(r.text("staffCode"))) {
				customers.add(text(c, "custNo"));
				if (id.length() == 18) {
					LocalDate birthday = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).withYear(today.getYear());
					n[6] += within(birthday, today.toString(), today.plusDays(7).toString())
							|| within(birthday.plusYears(1), today.toString(), today.plusDays(7).toString()) ? 1 : 0;
				}
				n[7] += within(date(text(c, "driverLicenseExpiration")), today.toString(), today.plusDays(30).toString()) ? 1 : 0;
			}
		}
		for (JsonElement e : backEnd.list("visits")) {
			JsonObject v = e.getAsJsonObject();
			n[8] += customers.contains(text(v, "custNo"))
					&& within(date(text(v, "visitDate")), today.toString(), today.plusDays(7).toString()) ? 1 : 0;
		}
		String[] names = { "quitSevenDaysUnRenewals", "predictQuitWins", "theDayUnRenewals", "sevenDaysUnRenewals",
				"nextMonthRequest", "claimReminds", "birthdayReminds", "licenseReminds", "scheduleReminds" };
		JsonObject data = new JsonObject();
		for (int i = 0; i < names.length; i++) {
			data.addProperty(names[i], String.valueOf(n[i]));
		}
		return data;
	}

	private JsonObject policy(String number) {
		for (JsonElement e : backEnd.list("policies")) {
			if (text(e.getAsJsonObject(), "policyNo").equals(number)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject customer(JsonObject policy) {
		for (JsonElement e : backEnd.list("customers")) {
			if (text(e.getAsJsonObject(), "custNo").equals(text(policy, "custNo"))) {
				return e.getAsJsonObject();
			}
		}
		return new JsonObject();
	}

	private static String custType(JsonObject customer) {
		return "1020".equals(text(customer, "custType")) ? "20" : "10";
	}

	private String insured(JsonObject policy) {
		return policy.has("insuredName") ? text(policy, "insuredName") : text(customer(policy), "custName");
	}

	private static LocalDate end(JsonObject policy) {
		LocalDate today = LocalDate.now();
		return policy.has("endDays") ? today.plusDays(policy.get("endDays").getAsLong())
				: today.plusMonths(policy.get("endMonth").getAsLong()).withDayOfMonth(policy.get("endDay").getAsInt());
	}

	private static LocalDate apply(JsonObject policy) {
		return policy.has("applyDays") ? LocalDate.now().plusDays(policy.get("applyDays").getAsLong()) : end(policy).minusYears(1);
	}

	private static BigDecimal discount(JsonObject policy) {
		return policy.has("discount") ? policy.get("discount").getAsBigDecimal() : BigDecimal.ONE;
	}

	/** Σ benchmark premium × discount, to the cent. */
	private static String premium(JsonObject policy) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonElement e : policy.getAsJsonArray("kind")) {
			sum = sum.add(new BigDecimal(text(e.getAsJsonObject(), "benchmarkPremium")).multiply(discount(policy)).setScale(2, RoundingMode.HALF_UP));
		}
		return sum.toPlainString();
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static boolean equal(JsonObject policy, String name, BackEnd.Request r) {
		return r.text(name).isEmpty() || r.text(name).equals(text(policy, name));
	}

	/** Whether the day lies in min..max ("yyyy-M-d", either may be empty); no day lies anywhere. */
	private static boolean within(LocalDate day, String min, String max) {
		return day != null && (min.isEmpty() || !day.isBefore(date(min))) && (max.isEmpty() || !day.isAfter(date(max)));
	}

	private static LocalDate date(String text) {
		String[] parts = text.trim().split("-");
		if (parts.length < 3) {
			return null;
		}
		return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim().split(" ")[0]));
	}

	private static String text(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
