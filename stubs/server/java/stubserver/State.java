/*
 * Stand-in server state (see StubServer): the app server's couriers, orders, SMS codes, wallets,
 * pay channels, withdrawals and rewards, and the short-link service's links, all in memory and
 * seeded from stubserver/seed.tsv. Tests read (and may change) the public members.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
	public static class Courier {
		public String phone, password, name, idNo, company, province, city, area, workcode, regtime, comment, referrer;
		public int status, sex, score, tagGood, tagBad, pwFails, payPwFails;
		/** "lat,lng" as last sent by online/position/upload_position; positions = every report. */
		public String position;
		public boolean online;
		public final List<String> positions = new ArrayList<>(), feedback = new ArrayList<>();
		/** Uploaded photos by kind: "ipos", "ineg", "ihead". */
		public final Map<String, byte[]> photos = new HashMap<>();
		public String regid, alias;
		/** The device ("mac") of the last login, null = none. */
		public String mac;
		public final Set<String> tags = new LinkedHashSet<>();
		/** The pay password as the MD5 text the client sends (lowercase hex), null = none set. */
		public String payPwMd5;
		public double balance;
		/** Bound payout accounts: channel ("ALIPAY"/"WX") to account. */
		public final Map<String, String> channels = new LinkedHashMap<>();
	}

	public static class Order {
		public int oid, status;
		public String uid, uname, taker, address, details, destination, company, ordertime, taketime, trackingNo, context;
		public double lat, lng, weight, volumn, fee;
		/** Couriers that swiped this order away; it is no longer offered to them. */
		public final Set<String> removedBy = new LinkedHashSet<>();
	}

	public static class Sms {
		public String code;
		public long expires;
	}

	public static class Reward {
		public String cid, oid, uid, channel, subject, body, time;
		public double amount, bonus;
		public int status;
	}

	public static class Withdrawal {
		public String cid, time, channel, account, confirmTime, reason;
		public double amount;
		public int status;
	}

	public final Map<String, Courier> couriers = new LinkedHashMap<>();
	public final Map<Integer, Order> orders = new LinkedHashMap<>();
	public final Map<String, Sms> sms = new HashMap<>();
	public final List<Reward> rewards = new ArrayList<>();
	public final List<Withdrawal> withdrawals = new ArrayList<>();
	/** Short-link code (the path after http://dwz.cn/) to the long URL. */
	public final Map<String, String> shortLinks = new LinkedHashMap<>();
	public String vid, updatetime, vcontext;
	public byte[] apk;
	public long smsTtlMillis = 5 * 60 * 1000;
	public double radiusKm = 5;

	public synchronized String smsCode(String phone) {
		Sms s = sms.get(phone);
		return s == null ? null : s.code;
	}

	public synchronized Courier courier(String phone) {
		return couriers.get(phone);
	}

	/** Income: the sum of the courier's rewards. */
	public synchronized double income(String cid) {
		return rewards.stream().filter(r -> r.cid.equals(cid)).mapToDouble(r -> r.amount).sum();
	}

	/** Withdrawn: the sum of the courier's withdrawals that did not fail. */
	public synchronized double withdrawn(String cid) {
		return withdrawals.stream().filter(w -> w.cid.equals(cid) && w.status != 2).mapToDouble(w -> w.amount).sum();
	}

	public static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets everything and reads seed.tsv again. */
	synchronized void seed() {
		couriers.clear();
		orders.clear();
		sms.clear();
		rewards.clear();
		withdrawals.clear();
		shortLinks.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(State.class.getResourceAsStream("seed.tsv"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\t", -1);
				for (int i = 0; i < f.length; i++) {
					f[i] = f[i].equals("-") ? null : f[i];
				}
				switch (f[0]) {
				case "courier" -> {
					Courier c = new Courier();
					c.phone = f[1];
					c.password = f[2];
					c.status = Integer.parseInt(f[3]);
					c.name = f[4];
					c.idNo = f[5];
					c.company = f[6];
					c.province = f[7];
					c.city = f[8];
					c.area = f[9];
					c.workcode = f[10];
					c.regtime = f[11];
					c.payPwMd5 = f[12] == null ? null : md5(f[12]);
					c.balance = Double.parseDouble(f[13]);
					c.score = Integer.parseInt(f[14]);
					c.tagGood = Integer.parseInt(f[15]);
					c.tagBad = Integer.parseInt(f[16]);
					c.comment = f[17];
					couriers.put(c.phone, c);
				}
				case "order" -> {
					Order o = new Order();
					o.oid = Integer.parseInt(f[1]);
					o.uid = f[2];
					o.uname = f[3];
					o.status = Integer.parseInt(f[4]);
					o.taker = f[5];
					o.lat = Double.parseDouble(f[6]);
					o.lng = Double.parseDouble(f[7]);
					o.address = f[8];
					o.details = f[9];
					o.destination = f[10];
					o.company = f[11];
					o.weight = Double.parseDouble(f[12]);
					o.volumn = Double.parseDouble(f[13]);
					o.fee = Double.parseDouble(f[14]);
					o.ordertime = f[15];
					o.taketime = o.taker == null ? null : o.ordertime;
					o.trackingNo = f[16];
					o.context = f[17];
					orders.put(o.oid, o);
				}
				case "channel" -> couriers.get(f[1]).channels.put(f[2], f[3]);
				case "reward" -> {
					Reward r = new Reward();
					r.cid = f[1];
					r.oid = f[2];
					r.uid = f[3];
					r.amount = Double.parseDouble(f[4]);
					r.bonus = Double.parseDouble(f[5]);
					r.channel = f[6];
					r.status = Integer.parseInt(f[7]);
					r.subject = f[8];
					r.body = f[9];
					r.time = f[10];
					rewards.add(r);
				}
				case "withdrawal" -> {
					Withdrawal w = new Withdrawal();
					w.cid = f[1];
					w.time = f[2];
					w.amount = Double.parseDouble(f[3]);
					w.channel = f[4];
					w.account = f[5];
					w.status = Integer.parseInt(f[6]);
					w.confirmTime = f[7];
					w.reason = f[8];
					withdrawals.add(w);
				}
				case "version" -> {
					vid = f[1];
					updatetime = f[2];
					vcontext = f[3];
					apk = ("PK stand-in APK, version " + vid + "\n").getBytes(StandardCharsets.US_ASCII);
				}
				default -> throw new IllegalStateException("seed.tsv: " + line);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
