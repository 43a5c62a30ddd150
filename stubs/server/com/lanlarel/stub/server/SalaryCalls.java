package com.lanlarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * STAND-IN (see {@link BackEnd}) for the salary, premium, market-data and performance calls, answered
 * from seed-salary.json: agents in centres (orgs with a parent branch) and teams, their monthly fees,
 * salaries, market figures and assessments. A record's "ago" is its month counted back from now.
 */
final class SalaryCalls {

	private static final DateTimeFormatter SLASH_MONTH = DateTimeFormatter.ofPattern("yyyy/MM");

	private final BackEnd backEnd;

	private SalaryCalls(BackEnd backEnd) {
		this.backEnd = backEnd;
	}

	static void register(BackEnd backEnd) {
		SalaryCalls calls = new SalaryCalls(backEnd);
		backEnd.on("progress", "getSalaryList", calls::salaryList);
		backEnd.on("progress", "getSalary", calls::salary);
		// the personal premium screen sends its function with a trailing space
		backEnd.on("progress ", "getRealFee", r -> calls.fees(r, calls.members(calls.agent(r.text("staffCode")), "userCode")));
		backEnd.on("progress", "getTeamRealFee", calls::teamRealFee);
		backEnd.on("progress", "getBranchFee", calls::branchFee);
		backEnd.on("progress", "getMidCompany", calls::midCompany);
		backEnd.on("progress", "getUserRealFee", calls::userRealFee);
		backEnd.on("progress", "getBranchMarketData", r -> calls.marketData(r, "2", ""));
		backEnd.on("progress", "getCenterMarketData", r -> calls.marketData(r, "3", r.text("org_code")));
		backEnd.on("progress", "getPerList", calls::perList);
		backEnd.on("progress", "getPerformance", calls::performance);
	}

	// ---- salary

	/** Salaries of the staff member whose month lies in minDate..maxDate ("2024" + month, unpadded), newest first. */
	private JsonElement salaryList(BackEnd.Request request) {
		YearMonth min = yearMonth(request.text("minDate"));
		YearMonth max = yearMonth(request.text("maxDate"));
		JsonArray rows = new JsonArray();
		for (JsonObject s : newestFirst(where("salaries", s -> is(s, "userCode", request.text("staffCode"))))) {
			if (!month(s).isBefore(min) && !month(s).isAfter(max)) {
				JsonObject agent = agent(s.get("userCode").getAsString());
				JsonObject row = new JsonObject();
				row.addProperty("id", s.get("id").getAsString());
				row.addProperty("calMonth", month(s).toString());
				row.addProperty("salary", money(sum(s.getAsJsonObject("parts"))));
				row.addProperty("teamName", one("teams", "teamCode", agent.get("teamCode").getAsString()).get("teamName").getAsString());
				row.addProperty("comName", one("orgs", "code", agent.get("orgCode").getAsString()).get("name").getAsString());
				rows.add(row);
			}
		}
		JsonObject data = new JsonObject();
		data.add("salarys", BackEnd.page(request, rows));
		return data;
	}

	/** One month's salary: its parts, and the salary paid as their sum. */
	private JsonElement salary(BackEnd.Request request) {
		for (JsonObject s : where("salaries", s -> is(s, "id", request.text("id")) && is(s, "userCode", request.text("staffCode")))) {
			JsonObject data = new JsonObject();
			for (String part : s.getAsJsonObject("parts").keySet()) {
				data.addProperty(part, money(s.getAsJsonObject("parts").get(part).getAsDouble()));
			}
			data.addProperty("salary", money(sum(s.getAsJsonObject("parts"))));
			return data;
		}
		throw new BackEnd.Refusal("没有查到该月薪资");
	}

	// ---- premium (fees)

	/** The team of the staff member: its members' fees month by month, its leader and name. */
	private JsonElement teamRealFee(BackEnd.Request request) {
		JsonObject team = one("teams", "teamCode", agent(request.text("staffCode")).get("teamCode").getAsString());
		JsonObject data = fees(request, members(team, "teamCode"));
		data.addProperty("teamCode", team.get("teamCode").getAsString());
		data.addProperty("teamName", team.get("teamName").getAsString());
		data.addProperty("teamLeaderCode", team.get("leaderCode").getAsString());
		data.addProperty("teamLeaderName", agent(team.get("leaderCode").getAsString()).get("userName").getAsString());
		return data;
	}

