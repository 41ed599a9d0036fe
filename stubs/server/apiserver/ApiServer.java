/*
 * Replacement of the app's API server, which cannot be had: a small HTTP server on
 * 127.0.0.1:18080 answering the app's form posts at /mapi/index.php (the server_url setting) by
 * their field "act". Its data comes from stubs/server/data.json, loaded afresh at every start()
 * and then changed in memory only. Dates in the data are month offsets from the current month
 * plus a day ("m", "d"), so answers hold dates around today. The SMS gateway is stood in for by
 * System.out.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class ApiServer
{
	private static final int PAGE_SIZE = 10;
	private static final String PATH = "/mapi/index.php";
	private static JSONObject db;
	private static LocalDate today;
	private static final Map<String, String> codes = new HashMap<>();
	private static final Random random = new Random();

	/** Binds the server on the first call; every call reloads the data file. */
	public static synchronized void start()
	{
		try
		{
			db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
			today = LocalDate.now();
			codes.clear();
			// Robolectric loads a copy of this class in each of its sandboxes, all sharing one port:
			// the server is kept JVM-wide in the system properties and each start() points it at
			// the calling copy.
			HttpServer s = (HttpServer) System.getProperties().get(ApiServer.class.getName());
			if (s == null)
			{
				s = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "api-server");
					t.setDaemon(true);
					return t;
				}));
				// The dispatcher thread takes its daemon flag from the thread that starts it.
				Thread starter = new Thread(s::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
				System.getProperties().put(ApiServer.class.getName(), s);
			} else
			{
				s.removeContext(PATH);
			}
			s.createContext(PATH, ApiServer::handle);
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		} catch (InterruptedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The code last sent to this mobile, or null. */
	public static synchronized String lastCode(String mobile)
	{
		return codes.get(mobile);
	}

	private static void handle(HttpExchange ex) throws IOException
	{
		Map<String, String> f = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&"))
		{
			int i = pair.indexOf('=');
			if (i > 0)
			{
				f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		JSONObject answer;
		synchronized (ApiServer.class)
		{
			try
			{
				answer = answer(f);
			} catch (RuntimeException e)
			{
				answer = refuse("参数错误");
			}
		}
		// uc_address answers null for a user without an address: the screen shows its empty panel
		// only when the answer parses to nothing.
		byte[] out = (answer == null ? "null" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	private static JSONObject answer(Map<String, String> f)
	{
		String act = f.getOrDefault("act", "");
		switch (act)
		{
			case "init":
				return done("").fluentPut("red_bonus", db.getIntValue("red_bonus"));
			case "send_register_code":
				return sendCode(f.getOrDefault("mobile", ""));
			case "register":
				return register(f);
			case "deal_load":
				return dealLoad(f.get("id"), page(f));
		}
		JSONObject u = find("users", "user_name", f.get("email"));
		if (u == null || !u.getString("password").equals(f.get("pwd")))
		{
			return refuse("用户名或密码错误");
		}
		switch (act)
		{
			case "register_idno":
				if (f.getOrDefault("idno", "").length() != 18)
				{
					return refuse("身份证号码格式错误");
				}
				u.put("real_name", f.get("real_name"));
				u.put("idno", f.get("idno"));
				return done("实名认证成功");
			case "uc_address":
				return address(u, f);
			case "uc_money_desc":
				return money(u, f.containsKey("year") ? Integer.parseInt(f.get("year")) : today.getYear());
			case "uc_repay_statistics":
				return repayStatistics(u, YearMonth.parse(f.get("month").substring(0, 7)));
			case "uc_repay":
				return repayCalendar(u, YearMonth.parse(f.get("month").substring(0, 7)));
			case "deal_details":
				return dealDetails(u, f.get("id"), f.get("deal_load_id"));
			case "uc_coupon":
				return coupons(u, f.get("status"), f.getOrDefault("type", "0"), page(f));
			case "uc_prize":
				return prizes(u, f.get("status"), "1".equals(f.get("orderby")), page(f));
			case "uc_add_bank":
				if (f.getOrDefault("bankcard", "").isEmpty())
				{
					return refuse("请输入银行卡号");
				}
				u.getJSONArray("bankcards").add(new JSONObject().fluentPut("bank_name", f.get("bank_name")).fluentPut("bankcard", f.get("bankcard")));
				return done("绑定成功").fluentPut("bankcard_count", String.valueOf(u.getJSONArray("bankcards").size()));
			case "uc_reset_pwd":
				if (!u.getString("password").equals(f.get("old_pwd")))
				{
					return refuse("原密码错误");
				}
				if (f.getOrDefault("new_pwd", "").isEmpty())
				{
					return refuse("请输入新密码");
				}
				u.put("password", f.get("new_pwd"));
				return done("密码修改成功");
			case "uc_set_paypwd":
				if (f.getOrDefault("paypassword", "").isEmpty())
				{
					return refuse("请输入支付密码");
				}
				u.put("pay_pwd", f.get("paypassword"));
				return done("支付密码设置成功");
			default:
				return refuse("未知的请求");
		}
	}

	private static JSONObject sendCode(String mobile)
	{
		if (!mobile.matches("\\d{11}"))
		{
			return refuse("手机号码格式错误");
		}
		if (find("users", "user_name", mobile) != null)
		{
			return refuse("该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("[SMS] to " + mobile + ": verification code " + code);
		return done("验证码已发送");
	}

	private static JSONObject register(Map<String, String> f)
	{
		String mobile = f.getOrDefault("mobile", "");
		if (find("users", "user_name", mobile) != null)
		{
			return refuse("该手机号已注册");
		}
		if (codes.get(mobile) == null || !codes.get(mobile).equals(f.get("mobile_code")))
		{
			return refuse("验证码错误");
		}
		if (f.getOrDefault("user_pwd", "").isEmpty())
		{
			return refuse("请输入密码");
		}
		codes.remove(mobile);
		int id = 0;
		for (JSONObject u : rows("users"))
		{
			id = Math.max(id, Integer.parseInt(u.getString("id")));
		}
		JSONObject u = new JSONObject().fluentPut("id", String.valueOf(id + 1)).fluentPut("user_name", mobile)
				.fluentPut("password", f.get("user_pwd")).fluentPut("money", 0).fluentPut("lock_money", 0).fluentPut("redbag", 0)
				.fluentPut("insurance_show", "0").fluentPut("bankcards", new JSONArray());
		db.getJSONArray("users").add(u);
		return done("注册成功").fluentPut("id", u.getString("id")).fluentPut("user_name", mobile)
				.fluentPut("user_money", fmt(u.getBigDecimal("money"))).fluentPut("user_money_format", fmt(u.getBigDecimal("money")))
				.fluentPut("insurance_show", u.getString("insurance_show"));
	}

	private static JSONObject address(JSONObject u, Map<String, String> f)
	{
		if ("add_address".equals(f.get("func")))
		{
			u.put("address", new JSONObject().fluentPut("id", u.getString("id")).fluentPut("real_name", f.get("real_name"))
					.fluentPut("mobile", f.get("mobile")).fluentPut("address", f.get("address"))
					.fluentPut("detailed_address", f.get("detailed_address")).fluentPut("code", f.get("code")));
			return done("保存成功");
		}
		JSONObject a = u.getJSONObject("address");
		if (a == null)
		{
			return null;
		}
		return done("").fluentPut("address_info", new JSONObject().fluentPut("id", a.getString("id"))
				.fluentPut("real_name", a.getString("real_name")).fluentPut("mobile", a.getString("mobile"))
				.fluentPut("address", a.getString("address") + "+" + a.getString("detailed_address")).fluentPut("code", a.getString("code")));
	}

	private static JSONObject money(JSONObject u, int year)
	{
		BigDecimal pendingSelf = BigDecimal.ZERO, pendingInterest = BigDecimal.ZERO, income = BigDecimal.ZERO;
		for (JSONObject r : repays(u))
		{
			if (r.getBooleanValue("done"))
			{
				income = income.add(r.getBigDecimal("interest"));
			} else
			{
				pendingSelf = pendingSelf.add(r.getBigDecimal("self"));
				pendingInterest = pendingInterest.add(r.getBigDecimal("interest"));
			}
		}
		JSONArray months = new JSONArray();
		for (int m = 1; m <= 12; m++)
		{
			BigDecimal sum = BigDecimal.ZERO;
			for (JSONObject l : rows("loads"))
			{
				if (l.getString("user").equals(u.getString("id")) && YearMonth.from(at(l)).equals(YearMonth.of(year, m)))
				{
					sum = sum.add(l.getBigDecimal("money"));
				}
			}
			months.add(new JSONObject().fluentPut("date_ym", YearMonth.of(year, m).toString()).fluentPut("money", fmt(sum)));
		}
		BigDecimal pending = pendingSelf.add(pendingInterest);
		return done("").fluentPut("pt_money_title", "普通账户").fluentPut("pt_money", fmt(u.getBigDecimal("money")))
				.fluentPut("total_money_format", fmt(u.getBigDecimal("money").add(u.getBigDecimal("lock_money")).add(pending)))
				.fluentPut("money_format", fmt(u.getBigDecimal("money"))).fluentPut("lock_money_format", fmt(u.getBigDecimal("lock_money")))
				.fluentPut("total_invest_money_format", fmt(pending)).fluentPut("invest_money_format", fmt(pendingSelf))
				.fluentPut("interest_money_format", fmt(pendingInterest)).fluentPut("all_income_format", fmt(income))
				.fluentPut("all_redbag_format", fmt(u.getBigDecimal("redbag"))).fluentPut("total_month_money", months);
	}

	private static JSONObject repayStatistics(JSONObject u, YearMonth month)
	{
		BigDecimal[] due = {BigDecimal.ZERO, BigDecimal.ZERO}, got = {BigDecimal.ZERO, BigDecimal.ZERO};
		BigDecimal[] year = new BigDecimal[12];
		java.util.Arrays.fill(year, BigDecimal.ZERO);
		for (JSONObject r : repays(u))
		{
			YearMonth ym = YearMonth.from(at(r));
			BigDecimal self = r.getBigDecimal("self"), interest = r.getBigDecimal("interest");
			if (ym.getYear() == month.getYear())
			{
				year[ym.getMonthValue() - 1] = year[ym.getMonthValue() - 1].add(self).add(interest);
			}
			if (ym.equals(month))
			{
				BigDecimal[] to = r.getBooleanValue("done") ? got : due;
				to[0] = to[0].add(self);
				to[1] = to[1].add(interest);
			}
		}
		BigDecimal dueSum = due[0].add(due[1]).add(got[0]).add(got[1]), gotSum = got[0].add(got[1]);
		JSONArray months = new JSONArray();
		for (int m = 1; m <= 12; m++)
		{
			months.add(new JSONObject().fluentPut("date", YearMonth.of(month.getYear(), m).toString()).fluentPut("year_money", fmt(year[m - 1])));
		}
		int level = dueSum.signum() == 0 ? 1 : dueSum.compareTo(new BigDecimal(1000)) < 0 ? 2 : dueSum.compareTo(new BigDecimal(5000)) < 0 ? 3 : 4;
		String percent = dueSum.signum() == 0 ? "0" : gotSum.multiply(new BigDecimal(100)).divide(dueSum, 0, RoundingMode.DOWN).toPlainString();
		return done("").fluentPut("repay_money", fmt(dueSum)).fluentPut("self_money", fmt(due[0].add(got[0])))
				.fluentPut("pure_interests", fmt(due[1].add(got[1]))).fluentPut("all_true_repay_money", fmt(gotSum))
				.fluentPut("all_true_self_money", fmt(got[0])).fluentPut("all_interest_money", fmt(got[1]))
				.fluentPut("title_status", String.valueOf(level)).fluentPut("percent", percent).fluentPut("repay_statistics", months);
	}

	private static JSONObject repayCalendar(JSONObject u, YearMonth month)
	{
		TreeMap<LocalDate, List<JSONObject>> days = new TreeMap<>();
		for (JSONObject r : repays(u))
		{
			if (YearMonth.from(at(r)).equals(month))
			{
				days.computeIfAbsent(at(r), d -> new ArrayList<>()).add(r);
			}
		}
		BigDecimal sum = BigDecimal.ZERO, repaid = BigDecimal.ZERO;
		JSONArray list = new JSONArray();
		for (Map.Entry<LocalDate, List<JSONObject>> day : days.entrySet())
		{
			BigDecimal daySum = BigDecimal.ZERO;
			boolean allDone = true;
			JSONArray deals = new JSONArray();
			for (JSONObject r : day.getValue())
			{
				BigDecimal amount = r.getBigDecimal("self").add(r.getBigDecimal("interest"));
				JSONObject deal = find("deals", "id", find("loads", "id", r.getString("load")).getString("deal"));
				daySum = daySum.add(amount);
				allDone &= r.getBooleanValue("done");
				repaid = r.getBooleanValue("done") ? repaid.add(amount) : repaid;
				deals.add(new JSONObject().fluentPut("is_repay", r.getBooleanValue("done") ? "1" : "0").fluentPut("deal_id", deal.getString("id"))
						.fluentPut("repay_money", fmt(amount)).fluentPut("name", deal.getString("name")).fluentPut("rate", fmt(deal.getBigDecimal("rate"))));
			}
			sum = sum.add(daySum);
			list.add(new JSONObject().fluentPut("date", day.getKey().toString()).fluentPut("repay_money", fmt(daySum))
					.fluentPut("has_repay", allDone ? "1" : "0").fluentPut("deal_count", String.valueOf(deals.size())).fluentPut("deal_list", deals));
		}
		return done("").fluentPut("repay_money_sum", fmt(sum)).fluentPut("true_repay_money", fmt(repaid)).fluentPut("repay_list", list);
	}

	private static JSONObject dealDetails(JSONObject u, String dealId, String loadId)
	{
		JSONObject load = null;
		for (JSONObject l : rows("loads"))
		{
			if (load == null && l.getString("user").equals(u.getString("id")) && l.getString("deal").equals(dealId)
					&& (loadId == null || l.getString("id").equals(loadId)))
			{
				load = l;
			}
		}
		JSONObject deal = find("deals", "id", dealId);
		if (load == null || deal == null)
		{
			return refuse("没有该投资记录");
		}
		BigDecimal all = BigDecimal.ZERO, repaid = BigDecimal.ZERO, interest = BigDecimal.ZERO, raised = BigDecimal.ZERO;
		LocalDate last = null, lastRepaid = null;
		for (JSONObject r : rows("repays"))
		{
			if (r.getString("load").equals(load.getString("id")))
			{
				BigDecimal amount = r.getBigDecimal("self").add(r.getBigDecimal("interest"));
				all = all.add(amount);
				last = last == null || at(r).isAfter(last) ? at(r) : last;
				if (r.getBooleanValue("done"))
				{
					repaid = repaid.add(amount);
					interest = interest.add(r.getBigDecimal("interest"));
					lastRepaid = lastRepaid == null || at(r).isAfter(lastRepaid) ? at(r) : lastRepaid;
				}
			}
		}
		for (JSONObject l : rows("loads"))
		{
			raised = l.getString("deal").equals(dealId) ? raised.add(l.getBigDecimal("money")) : raised;
		}
		return done("").fluentPut("name", deal.getString("name")).fluentPut("min_loan_money_format", fmt(deal.getBigDecimal("min_loan_money")))
				.fluentPut("rate_format_w", fmt(deal.getBigDecimal("rate")) + "%").fluentPut("repay_time", deal.getString("repay_time"))
				.fluentPut("progress_point", fmt(raised.multiply(new BigDecimal(100)).divide(deal.getBigDecimal("borrow_amount"), 2, RoundingMode.DOWN)))
				.fluentPut("last_jiexi_time", last == null ? "0" : last.toString()).fluentPut("self_money", fmt(load.getBigDecimal("money")))
				.fluentPut("real_money", fmt(interest)).fluentPut("active_interest_money", fmt(load.getBigDecimal("active")))
				.fluentPut("month_repay_money", fmt(all)).fluentPut("month_has_repay_money", fmt(repaid))
				.fluentPut("true_repay_date", lastRepaid == null ? "0" : lastRepaid.toString())
				.fluentPut("d_status", all.compareTo(repaid) == 0 ? "1" : "0");
	}

	private static JSONObject dealLoad(String dealId, int page)
	{
		if (find("deals", "id", dealId) == null)
		{
			return refuse("标的不存在");
		}
		List<JSONObject> loads = new ArrayList<>();
		for (JSONObject l : rows("loads"))
		{
			if (l.getString("deal").equals(dealId))
			{
				loads.add(l);
			}
		}
		loads.sort(Comparator.comparing(ApiServer::at).thenComparing(l -> l.getString("id")).reversed());
		JSONArray info = new JSONArray();
		for (JSONObject l : slice(loads, page))
		{
			String mobile = find("users", "id", l.getString("user")).getString("user_name");
			info.add(new JSONObject().fluentPut("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7))
					.fluentPut("money", fmt(l.getBigDecimal("money"))).fluentPut("create_time", at(l).toString()));
		}
		return done("").fluentPut("page_count", pages(loads)).fluentPut("deal_info", info);
	}

	/** type is the filter picked on the screen: 1 cash coupons (coupon_type 2), 2 earnings coupons (coupon_type 1), else all. */
	private static JSONObject coupons(JSONObject u, String status, String type, int page)
	{
		String couponType = "1".equals(type) ? "2" : "2".equals(type) ? "1" : null;
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject c : rows("coupons"))
		{
			if (c.getString("user").equals(u.getString("id")) && (status == null || status.equals(c.getString("status")))
					&& (couponType == null || couponType.equals(c.getString("coupon_type"))))
			{
				LocalDate start = at(c.getJSONObject("start"));
				JSONObject item = c.clone();
				item.keySet().removeAll(java.util.Arrays.asList("user", "start", "end"));
				items.add(item.fluentPut("over_now", "2".equals(c.getString("status")) ? "2" : "0")
						.fluentPut("start_time", String.valueOf(start.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()))
						.fluentPut("start_date", start.toString()).fluentPut("end_date", at(c.getJSONObject("end")).toString()));
			}
		}
		return done("").fluentPut("page", pageModel(items, page)).fluentPut("items", slice(items, page));
	}

	private static JSONObject prizes(JSONObject u, String status, boolean oldestFirst, int page)
	{
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject p : rows("prizes"))
		{
			if (p.getString("user").equals(u.getString("id")) && (status == null || status.equals(p.getString("status"))))
			{
				items.add(p);
			}
		}
		Comparator<JSONObject> order = Comparator.comparing(ApiServer::at).thenComparing(p -> Integer.parseInt(p.getString("id")));
		items.sort(oldestFirst ? order : order.reversed());
		JSONArray list = new JSONArray();
		for (JSONObject p : slice(items, page))
		{
			JSONObject item = p.clone();
			item.keySet().removeAll(java.util.Arrays.asList("user", "m", "d"));
			list.add(item.fluentPut("create_time", at(p).toString()).fluentPut("mobile", u.getString("user_name"))
					.fluentPut("prize_img", "").fluentPut("price_img", ""));
		}
		return done("").fluentPut("page", pageModel(items, page)).fluentPut("lottery_info", list);
	}

	/** The day that an item's month offset "m" and day "d" stand for, counted from today. */
	private static LocalDate at(JSONObject o)
	{
		YearMonth ym = YearMonth.from(today).plusMonths(o.getIntValue("m"));
		return ym.atDay(Math.min(o.getIntValue("d"), ym.lengthOfMonth()));
	}

	private static List<JSONObject> repays(JSONObject u)
	{
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : rows("repays"))
		{
			if (find("loads", "id", r.getString("load")).getString("user").equals(u.getString("id")))
			{
				list.add(r);
			}
		}
		return list;
	}

	private static List<JSONObject> rows(String table)
	{
		List<JSONObject> list = new ArrayList<>();
		for (Object o : db.getJSONArray(table))
		{
			list.add((JSONObject) o);
		}
		return list;
	}

	private static JSONObject find(String table, String key, String value)
	{
		for (JSONObject o : rows(table))
		{
			if (o.getString(key).equals(value))
			{
				return o;
			}
		}
		return null;
	}

	private static int page(Map<String, String> f)
	{
		return Math.max(1, Integer.parseInt(f.getOrDefault("p", "1")));
	}

	private static int pages(List<?> list)
	{
		return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	private static List<JSONObject> slice(List<JSONObject> list, int page)
	{
		return list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE));
	}

	private static JSONObject pageModel(List<?> list, int page)
	{
		return new JSONObject().fluentPut("page", page).fluentPut("page_total", pages(list));
	}

	private static String fmt(BigDecimal value)
	{
		return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static JSONObject done(String message)
	{
		return new JSONObject(true).fluentPut("response_code", 1).fluentPut("show_err", message);
	}

	private static JSONObject refuse(String message)
	{
		return new JSONObject(true).fluentPut("response_code", 0).fluentPut("show_err", message);
	}
}
