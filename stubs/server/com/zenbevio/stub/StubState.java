/*
 * Stand-in (not part of the app): the in-memory state of the stand-in server (users, sessions,
 * SMS codes, orders, recharge bookings, bound cards). The mall and the pay SDK share it. Every
 * request runs under the one lock of StubServer.
 */
package com.zenbevio.stub;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubState {

	/** Mall sessions end after this long without a request (the app counts 570 s). */
	static final long MALL_SESSION_MS = 600_000L;
	/** Pay SDK sessions end after this long without a request (a pay order lives 1 h). */
	static final long PAY_SESSION_MS = 3_600_000L;
	/** SMS codes are good this long. */
	static final long SMS_MS = 600_000L;
	/** Failed logins before an account locks. */
	static final int MAX_LOGIN_FAILS = 5;
	/** Wrong gestures before the gesture locks. */
	static final int MAX_GESTURE_FAILS = 3;

	static final class User {
		String oidUserno;
		String login;
		boolean registered;
		String pwdDigest; // md5(md5(login password)), guests: their device id
		String machineId;
		int loginFails;
		String payPwd; // plaintext, as set
		String nameUser;
		String idNo;
		String signs; // gesture
		int signsFails;
		String modPasswd; // pay authentication the user chose; null: from the passwords set
		long balance; // thousandths of a yuan
		final List<Card> cards = new ArrayList<Card>();

		boolean locked() {
			return loginFails >= MAX_LOGIN_FAILS;
		}
	}

	static final class Card {
		String agreementno;
		String cardno;
		String bankcode;
		String cardtype;
		String bindMob;
		String acctname;
		String idno;
		String validate; // YYMM, as the app sends it
		String dateBind;
		String state = ""; // "lost": the bank refuses it; "down": its bank does not answer
	}

	static final class Order {
		String oidGoodsorder;
		String oidUserno;
		String userLogin;
		String traderno;
		String oidGoodsitem;
		String nameGoods;
		String priceGoods;
		String moneyOrder;
		String memoOrder;
		String ownGoods;
		String mbUser;
		String nameCust;
		String typeGoodsbill;
		String typeUser;
		String dtCreate; // yyyy-MM-dd HH:mm:ss
		String sign;
		boolean paid;
		String modPaybill = "";
		String dtPay = "";
	}

	static final class Book {
		String oidBook;
		String oidUserno;
		String typeBook;
		String mbCust;
		String moneyBook;
		String valueTrigger;
		String flagCycle;
		String oidGoodsitem;
		String staBook; // 0 active, 2 cancelled
		String dateBook;
	}

	static class Session {
		final String token;
		final User user;
		long lastUse = System.currentTimeMillis();
		boolean ended;

		Session(String token, User user) {
			this.token = token;
			this.user = user;
		}
	}

	/** A pay SDK session: the order of one wallet init and its payer (null for guests). */
	static final class PaySession extends Session {
		final Map<String, String> order;
		final String oidPaybill;
		boolean paid;

		PaySession(String token, User user, Map<String, String> order, String oidPaybill) {
			super(token, user);
			this.order = order;
			this.oidPaybill = oidPaybill;
		}
	}

	final StubData data;
	final SecureRandom random = new SecureRandom();
	final Map<String, User> usersByLogin = new HashMap<String, User>();
	final Map<String, User> usersByNo = new HashMap<String, User>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final Map<String, PaySession> paySessions = new HashMap<String, PaySession>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final List<Book> books = new ArrayList<Book>();
	/** phone|purpose -> {code, time} */
	final Map<String, Object[]> smsCodes = new HashMap<String, Object[]>();
	/** phone -> last code sent */
	final Map<String, String> lastSms = new HashMap<String, String>();
	/** phone -> time its reset code was confirmed (1009) */
	final Map<String, Long> resetConfirmed = new HashMap<String, Long>();
	private long seq = 1000;

	StubState(StubData data) {
		this.data = data;
		seed();
	}

	/**
	 * One registered user to start with: 13800138000, login password abc123, pay password
	 * 147258, one bound ICBC debit card. Then the users and cards of the data file.
	 */
	private void seed() {
		User u = newUser("13800138000", true);
		u.pwdDigest = Signer.md5Twice("abc123");
		u.payPwd = "147258";
		u.nameUser = "张三";
		u.idNo = "110101199003071233";
		Card c = new Card();
		c.agreementno = nextId("AG");
		c.cardno = "6222020200012345670";
		c.bankcode = "01020000";
		c.cardtype = "0";
		c.bindMob = "13800138000";
		c.acctname = u.nameUser;
		c.idno = u.idNo;
		c.dateBind = now("yyyy-MM-dd HH:mm:ss");
		u.cards.add(c);
		for (String[] f : data.users) {
			User x = new User();
			x.oidUserno = f[0];
			x.login = f[1];
			x.registered = true;
			x.pwdDigest = Signer.md5Twice(f[2]);
			x.payPwd = f[3].isEmpty() ? null : f[3];
			x.signs = f[4].isEmpty() ? null : f[4];
			x.nameUser = f[5];
			x.idNo = f[6];
			x.modPasswd = f[7].isEmpty() ? null : f[7];
			usersByLogin.put(x.login, x);
			usersByNo.put(x.oidUserno, x);
		}
		for (String[] f : data.cards) {
			User x = usersByNo.get(f[0]);
			Card b = new Card();
			b.agreementno = f[1];
			b.cardno = f[2];
			String[] bin = data.binOf(b.cardno);
			b.bankcode = bin[1];
			b.cardtype = bin[2];
			b.bindMob = f[3];
			b.validate = f[4];
			b.state = f[5];
			b.acctname = x.nameUser;
			b.idno = x.idNo;
			b.dateBind = c.dateBind;
			x.cards.add(b);
		}
	}

	String nextId(String prefix) {
		return prefix + now("yyyyMMddHHmmss") + (++seq);
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	User newUser(String login, boolean registered) {
		User u = new User();
		u.oidUserno = String.valueOf(2013000000L + (++seq));
		u.login = login;
		u.registered = registered;
		usersByLogin.put(login, u);
		usersByNo.put(u.oidUserno, u);
		return u;
	}

	String newToken() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	Session login(User u) {
		Session s = new Session(newToken(), u);
		sessions.put(s.token, s);
		return s;
	}

	Session session(String token) {
		return live(sessions, token, MALL_SESSION_MS);
	}

	PaySession paySession(String token) {
		return live(paySessions, token, PAY_SESSION_MS);
	}

	/** The live session of a token, its clock restarted; null when unknown or expired. */
	private static <S extends Session> S live(Map<String, S> of, String token, long lifetime) {
		S s = token == null ? null : of.get(token);
		long now = System.currentTimeMillis();
		if (s == null || s.ended || now - s.lastUse > lifetime) {
			return null;
		}
		s.lastUse = now;
		return s;
	}

	void expireSessions() {
		for (Session s : sessions.values()) {
			s.ended = true;
		}
		for (PaySession s : paySessions.values()) {
			s.ended = true;
		}
	}

	/** Makes a 6-digit code for a phone and prints it where the user reads it. */
	String sendSms(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1_000_000));
		smsCodes.put(phone + "|" + purpose, new Object[] { code, System.currentTimeMillis() });
		lastSms.put(phone, code);
		System.out.println("SMS " + phone + " " + code);
		System.out.flush();
		return code;
	}

	/** True when the code is the live one sent for the phone and purpose; it is then used up. */
	boolean checkSms(String phone, String purpose, String code) {
		Object[] sent = smsCodes.get(phone + "|" + purpose);
		if (sent == null || code == null || !sent[0].equals(code)
				|| System.currentTimeMillis() - (Long) sent[1] > SMS_MS) {
			return false;
		}
		smsCodes.remove(phone + "|" + purpose);
		return true;
	}

	Card card(User u, String agreementno) {
		if (u != null && agreementno != null) {
			for (Card c : u.cards) {
				if (c.agreementno.equals(agreementno)) {
					return c;
				}
			}
		}
		return null;
	}
}