	/** This year's fees of the agents named, summed per month and over the year; today is the cut-off. */
	private JsonObject fees(BackEnd.Request request, Predicate<String> agents) {
		TreeSet<YearMonth> months = new TreeSet<YearMonth>();
		for (JsonObject f : where("fees", f -> agents.test(f.get("userCode").getAsString()) && month(f).getYear() == YearMonth.now().getYear())) {
			months.add(month(f));
		}
		JsonArray realFees = new JsonArray();
		for (YearMonth m : months) {
			JsonObject row = new JsonObject();
			row.addProperty("yearmonth", m.format(SLASH_MONTH));
			row.addProperty("realFee", money(fee(agents, m::equals, "realFee")));
			row.addProperty("netRealFee", money(fee(agents, m::equals, "netRealFee")));
			realFees.add(row);
		}
		Predicate<YearMonth> thisYear = m -> m.getYear() == YearMonth.now().getYear();
		JsonObject data = new JsonObject();
		data.addProperty("staffCode", request.text("staffCode"));
		data.add("realFees", realFees);
		data.addProperty("allRealFee", money(fee(agents, thisYear, "realFee")));
		data.addProperty("allNetRealFee", money(fee(agents, thisYear, "netRealFee")));
		data.addProperty("nowTime", YearMonth.now().format(SLASH_MONTH));
		data.addProperty("realPlayDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
		return data;
	}

	/** Every branch with this year's fees of its centres' agents (rows in "list"); data.sumPremium is their total. */
	private JsonElement branchFee(BackEnd.Request request) {
		request.list = new JsonArray();
		double total = 0;
		for (JsonObject branch : where("orgs", o -> is(o, "parent", ""))) {
			double fee = orgFee(branch, thisYear());
			total += fee;
			JsonObject row = new JsonObject();
			row.addProperty("orgCode", branch.get("code").getAsString());
			row.addProperty("orgName", branch.get("name").getAsString());
			row.addProperty("realFee", money(fee));
			request.list.add(row);
		}
		JsonObject data = new JsonObject();
		data.addProperty("sumPremium", money(total));
		return data;
	}

	/** The centres of the branch comCode with this year's fees (rows in "list"). */
	private JsonElement midCompany(BackEnd.Request request) {
		JsonObject branch = one("orgs", "code", request.text("comCode"));
		JsonArray rows = new JsonArray();
		for (JsonObject centre : where("orgs", o -> is(o, "parent", request.text("comCode")))) {
			JsonObject row = new JsonObject();
			row.addProperty("branchCode", branch.get("code").getAsString());
			row.addProperty("branchName", branch.get("name").getAsString());
			row.addProperty("thirdOrgCode", centre.get("code").getAsString());
			row.addProperty("thirdOrgName", centre.get("name").getAsString());
			row.addProperty("realFee", money(orgFee(centre, thisYear())));
			rows.add(row);
		}
		request.list = BackEnd.page(request, rows);
		return null;
	}

	/** The agents of centre thirdOrgCode, ranked by this year's (searchType year) or this month's fee. */
	private JsonElement userRealFee(BackEnd.Request request) {
		Predicate<YearMonth> period = "month".equals(request.text("searchType")) ? YearMonth.now()::equals : thisYear();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject agent : where("agents", a -> is(a, "orgCode", request.text("thirdOrgCode")))) {
			Predicate<String> who = members(agent, "userCode");
			JsonObject row = new JsonObject();
			row.addProperty("userCode", agent.get("userCode").getAsString());
			row.addProperty("userName", agent.get("userName").getAsString());
			row.addProperty("orgCode", agent.get("orgCode").getAsString());
			row.addProperty("realFee", money(fee(who, period, "realFee")));
			row.addProperty("allRealFee", money(fee(who, m -> true, "realFee")));
			rows.add(row);
		}
		rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("realFee").getAsDouble()));
		JsonObject data = new JsonObject();
		data.add("userFees", BackEnd.page(request, array(rows)));
		return data;
	}

	// ---- market data

	/**
	 * The market figures of one month (dateTime, "" for the latest) at one level: branches (flag 2) or
	 * the centres of branch org_code (flag 3). The summary row totals the premiums and weighs the rates
	 * by premium; quotient is the share of the market premium.
	 */
	private JsonElement marketData(BackEnd.Request request, String flag, String parent) {
		TreeSet<String> dates = new TreeSet<String>(Comparator.reverseOrder());
		for (JsonObject m : where("market", m -> is(m, "flag", flag))) {
			dates.add(month(m).toString());
		}
		String date = request.text("dateTime").isEmpty() && !dates.isEmpty() ? dates.first() : request.text("dateTime");
		JsonArray rows = new JsonArray();
		double premium = 0, market = 0;
		double[] weighed = new double[4];
		String[] rates = { "speed", "market_speed", "cor", "market_cor" };
		for (JsonObject m : where("market", m -> is(m, "flag", flag) && month(m).toString().equals(date) && (parent.isEmpty() || is(m, "parent", parent)))) {
			JsonObject row = new JsonObject();
			for (String field : new String[] { "province", "org_code", "org_name", "flag", "premium", "market_premium", "speed", "market_speed", "cor", "market_cor" }) {
				row.addProperty(field, m.get(field).getAsString());
			}
			row.addProperty("quotient", share(number(m, "premium"), number(m, "market_premium")));
			premium += number(m, "premium");
			market += number(m, "market_premium");
			for (int i = 0; i < rates.length; i++) {
				weighed[i] += number(m, rates[i]) * number(m, "premium");
			}
			rows.add(row);
		}
		JsonObject data = new JsonObject();
		data.addProperty("org_name", parent.isEmpty() ? "合计" : one("orgs", "code", parent).get("name").getAsString());
		data.addProperty("premium", money(premium));
		data.addProperty("market_premium", money(market));
		data.addProperty("quotient", share(premium, market));
		for (int i = 0; i < rates.length; i++) {
			data.addProperty(rates[i], premium == 0 ? "" : money(weighed[i] / premium));
		}
		data.addProperty("date", date);
		data.add("dateList", array(new ArrayList<String>(dates)));
		data.add("marketdataList", rows);
		return data;
	}

	// ---- performance

	/** Assessments of the staff member at one frequency whose period meets minDate..maxDate (y-M-d), newest first. */
	private JsonElement perList(BackEnd.Request request) {
		LocalDate min = date(request.text("minDate"));
		LocalDate max = date(request.text("maxDate"));
		JsonArray rows = new JsonArray();
		for (JsonObject p : newestFirst(where("performances", p -> is(p, "userCode", request.text("staffCode")) && is(p, "frequency", request.text("assessFrequency"))))) {
			if (!start(p).isAfter(max) && !month(p).atEndOfMonth().isBefore(min)) {
				JsonObject row = new JsonObject();
				row.addProperty("id", p.get("id").getAsString());
				row.addProperty("startDate", start(p).toString());
				row.addProperty("endDate", month(p).atEndOfMonth().toString());
				row.addProperty("score", String.valueOf(score(p)));
				row.addProperty("premiumRate", share(number(p, "assessPremium"), number(p, "assessPlanPremium")));
				row.addProperty("evaluation", p.get("evaluation").getAsString());
				row.addProperty("result", p.get("result").getAsString());
				rows.add(row);
			}
		}
		JsonObject data = new JsonObject();
		data.add("performanceList", BackEnd.page(request, rows));
		return data;
	}

	/** One assessment: its premiums, the monthly averages, the completion rate and its items. */
	private JsonElement performance(BackEnd.Request request) {
		for (JsonObject p : where("performances", p -> is(p, "id", request.text("id")) && is(p, "userCode", request.text("staffCode")))) {
			JsonObject data = new JsonObject();
			data.addProperty("assessFrequency", p.get("frequency").getAsString());
			data.addProperty("startDate", start(p).toString());
			data.addProperty("endDate", month(p).atEndOfMonth().toString());
			data.addProperty("assessScore", String.valueOf(score(p)));
			data.addProperty("assessEvaluate", p.get("evaluation").getAsString());
			for (String field : new String[] { "premium", "chargePremium", "assessPremium", "assessChargePremium", "assessPlanPremium" }) {
				data.addProperty(field, money(number(p, field)));
			}
			data.addProperty("monthPremium", money(number(p, "premium") / number(p, "months")));
			data.addProperty("monthChargePremium", money(number(p, "chargePremium") / number(p, "months")));
			data.addProperty("premiumCompleteRate", share(number(p, "assessPremium"), number(p, "assessPlanPremium")));
			data.addProperty("adjustRank", p.get("adjustRank").getAsString());
			JsonArray items = new JsonArray();
			for (JsonElement item : p.getAsJsonArray("items")) {
				JsonObject row = item.getAsJsonObject().deepCopy();
				row.addProperty("score", row.get("score").getAsString());
				items.add(row);
			}
			data.add("items", items);
			return data;
		}
		throw new BackEnd.Refusal("没有查到该考核");
	}

	// ---- helpers

	private List<JsonObject> where(String list, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : backEnd.list(list)) {
			if (test.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private JsonObject one(String list, String key, String value) {
		for (JsonObject o : where(list, o -> is(o, key, value))) {
			return o;
		}
		throw new BackEnd.Refusal("没有查到" + value);
	}

	private JsonObject agent(String userCode) {
		return one("agents", "userCode", userCode);
	}

	/** The agents that share the given record's key (its userCode, teamCode...). */
	private Predicate<String> members(JsonObject record, String key) {
		String value = record.get(key).getAsString();
		return userCode -> is(agent(userCode), key, value);
	}

	/** The fees of a branch's or centre's agents in the period. */
	private double orgFee(JsonObject org, Predicate<YearMonth> period) {
		String code = org.get("code").getAsString();
		return fee(userCode -> {
			JsonObject centre = one("orgs", "code", agent(userCode).get("orgCode").getAsString());
			return is(centre, "code", code) || is(centre, "parent", code);
		}, period, "realFee");
	}

	private double fee(Predicate<String> agents, Predicate<YearMonth> period, String field) {
		double total = 0;
		for (JsonObject f : where("fees", f -> agents.test(f.get("userCode").getAsString()) && period.test(month(f)))) {
			total += number(f, field);
		}
		return total;
	}

	private static Predicate<YearMonth> thisYear() {
		return m -> m.getYear() == YearMonth.now().getYear();
	}

	private static int score(JsonObject performance) {
		int score = 0;
		for (JsonElement item : performance.getAsJsonArray("items")) {
			score += item.getAsJsonObject().get("score").getAsInt();
		}
		return score;
	}

	private static LocalDate start(JsonObject record) {
		return month(record).minusMonths(record.get("months").getAsInt() - 1).atDay(1);
	}

	private static List<JsonObject> newestFirst(List<JsonObject> records) {
		records.sort(Comparator.comparingInt(r -> r.get("ago").getAsInt()));
		return records;
	}

	private static boolean is(JsonObject record, String key, String value) {
		return record.has(key) && record.get(key).getAsString().equals(value);
	}

	private static YearMonth month(JsonObject record) {
		return YearMonth.now().minusMonths(record.get("ago").getAsInt());
	}

	/** "2024" followed by the month, padded or not. */
	private static YearMonth yearMonth(String text) {
		try {
			return YearMonth.of(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4)));
		} catch (RuntimeException e) {
			throw new BackEnd.Refusal("月份有误：" + text);
		}
	}

	/** Year-month-day, the month and day padded or not. */
	private static LocalDate date(String text) {
		try {
			String[] parts = text.split("-");
			return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		} catch (RuntimeException e) {
			throw new BackEnd.Refusal("日期有误：" + text);
		}
	}

	/** A number field; a blank one counts as 0. */
	private static double number(JsonObject record, String field) {
		String text = record.get(field).getAsString();
		return text.isEmpty() ? 0 : Double.parseDouble(text);
	}

	private static double sum(JsonObject parts) {
		double total = 0;
		for (String part : parts.keySet()) {
			total += parts.get(part).getAsDouble();
		}
		return total;
	}

	private static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	/** part of whole in percent, "" when the whole is unknown. */
	private static String share(double part, double whole) {
		return whole == 0 ? "" : String.format(Locale.ROOT, "%.2f%%", 100 * part / whole);
	}

	private static <T> JsonArray array(List<T> items) {
		JsonArray out = new JsonArray();
		for (T item : items) {
			out.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(String.valueOf(item)));
		}
		return out;
	}
}
