/*
 * Stand-in for the app's server (AppConstants.serverUrl = http://HOST:PORT/ExpressS: the paths
 * under /courier, /order, /pingpp and /public that the api classes call) and for the short-link
 * service that PublicUtil.shortenUrl posts to (http://dwz.cn/create.php, reached through the JVM's
 * http.proxyHost/http.proxyPort pointing here). JDK only (com.sun.net.httpserver), state in memory
 * (State), seeded from stubserver/seed.tsv. Replies are one-line JSON with non-ASCII as \\uXXXX;
 * statuses are those the client maps. The "mac" is checked only by the order calls (online,
 * offered/taken orders, grab): after a login from another device they answer 401.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State.Courier;
import stubserver.State.Order;

public class StubServer {
	private static final Pattern PHONE = Pattern.compile("1[3578][0-9]{9}");
	private static final SecureRandom RANDOM = new SecureRandom();
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		return t;
	});
	private final State st = new State();

	/** One request: the path below its context, the query and form fields, the body. */
	private static final class Req {
		final HttpExchange ex;
		final String path;
		final byte[] body;
		final Map<String, String> fields = new HashMap<>();

		Req(HttpExchange ex) throws IOException {
			this.ex = ex;
			path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
			body = ex.getRequestBody().readAllBytes();
			parse(ex.getRequestURI().getRawQuery());
			if (!multipart()) {
				parse(new String(body, StandardCharsets.UTF_8));
			}
		}

		private void parse(String s) {
			for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
				int i = kv.indexOf('=');
				fields.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		boolean multipart() {
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			return ct != null && ct.toLowerCase().startsWith("multipart/");
		}

		/** A form field or query parameter, trimmed; null if absent or empty. */
		String f(String k) {
			String v = fields.get(k);
			return v == null || v.trim().isEmpty() ? null : v.trim();
		}

		/** The uploaded file: the multipart part with a file name (else the largest part), or the raw body. */
		byte[] file() {
			if (!multipart()) {
				return body;
			}
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
			String best = "";
			for (String part : m.find() ? new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + m.group(1))) : new String[0]) {
				int i = part.indexOf("\r\n\r\n");
				if (i < 0) {
					continue;
				}
				String data = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				if (part.substring(0, i).contains("filename=")) {
					return data.getBytes(StandardCharsets.ISO_8859_1);
				}
				best = data.length() > best.length() ? data : best;
			}
			return best.getBytes(StandardCharsets.ISO_8859_1);
		}
	}

	private record Reply(int code, String type, byte[] body, String location) {
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	private StubServer(int port) throws IOException {
		st.seed();
		// The server listens only on the loopback address, so only clients on the same machine can
		// reach it, unlike the app's real server, which devices connect to over the network.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		context("/ExpressS/courier", this::courier);
		context("/ExpressS/order", this::order);
		context("/ExpressS/pingpp", this::pingpp);
		context("/ExpressS/public", this::pub);
		context("/create.php", this::shorten);
		context("/", this::resolve);
		http.setExecutor(pool);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + port() + "/ExpressS";
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Forgets all changes: the state is seeded again from the data file. */
	public synchronized void reset() {
		synchronized (st) {
			st.seed();
		}
	}

	public State state() {
		return st;
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8888).url());
	}

	private void context(String path, Function<Req, Reply> handler) {
		http.createContext(path, ex -> {
			Reply r;
			try {
				Req q = new Req(ex);
				synchronized (st) {
					r = handler.apply(q);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				r = st(400);
			}
			ex.getResponseHeaders().set("Content-Type", r.type);
			ex.getResponseHeaders().set("Connection", "close");
			if (r.location != null) {
				ex.getResponseHeaders().set("Location", r.location);
			}
			ex.sendResponseHeaders(r.code, r.body.length);
			ex.getResponseBody().write(r.body);
			ex.close();
		});
	}

	// ---- replies and JSON

	private static Reply ok(String json) {
		return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.US_ASCII), null);
	}

	private static Reply st(int code) {
		return new Reply(code, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.US_ASCII), null);
	}

	/** A JSON object of key/value pairs; null values are left out, a List is an array of JSON texts. */
	private static String obj(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				b.append(b.length() > 1 ? "," : "").append(quote((String) kv[i])).append(':').append(value(kv[i + 1]));
			}
		}
		return b.append('}').toString();
	}

	private static String value(Object v) {
		if (v instanceof List<?> l) {
			return "[" + String.join(",", l.stream().map(String::valueOf).toList()) + "]";
		}
		return v instanceof String s ? quote(s) : String.valueOf(v);
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return b.append('"').toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** "lat,lng" as {lat, lng}, or null when it is not a valid position. */
	private static double[] position(String s) {
		try {
			String[] p = s.split(",");
			double[] d = {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
			return p.length == 2 && Math.abs(d[0]) <= 90 && Math.abs(d[1]) <= 180 ? d : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Great-circle distance in km (haversine). */
	private static double km(double[] a, double[] b) {
		double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
		return 12742 * Math.asin(Math.sqrt(h));
	}

	/** True when the courier last logged in on another device than the request's "mac". */
	private static boolean elsewhere(Courier c, Req r) {
		return c != null && c.mac != null && r.f("mac") != null && !c.mac.equals(r.f("mac"));
	}

	private static boolean approved(Courier c) {
		return c != null && (c.status == 3 || c.status == 4);
	}

	private String courierJson(Courier c) {
		return obj("cid", c.phone, "phone", c.phone, "cname", c.name, "identifynum", c.idNo, "company", c.company, "workcode", c.workcode,
				"province", c.province, "city", c.city, "area", c.area, "regtime", c.regtime, "refferrer", c.referrer,
				"manual_comment", c.comment, "sex", c.sex, "status", c.status);
	}

	private String orderJson(Order o, Double distance) {
		Courier t = o.taker == null ? null : st.couriers.get(o.taker);
		return obj("oid", o.oid, "uid", o.uid, "phone", o.uid, "cid", o.taker == null ? "" : o.taker, "cname", t == null ? "" : t.name,
				"uname", o.uname, "ordertime", o.ordertime, "gentime", o.ordertime, "confirmtime", o.taketime == null ? "" : o.taketime,
				"status", o.status, "tracking_no", o.trackingNo == null ? "" : o.trackingNo, "suboid", 0, "ucompany", o.company,
				"ccompany", t == null ? "" : t.company, "origin", o.lat + "," + o.lng, "address", o.address, "details", o.details,
				"destination", o.destination, "volumn", o.volumn, "weight", o.weight, "context", o.context, "fee", o.fee, "score", 0,
				"notify_cnum", 0, "distance", distance, "onlinepay_status", o.status == 2 ? 1 : 0);
	}

	private String orders(List<Order> list) {
		return obj("orders", list.stream().map(o -> orderJson(o, null)).toList());
	}

	/** 200 if the code is the one issued to the phone (and then used up), 401 if not, 404 if it expired. */
	private int checkCode(String phone, String captcha) {
		State.Sms s = st.sms.get(phone);
		if (s == null || !s.code.equals(captcha)) {
			return 401;
		}
		if (System.currentTimeMillis() > s.expires) {
			return 404;
		}
		st.sms.remove(phone);
		return 200;
	}

	/** 200 if the pay password (MD5 text) is right, 404 if none is set, else `wrong`. */
	private static int checkPayPw(Courier c, String md5, int wrong) {
		return c.payPwMd5 == null ? 404 : c.payPwMd5.equalsIgnoreCase(String.valueOf(md5)) ? 200 : wrong;
	}

	// ---- /ExpressS/courier

	private Reply courier(Req r) {
		String[] p = r.path.split("/");
		if (p.length < 3) { // POST /courier: an SMS code for the phone
			String phone = r.f("phone");
			if (phone == null || !PHONE.matcher(phone).matches()) {
				return st(400);
			}
			State.Sms s = new State.Sms();
			s.code = String.format("%06d", RANDOM.nextInt(1000000));
			s.expires = System.currentTimeMillis() + st.smsTtlMillis;
			st.sms.put(phone, s);
			// The code is only printed to standard output and no text message is sent, unlike the
			// real server, which delivers the code to the phone by SMS.
			System.out.println("[stubserver] SMS code for " + phone + ": " + s.code);
			return st(200);
		}
		String cid = p[1];
		Courier c = st.couriers.get(cid);
		if (List.of("online", "available_order", "remove_available_orders", "taken_by_courier", "taken_order").contains(p[2])
				&& elsewhere(c, r)) {
			return st(401);
		}
		switch (p.length > 3 ? p[2] + "/" + p[3] : p[2]) {
		case "login": {
			String pw = r.f("pw");
			if (c != null && pw != null && pw.equals(c.password)) {
				c.mac = r.f("mac");
			}
			return c == null ? st(403) : pw == null ? st(400) : !pw.equals(c.password) ? st(401) : ok(courierJson(c));
		}
		case "login_confirm":
			return c == null ? st(403) : ok(courierJson(c));
		case "reg_pw": {
			String pw = r.f("pw");
			if (!PHONE.matcher(cid).matches() || pw == null || pw.length() < 6 || r.f("captcha") == null) {
				return st(400);
			}
			if (c != null && c.status >= 1) {
				return st(403);
			}
			int code = checkCode(cid, r.f("captcha"));
			if (code != 200) {
				return st(code);
			}
			if (c == null) {
				c = new Courier();
				c.phone = cid;
				st.couriers.put(cid, c);
			}
			c.password = pw;
			c.province = r.f("province");
			c.city = r.f("city");
			c.status = 1;
			return st(200);
		}
		case "reg_repw": {
			String pw = r.f("pw");
			if (r.f("captcha") == null) {
				return st(400);
			}
			if (c == null) {
				return st(403);
			}
			if (pw == null || pw.length() < 6) {
				return st(406);
			}
			int code = checkCode(cid, r.f("captcha"));
			if (code == 200) {
				c.password = pw;
			}
			return st(code);
		}
		case "verify_pw": {
			if (c == null) {
				return st(401);
			}
			if (r.f("pw") == null) {
				return st(400);
			}
			if (c.pwFails >= 5) {
				return st(406);
			}
			c.pwFails = r.f("pw").equals(c.password) ? 0 : c.pwFails + 1;
			return st(c.pwFails == 0 ? 200 : 403);
		}
		case "reg_info": {
			if (c == null) {
				return st(403);
			}
			Map<String, String> info = new HashMap<>();
			Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(String.valueOf(r.f("info")));
			while (m.find()) {
				info.put(m.group(1), unescape(m.group(2)));
			}
			if (info.getOrDefault("cname", "").isBlank() || info.getOrDefault("identifynum", "").isBlank()) {
				return st(400);
			}
			c.name = info.get("cname").trim();
			c.idNo = info.get("identifynum").trim();
			c.company = info.get("company");
			c.workcode = info.get("workcode");
			c.comment = null;
			c.status = 2;
			return st(200);
		}
		case "reg_photo_ipos", "reg_photo_ineg", "reg_photo_ihead": {
			byte[] f = r.file();
			if (c == null || f.length == 0) {
				return st(c == null ? 403 : 400);
			}
			c.photos.put(p[2].substring(10), f);
			return st(200);
		}
		case "reg_submit":
			if (c == null) {
				return st(403);
			}
			if (c.status < 2 || c.photos.size() < 3) {
				return st(400);
			}
			c.status = 3;
			c.regtime = now();
			return st(200);
		case "update":
			if (c == null || r.f("area") == null || r.f("workcode") == null) {
				return st(c == null ? 403 : 400);
			}
			c.area = r.f("area");
			c.workcode = r.f("workcode");
			return st(200);
		case "refferrer": {
			String ref = r.f("refferrer");
			if (c == null) {
				return st(401);
			}
			if (ref == null || !PHONE.matcher(ref).matches() || ref.equals(cid)) {
				return st(ref == null ? 400 : 406);
			}
			if (!st.couriers.containsKey(ref)) {
				return st(403);
			}
			c.referrer = ref;
			return st(200);
		}
		case "review":
			if (c == null || r.f("context") == null) {
				return st(c == null ? 401 : 400);
			}
			c.feedback.add(r.f("context"));
			return st(200);
		case "online", "position", "upload_position": {
			if (c == null || (p[2].equals("online") && !approved(c))) {
				return st(403);
			}
			if (r.f("position") == null || position(r.f("position")) == null) {
				return st(r.f("position") == null ? 400 : 406);
			}
			c.position = r.f("position");
			c.positions.add(c.position);
			c.online |= p[2].equals("online");
			return st(200);
		}
		case "offline":
			if (c == null) {
				return st(403);
			}
			c.online = false;
			return st(200);
		case "available_order": {
			if (!approved(c)) {
				return st(403);
			}
			double[] at = c.position == null ? null : position(c.position);
			if (!c.online || at == null) {
				return st(406);
			}
			List<Object[]> near = new ArrayList<>();
			for (Order o : st.orders.values()) {
				double d = km(at, new double[] {o.lat, o.lng});
				if (o.status == 0 && o.taker == null && !o.removedBy.contains(cid) && d <= st.radiusKm) {
					near.add(new Object[] {o, Math.round(d * 100) / 100.0});
				}
			}
			near.sort(Comparator.comparingDouble(a -> (Double) a[1]));
			return ok(obj("msg", "", "orders", near.stream().map(a -> orderJson((Order) a[0], (Double) a[1])).toList()));
		}
		case "remove_available_orders": {
			if (c == null) {
				return st(403);
			}
			if (r.f("oids") == null) {
				return st(400);
			}
			Matcher m = Pattern.compile("[^\\[\\],\"\\s]+").matcher(r.f("oids"));
			while (m.find()) {
				for (Order o : st.orders.values()) {
					if (m.group().equals(String.valueOf(o.oid)) || m.group().equals(o.uid)) {
						o.removedBy.add(cid);
					}
				}
			}
			return st(200);
		}
		case "taken_by_courier", "taken_order": {
			if (!approved(c)) {
				return st(403);
			}
			boolean current = p[2].equals("taken_by_courier");
			return ok(orders(st.orders.values().stream().filter(o -> cid.equals(o.taker) && (o.status == 1) == current).toList()));
		}
		case "jpush/regid", "jpush/alias", "jpush/tag": {
			String v = r.f(p[3]);
			if (c == null || v == null) {
				return st(c == null ? 403 : 400);
			}
			if (p[3].equals("regid")) {
				c.regid = v;
			} else if (p[3].equals("alias")) {
				c.alias = v;
			} else {
				c.tags.add(v);
			}
			return st(200);
		}
		case "wallet":
			if (!approved(c)) {
				return st(403);
			}
			return ok(obj("cid", cid, "score", c.score, "balance", c.balance,
					"order_sum", st.orders.values().stream().filter(o -> cid.equals(o.taker)).count(), "tag_good", c.tagGood, "tag_bad", c.tagBad));
		default:
			return c == null ? st(401) : payPw(r, c, p[2]);
		}
	}

	/** The pay password and payout channels under /courier/{cid}/. */
	private Reply payPw(Req r, Courier c, String action) {
		String md5 = r.f("cash_pw");
		switch (action) {
		case "check_cash_pw":
			return st(c.payPwMd5 == null ? 404 : 200);
		case "set_cash_pw":
			if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
				return st(400);
			}
			c.payPwMd5 = md5.toLowerCase();
			c.payPwFails = 0;
			return st(200);
		case "verify_cash_pw": {
			if (md5 == null) {
				return st(400);
			}
			if (c.payPwFails >= 5) {
				return st(406);
			}
			int code = checkPayPw(c, md5, 403);
			c.payPwFails = code == 403 ? c.payPwFails + 1 : 0;
			return st(code);
		}
		case "list_pay_channel": {
			List<String> list = new ArrayList<>();
			c.channels.forEach((k, v) -> list.add(obj("channel", k, "account", v)));
			return ok(obj("id", c.phone, "name", c.name, "channels", list));
		}
		case "bind_pay_channel": {
			String channel = r.f("channel");
			if (r.f("account") == null || !"ALIPAY".equals(channel) && !"WX".equals(channel)) {
				return st(400);
			}
			int code = checkPayPw(c, md5, 403);
			if (code == 200 && c.channels.containsKey(channel)) {
				code = 406;
			} else if (code == 200) {
				c.channels.put(channel, r.f("account"));
			}
			return st(code);
		}
		case "unbind_pay_channel": {
			int code = checkPayPw(c, md5, 403);
			String key = c.channels.entrySet().stream().filter(e -> e.getKey().equals(r.f("channel")) || e.getValue().equals(r.f("channel")))
					.map(Map.Entry::getKey).findFirst().orElse(null);
			if (code == 200 && key == null) {
				return st(400);
			}
			if (code == 200) {
				c.channels.remove(key);
			}
			return st(code);
		}
		default:
			return st(404);
		}
	}

	private static String unescape(String s) {
		Matcher m = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(s);
		StringBuilder b = new StringBuilder();
		while (m.find()) {
			String e = m.group(1);
			m.appendReplacement(b, Matcher.quoteReplacement(e.length() == 5 ? String.valueOf((char) Integer.parseInt(e.substring(1), 16))
					: e.equals("n") ? "\n" : e.equals("t") ? "\t" : e.equals("r") ? "\r" : e));
		}
		return m.appendTail(b).toString();
	}

	// ---- /ExpressS/order/{oid}?cid=  (PUT: grab)

	private Reply order(Req r) {
		String cid = r.f("cid");
		if (cid == null) {
			return st(400);
		}
		Courier c = st.couriers.get(cid);
		if (!approved(c)) {
			return st(404);
		}
		if (elsewhere(c, r)) {
			return st(401);
		}
		Order o = null;
		for (Order x : st.orders.values()) {
			o = r.path.equals("/" + x.oid) ? x : o;
		}
		if (o == null || o.status == 3) {
			return st(406);
		}
		if (o.taker != null) {
			return ok(obj("status", "taken", "msg", "手慢了，该订单已被其他快递员抢走"));
		}
		o.taker = cid;
		o.status = 1;
		o.taketime = now();
		return ok(obj("status", "ok", "msg", "抢单成功，请尽快联系" + o.uname + "上门取件"));
	}

	// ---- /ExpressS/pingpp

	private Reply pingpp(Req r) {
		String cid = r.f("cid");
		Courier c = cid == null ? null : st.couriers.get(cid);
		if (c == null) {
			return st(r.path.equals("/cash_info") ? 400 : 401);
		}
		switch (r.path) {
		case "/withdraw": {
			double amount;
			try {
				amount = Double.parseDouble(String.valueOf(r.f("amount")));
			} catch (NumberFormatException e) {
				return st(400);
			}
			if (!(amount > 0)) {
				return st(400);
			}
			if (checkPayPw(c, r.f("cash_pw"), 406) != 200) {
				return st(406);
			}
			String channel = r.f("channel"), today = now().substring(0, 10);
			if (channel == null || !c.channels.containsKey(channel)) {
				return st(403);
			}
			if (st.withdrawals.stream().anyMatch(w -> w.cid.equals(cid) && w.time.startsWith(today))) {
				return st(404);
			}
			if (amount > c.balance) {
				return st(405);
			}
			State.Withdrawal w = new State.Withdrawal();
			w.cid = cid;
			w.time = now();
			w.amount = amount;
			w.channel = channel;
			w.account = c.channels.get(channel);
			c.balance = Math.round((c.balance - amount) * 100) / 100.0;
			st.withdrawals.add(w);
			return st(200);
		}
		case "/withdraw_history": {
			List<String> list = new ArrayList<>();
			for (State.Withdrawal w : st.withdrawals) {
				if (w.cid.equals(cid)) {
					list.add(0, obj("cid", cid, "time", w.time, "amount", w.amount, "channel", w.channel, "status", w.status,
							"account", w.account, "cname", c.name, "confirm_time", w.confirmTime == null ? "" : w.confirmTime,
							"reason", w.reason == null ? "" : w.reason));
				}
			}
			return ok(value(list));
		}
		case "/charge_history": {
			List<String> list = new ArrayList<>();
			for (State.Reward w : st.rewards) {
				if (w.cid.equals(cid)) {
					list.add(0, obj("cid", cid, "uid", w.uid, "amount", w.amount, "channel", w.channel, "status", w.status, "body", w.body,
							"subject", w.subject, "oid", w.oid, "bonus", w.bonus, "time", w.time));
				}
			}
			return ok(value(list));
		}
		case "/cash_info":
			return ok(obj("withdraw_sum", st.withdrawn(cid), "charge_sum", st.income(cid)));
		default:
			return st(404);
		}
	}

	// ---- /ExpressS/public

	private Reply pub(Req r) {
		if (r.path.equals("/version") && "gankuaidiyuan".equals(r.f("code"))) {
			return ok(obj("vid", st.vid, "url", url() + "/public/apk/app.apk", "updatetime", st.updatetime, "context", st.vcontext));
		}
		if (r.path.equals("/apk/app.apk")) {
			return new Reply(200, "application/vnd.android.package-archive", st.apk, null);
		}
		return st(404);
	}

	// ---- the short-link service (Host dwz.cn): POST /create.php url=..., GET /{code} -> 302

	private static boolean dwz(Req r) {
		String host = String.valueOf(r.ex.getRequestHeaders().getFirst("Host"));
		return host.equals("dwz.cn") || host.startsWith("dwz.cn:");
	}

	private Reply shorten(Req r) {
		String url = r.f("url");
		if (!dwz(r) || url == null) {
			return st(dwz(r) ? 400 : 404);
		}
		String code = st.shortLinks.entrySet().stream().filter(e -> e.getValue().equals(url)).map(Map.Entry::getKey).findFirst().orElse(null);
		while (code == null || st.shortLinks.containsKey(code) && !st.shortLinks.get(code).equals(url)) {
			code = Long.toString(100000000L + RANDOM.nextInt(900000000), 36);
		}
		st.shortLinks.put(code, url);
		return ok(obj("status", 0, "tinyurl", "http://dwz.cn/" + code, "longurl", url));
	}

	private Reply resolve(Req r) {
		String url = dwz(r) ? st.shortLinks.get(r.path) : null;
		return url == null ? st(404) : new Reply(302, "text/plain", url.getBytes(StandardCharsets.US_ASCII), url);
	}
}
