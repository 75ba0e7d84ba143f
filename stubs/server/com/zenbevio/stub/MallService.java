/*
 * Stand-in (not part of the app): the mall transactions of the stand-in server. Form POSTs to
 * /mall/<path>.htm (paths of com.callatra.trans.TransType), values URL-encoded twice, signed as
 * CommonUtils.signParams signs them. Replies are flat JSON with retcode, retmsg, the echoed
 * transcode, token and the fields of the bean the caller parses.
 */
package com.zenbevio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbevio.stub.StubState.Book;
import com.zenbevio.stub.StubState.Card;
import com.zenbevio.stub.StubState.Order;
import com.zenbevio.stub.StubState.Session;
import com.zenbevio.stub.StubState.User;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MallService extends StubService {

	static final Map<String, String> PATHS = new HashMap<String, String>();
	static {
		String[] p = { "1001", "userLogin", "1002", "userCheck", "1003", "userRegister", "1004",
				"loginPasswdSet", "1005", "loginPasswdModify", "1006", "payPasswdSet", "1007",
				"payPasswdModify", "1008", "verifyCodeSend", "1009", "verifyCodeConfirm", "2001",
				"mobileBelongQuery", "2002", "userBookSet", "2003", "userBookQuery", "2004",
				"userBookModify", "2008", "productquery", "3001", "acctInfoQuery", "3011",
				"nocardMulQuery", "5001", "productBuy", "5002", "orderMulQuery", "5003",
				"orderSigQuery", "5005", "productSigQuery", "9001", "verCompare" };
		for (int i = 0; i < p.length; i += 2) {
			PATHS.put("/mall/" + p[i + 1] + ".htm", p[i]);
		}
	}

	static final String DOWNLOAD = "/mall/download/app.apk";

	/** Transactions that need a live session. */
	static final Set<String> NEED_TOKEN = new HashSet<String>(Arrays.asList("1005", "1006",
			"1007", "2002", "2003", "2004", "3001", "3011", "5001", "5002", "5003"));
	/** Of those, the ones a guest (device-id login) may not use. */
	static final Set<String> NEED_REGISTERED = new HashSet<String>(Arrays.asList("1005",
			"1006", "1007", "2002", "2003", "2004"));

	static final String OK_BOOK = "000000";
	static final String E_SIGN = "100001";
	static final String E_INPUT = "100002";
	static final String E_NO_USER = "100101";
	static final String E_REGISTERED = "100102";
	static final String E_LOGIN_PWD = "100103";
	static final String E_PAY_PWD = "100104";
	static final String E_NEED_REG = "100105";
	static final String E_USER_MISMATCH = "100106";
	static final String E_SMS = "100107";
	static final String E_ID = "100109";
	static final String E_PAY_PWD_STATE = "100110";
	static final String E_BELONG = "200101";
	static final String E_BOOK = "200201";
	static final String E_GOODS = "500101";
	static final String E_ORDER = "500201";
	static final String E_TOKEN = "999998";

	private Session session;

	MallService(StubState st) {
		super(st, "retcode", "retmsg", E_INPUT);
	}

	/** The reply JSON for a request, or null when the path is not a mall transaction. */
	String handle(String path, String body, String baseUrl) {
		String code = PATHS.get(path);
		if (code == null) {
			// 9001's release URL: a few bytes stand in for the update package
			return DOWNLOAD.equals(path) ? "stand-in update package" : null;
		}
		return reply(code, body, baseUrl);
	}

	/**
	 * Form-decodes the body once, checks the sign over those values, then decodes each value
	 * once more. The sign checked is the last "sign" (BillOrder may send a "sign" of its own
	 * before it, which is part of the signed text), and the last "sign_type" is the one
	 * signParams appends.
	 */
	@Override
	Map<String, String> read(String body) throws Refused {
		List<String[]> pairs = new ArrayList<String[]>();
		try {
			for (String part : body.split("&")) {
				if (part.isEmpty()) {
					continue;
				}
				int eq = part.indexOf('=');
				String name = eq < 0 ? part : part.substring(0, eq);
				String value = eq < 0 ? "" : part.substring(eq + 1);
				pairs.add(new String[] { URLDecoder.decode(name, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8) });
			}
		} catch (IllegalArgumentException e) {
			throw new Refused(E_INPUT, "请求格式错误");
		}
		int sign = lastIndex(pairs, "sign");
		if (sign < 0) {
			throw new Refused(E_SIGN, "签名校验失败");
		}
		String sent = pairs.remove(sign)[1];
		int type = lastIndex(pairs, "sign_type");
		if (type >= 0) {
			pairs.remove(type);
		}
		if (!Signer.mallSign(pairs).equals(sent)) {
			throw new Refused(E_SIGN, "签名校验失败");
		}
		Map<String, String> values = new HashMap<String, String>();
		try {
			for (String[] p : pairs) {
				values.putIfAbsent(p[0], URLDecoder.decode(p[1], StandardCharsets.UTF_8));
			}
		} catch (IllegalArgumentException e) {
			throw new Refused(E_INPUT, "请求格式错误");
		}
		return values;
	}

	private static int lastIndex(List<String[]> pairs, String name) {
		for (int i = pairs.size() - 1; i >= 0; i--) {
			if (pairs.get(i)[0].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	void dispatch(String code) throws Refused {
		session = st.session(in.get("token"));
		if (NEED_TOKEN.contains(code)) {
			if (session == null) {
				throw new Refused(E_TOKEN, "登录已超时，请重新登录");
			}
			if (NEED_REGISTERED.contains(code) && !session.user.registered) {
				throw new Refused(E_NEED_REG, "请使用注册账号登录");
			}
		}
		if (session != null) {
			out.put("token", session.token);
		}
		switch (code) {
		case "1001": login(); break;
		case "1002": userCheck(); break;
		case "1003": register(); break;
		case "1004": loginPasswdSet(); break;
		case "1005": loginPasswdModify(); break;
		case "1006": payPasswdFind(); break;
		case "1007": payPasswdModify(); break;
		case "1008": smsSend(); break;
		case "1009": smsConfirm(); break;
		case "2001": mobileBelong(); break;
		case "2002": bookSet(); break;
		case "2003": bookQuery(); break;
		case "2004": bookModify(); break;
		case "2008": productQuery(); break;
		case "3001": acctInfo(); break;
		case "3011": boundCards(); break;
		case "5001": productBuy(); break;
		case "5002": orderList(); break;
		case "5003": orderOne(); break;
		case "5005": productOne(); break;
		case "9001": verCompare(); break;
		default: throw new Refused(E_INPUT, "暂不支持该交易");
		}
	}

	private String need(String name, String what) throws Refused {
		String v = get(name);
		if (v.isEmpty()) {
			throw new Refused(E_INPUT, "请输入" + what);
		}
		return v;
	}

	static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}

	static boolean isIdNo(String s) {
		return s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	private static void checkPassword(String pwd) throws Refused {
		if (pwd.length() < 6 || pwd.length() > 20) {
			throw new Refused(E_INPUT, "密码须为6到20位");
		}
	}

	private User user() {
		return session.user;
	}

	/** A request's user id (oid_userno or login) must name the session's user. */
	private void checkOwner(String value) throws Refused {
		if (!value.isEmpty() && !value.equals(user().oidUserno) && !value.equals(user().login)) {
			throw new Refused(E_USER_MISMATCH, "用户信息不符");
		}
	}

	private User registered(String login) {
		User u = st.usersByLogin.get(login);
		return u != null && u.registered ? u : null;
	}

	private void putUser(User u) {
		out.put("user_login", u.login);
		out.put("oid_userno", u.oidUserno);
		out.put("name_user", u.nameUser);
		out.put("stat_user", u.locked() ? "7" : "0");
		out.put("is_reg", u.registered ? "1" : "0");
		out.put("pwd_login_new", u.payPwd == null ? "true" : "false");
	}

	// 1001: registered users send md5(md5(pwd)); guests (is_reg 0) their device id.
	private void login() throws Refused {
		String login = need("user_login", "用户名");
		String pwd = get("pwd_login");
		User u;
		if ("0".equals(get("is_reg"))) {
			if (login.length() <= 11 || !login.equals(pwd.replace("-", ""))) {
				throw new Refused(E_NO_USER, "设备标识不正确");
			}
			u = st.usersByLogin.get(login);
			if (u == null) {
				u = st.newUser(login, false);
				u.pwdDigest = login;
				u.machineId = get("machine_id");
			}
		} else {
			u = registered(login);
			if (u == null) {
				throw new Refused(E_NO_USER, "该用户不存在");
			}
			if (u.locked()) {
				out.put("resultmode", String.valueOf(u.loginFails));
				throw new Refused(E_LOGIN_PWD, "登录密码错误次数过多，账户已锁定");
			}
			if (!u.pwdDigest.equalsIgnoreCase(pwd)) {
				u.loginFails++;
				out.put("resultmode", String.valueOf(u.loginFails));
				throw new Refused(E_LOGIN_PWD, "登录密码错误");
			}
			u.loginFails = 0;
		}
		session = st.login(u);
		out.put("token", session.token);
		putUser(u);
	}

	// 1002: stat_user -1 not registered, 0 usable, 7 locked.
	private void userCheck() throws Refused {
		User u = registered(need("user_login", "手机号"));
		out.put("stat_user", u == null ? "-1" : u.locked() ? "7" : "0");
	}

	// 1003: a phone with the code sent to it for mob_register, plaintext password.
	private void register() throws Refused {
		String login = need("user_login", "手机号");
		String pwd = need("pwd_login", "密码");
		if (!isPhone(login)) {
			throw new Refused(E_INPUT, "手机号格式不正确");
		}
		checkPassword(pwd);
		if (registered(login) != null) {
			throw new Refused(E_REGISTERED, "该手机号已注册");
		}
		if (!st.checkSms(login, "mob_register", get("code_verify"))) {
			throw new Refused(E_SMS, "短信校验码错误或已过期");
		}
		User u = st.newUser(login, true);
		u.pwdDigest = Signer.md5Twice(pwd);
		u.machineId = get("machine_id");
		out.put("user_login", login);
		out.put("oid_userno", u.oidUserno);
	}

	// 1004: new login password after the reset code was confirmed (1009).
	private void loginPasswdSet() throws Refused {
		String login = need("user_login", "手机号");
		String pwd = need("pwd_login", "新密码");
		User u = registered(login);
		if (u == null) {
			throw new Refused(E_NO_USER, "该用户不存在");
		}
		Long confirmed = st.resetConfirmed.get(login);
		if (confirmed == null || System.currentTimeMillis() - confirmed > StubState.SMS_MS) {
			throw new Refused(E_SMS, "请先验证短信校验码");
		}
		checkPassword(pwd);
		st.resetConfirmed.remove(login);
		u.pwdDigest = Signer.md5Twice(pwd);
		u.loginFails = 0;
	}

	// 1005: old and new login password in plaintext.
	private void loginPasswdModify() throws Refused {
		checkOwner(get("user_login"));
		if (!user().pwdDigest.equalsIgnoreCase(Signer.md5Twice(get("pwd_login")))) {
			throw new Refused(E_LOGIN_PWD, "原登录密码错误");
		}
		String pwd = need("pwd_login_new", "新密码");
		checkPassword(pwd);
		user().pwdDigest = Signer.md5Twice(pwd);
	}

	// 1006: find the pay password; checkmode 1 checks the ID and sends a code, 2 sets it.
	private void payPasswdFind() throws Refused {
		User u = user();
		checkOwner(get("oid_reguser"));
		if (u.payPwd == null) {
			throw new Refused(E_PAY_PWD_STATE, "尚未设置支付密码");
		}
		if (!get("oid_acctno").equalsIgnoreCase(u.idNo)) {
			throw new Refused(E_ID, "身份证号码与账户不符");
		}
		String mode = get("checkmode");
		if ("1".equals(mode)) {
			st.sendSms(u.login, "pay_pwd");
		} else if ("2".equals(mode)) {
			if (!st.checkSms(u.login, "pay_pwd", get("code_verify"))) {
				throw new Refused(E_SMS, "短信校验码错误或已过期");
			}
			String pwd = need("pay_pwd", "新支付密码");
			checkPassword(pwd);
			u.payPwd = pwd;
		} else {
			throw new Refused(E_INPUT, "checkmode不正确");
		}
		out.put("checkmode", mode);
	}

	// 1007: checkmode 1 sets the first pay password with name and ID; else old -> new.
	private void payPasswdModify() throws Refused {
		User u = user();
		checkOwner(get("oid_reguser"));
		String pwd = need("pay_pwd", "支付密码");
		if ("1".equals(get("checkmode"))) {
			if (u.payPwd != null) {
				throw new Refused(E_PAY_PWD_STATE, "支付密码已设置");
			}
			String id = need("oid_acctno", "身份证号码");
			String name = need("oid_userloginid", "姓名");
			if (!isIdNo(id)) {
				throw new Refused(E_INPUT, "身份证号码格式不正确");
			}
			if (u.idNo != null && !u.idNo.equalsIgnoreCase(id)) {
				throw new Refused(E_ID, "身份证号码与账户不符");
			}
			checkPassword(pwd);
			u.payPwd = pwd;
			u.idNo = id;
			u.nameUser = name;
			out.put("checkmode", "1");
		} else {
			if (u.payPwd == null) {
				throw new Refused(E_PAY_PWD_STATE, "尚未设置支付密码");
			}
			if (!u.payPwd.equals(get("old_pwd_pay"))) {
				throw new Refused(E_PAY_PWD, "原支付密码错误");
			}
			checkPassword(pwd);
			u.payPwd = pwd;
		}
	}

	// 1008: flag_check mob_register (number not yet registered) or reset_pwd (registered).
	private void smsSend() throws Refused {
		String phone = need("tno_smscd", "手机号");
		String flag = get("flag_check");
		if (!isPhone(phone)) {
			throw new Refused(E_INPUT, "手机号格式不正确");
		}
		if ("mob_register".equals(flag)) {
			if (registered(phone) != null) {
				throw new Refused(E_REGISTERED, "该手机号已注册");
			}
		} else if ("reset_pwd".equals(flag)) {
			if (registered(phone) == null) {
				throw new Refused(E_NO_USER, "该用户不存在");
			}
		} else {
			throw new Refused(E_INPUT, "验证类型不正确");
		}
		st.sendSms(phone, flag);
	}

	// 1009: confirms a reset_pwd code; 1004 may follow.
	private void smsConfirm() throws Refused {
		String phone = need("tno_smscd", "手机号");
		if (!st.checkSms(phone, "reset_pwd", get("cd_smscd"))) {
			throw new Refused(E_SMS, "短信校验码错误或已过期");
		}
		st.resetConfirmed.put(phone, System.currentTimeMillis());
		out.put("user_login", phone);
	}

	// 2001: number segment (first 7 digits).
	private void mobileBelong() throws Refused {
		String part = need("part_mb", "手机号");
		String[] seg = st.data.segments.get(part.length() >= 7 ? part.substring(0, 7) : part);
		if (seg == null) {
			throw new Refused(E_BELONG, "未查询到该号码的归属地");
		}
		out.put("part_mb", part);
		out.put("code_prv", seg[0]);
		out.put("name_prv", st.data.provinces.get(seg[0]));
		out.put("name_city", seg[1]);
		out.put("code_belong", seg[2]);
		out.put("name_belong", st.data.carriers.get(seg[2]));
		out.put("code_brand", seg[3]);
		out.put("name_brand", seg[4]);
	}

	// 2008: products by number (mb_cust) or by carrier and province codes.
	private void productQuery() throws Refused {
		String belong;
		String prv;
		String mb = get("mb_cust");
		if (!mb.isEmpty()) {
			String[] seg = st.data.segmentOf(mb);
			if (seg == null) {
				throw new Refused(E_BELONG, "未查询到该号码的归属地");
			}
			prv = seg[0];
			belong = seg[2];
		} else {
			belong = get("code_belong");
			prv = get("code_prv");
		}
		if (!st.data.carriers.containsKey(belong) || !st.data.provinces.containsKey(prv)) {
			throw new Refused(E_BELONG, "该地区暂无充值商品");
		}
		out.put("prv_mb", st.data.provinces.get(prv));
		out.put("code_prv", prv);
		out.put("code_belong", belong);
		out.put("name_belong", st.data.carriers.get(belong));
		JSONArray list = new JSONArray();
		for (String id : st.data.productsOf(belong)) {
			String[] g = st.data.products.get(id);
			JSONObject p = new JSONObject(true);
			p.put("oid_goodsitem", id);
			p.put("price_goods", g[1]);
			p.put("money_order", g[2]);
			list.add(p);
		}
		out.put("productlist", list);
	}

	private String[] product() throws Refused {
		String id = need("oid_goodsitem", "商品");
		String[] g = st.data.products.get(id);
		if (g == null) {
			throw new Refused(E_GOODS, "商品不存在");
		}
		String price = get("price_goods");
		if (!price.isEmpty() && !price.equals(g[1])) {
			throw new Refused(E_GOODS, "商品价格已变动，请重新选择");
		}
		return g;
	}

	// 5005: one product.
	private void productOne() throws Refused {
		String[] g = product();
		out.put("oid_goodsitem", get("oid_goodsitem"));
		out.put("name_goods", g[3]);
		out.put("price", g[1]);
		out.put("price_adv", g[2]);
	}

	// 5001: creates an order of the session's user, signed for the pay SDK.
	private void productBuy() throws Refused {
		User u = user();
		checkOwner(get("oid_userno"));
		checkOwner(get("user_login"));
		String[] g = product();
		if (!g[2].equals(get("money_order"))) {
			throw new Refused(E_GOODS, "商品价格已变动，请重新选择");
		}
		String mb = need("mb_user", "充值号码");
		if (!isPhone(mb)) {
			throw new Refused(E_INPUT, "充值号码格式不正确");
		}
		String[] seg = st.data.segmentOf(mb);
		if (seg != null && !seg[2].equals(g[0])) {
			throw new Refused(E_GOODS, "充值号码与商品运营商不符");
		}
		if (!get("amt_order").isEmpty() && !"1".equals(get("amt_order"))) {
			throw new Refused(E_INPUT, "购买数量不正确");
		}
		Order o = new Order();
		// 18 digits: the bill list reads an order number as a long (BillOrderAdapter.getItemId)
		o.oidGoodsorder = StubState.now("yyMMddHHmmss") + String.format("%06d", st.orders.size() + 1);
		o.oidUserno = u.oidUserno;
		o.userLogin = u.login;
		o.traderno = get("traderno");
		o.oidGoodsitem = get("oid_goodsitem");
		o.nameGoods = get("name_goods").isEmpty() ? g[3] : get("name_goods");
		o.priceGoods = g[1];
		o.moneyOrder = g[2];
		o.memoOrder = get("memo_order");
		o.ownGoods = get("own_goods");
		o.mbUser = mb;
		o.nameCust = get("name_cust");
		o.typeGoodsbill = get("type_goodsbill").isEmpty() ? "0" : get("type_goodsbill");
		o.typeUser = u.registered || registered(mb) != null ? "1" : "0";
		o.dtCreate = StubState.now("yyyy-MM-dd HH:mm:ss");
		o.sign = Signer.orderSign(o.oidGoodsorder, compact(o.dtCreate), o.moneyOrder);
		st.orders.put(o.oidGoodsorder, o);
		putOrder(out, o);
		out.put("type_user", o.typeUser);
		out.put("sign", o.sign);
	}

	static String compact(String dt) {
		try {
			return new SimpleDateFormat("yyyyMMddHHmmss").format(
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dt));
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void putOrder(JSONObject j, Order o) {
		j.put("oid_goodsorder", o.oidGoodsorder);
		j.put("traderno", o.traderno);
		j.put("oid_userno", o.oidUserno);
		j.put("oid_goodsitem", o.oidGoodsitem);
		j.put("name_goods", o.nameGoods);
		j.put("price_goods", o.priceGoods);
		j.put("money_order", o.moneyOrder);
		j.put("memo_order", o.memoOrder);
		j.put("own_goods", o.ownGoods);
		j.put("mb_user", o.mbUser);
		j.put("type_goodsbill", o.typeGoodsbill);
		j.put("sta_goodsbill", o.paid ? "成功" : "等待付款");
		j.put("dt_create", o.dtCreate);
		j.put("mod_paybill", o.modPaybill);
		j.put("dt_pay", o.dtPay);
	}

	// 5002: the user's orders, newest first, offset (from 0) and maxrecords, type filter.
	private void orderList() throws Refused {
		checkOwner(get("oid_userno"));
		String type = get("type_goodsbill");
		List<Order> mine = new ArrayList<Order>();
		for (Order o : st.orders.values()) {
			if (o.oidUserno.equals(user().oidUserno)
					&& (type.isEmpty() || type.equals(o.typeGoodsbill))) {
				mine.add(0, o);
			}
		}
		int offset = number(get("offset"), 0);
		int max = Math.min(number(get("maxrecords"), 10), 100);
		JSONArray list = new JSONArray();
		for (int i = Math.max(offset, 0); i < mine.size() && list.size() < max; i++) {
			JSONObject j = new JSONObject(true);
			putOrder(j, mine.get(i));
			list.add(j);
		}
		out.put("counts", String.valueOf(mine.size()));
		out.put("bizOrders", list);
	}

	private static int number(String s, int dflt) throws Refused {
		try {
			return s.isEmpty() ? dflt : Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new Refused(E_INPUT, "分页参数不正确");
		}
	}

	// 5003: one order of the user, with its sign.
	private void orderOne() throws Refused {
		Order o = st.orders.get(get("oid_goodsorder"));
		if (o == null || !o.oidUserno.equals(user().oidUserno)) {
			throw new Refused(E_ORDER, "订单不存在");
		}
		putOrder(out, o);
		out.put("type_user", o.typeUser);
		out.put("sign", o.sign);
	}

	// 3001: balance (thousandths) and whether a pay password is set.
	private void acctInfo() throws Refused {
		checkOwner(get("user_login"));
		out.put("user_login", user().login);
		out.put("amt_balaval", String.valueOf(user().balance));
		out.put("amt_balfrz", "0");
		out.put("pay_pwd", user().payPwd != null ? "true" : "false");
	}

	// 3011: the user's bound cards.
	private void boundCards() throws Refused {
		checkOwner(get("user_login"));
		checkOwner(get("oid_userno"));
		JSONArray list = new JSONArray();
		for (Card c : user().cards) {
			JSONObject j = new JSONObject(true);
			j.put("user_login", user().login);
			j.put("oid_userno", user().oidUserno);
			j.put("no_bind", c.agreementno);
			j.put("bank_card", SecureService.masked(c.cardno));
			j.put("card_bind", c.bankcode);
			j.put("name_bank", st.data.banks.get(c.bankcode)[0]);
			j.put("type_card", c.cardtype);
			j.put("mobile_bind", c.bindMob);
			j.put("sta_bind", "1");
			j.put("date_bind", c.dateBind);
			list.add(j);
		}
		out.put("bankBindInfos", list);
	}

	private Book book(String oidBook) throws Refused {
		for (Book b : st.books) {
			if (b.oidBook.equals(oidBook) && b.oidUserno.equals(user().oidUserno)) {
				return b;
			}
		}
		throw new Refused(E_BOOK, "充值定制不存在");
	}

	private Book activeBook(String type) {
		for (Book b : st.books) {
			if (b.oidUserno.equals(user().oidUserno) && b.typeBook.equals(type)
					&& "0".equals(b.staBook)) {
				return b;
			}
		}
		return null;
	}

	/** Checks and stores the fields a booking is set or changed with. */
	private void fillBook(Book b) throws Refused {
		if (user().payPwd == null) {
			throw new Refused(E_PAY_PWD_STATE, "请先设置支付密码");
		}
		if (!Signer.md5Twice(user().payPwd).equalsIgnoreCase(get("memo_book"))) {
			throw new Refused(E_PAY_PWD, "支付密码错误");
		}
		String mb = need("mb_cust", "充值号码");
		String money = need("money_book", "充值金额");
		String trigger = need("value_trigger", "触发条件");
		if (!isPhone(mb)) {
			throw new Refused(E_INPUT, "充值号码格式不正确");
		}
		if (!money.matches("50|100")) {
			throw new Refused(E_INPUT, "充值金额不正确");
		}
		boolean ok = "1".equals(b.typeBook)
				? trigger.matches("([1-9]|[12]\\d),([1-9]|1\\d|2[0-4])")
				: trigger.matches("[1-9]\\d{0,2}");
		if (!ok) {
			throw new Refused(E_INPUT, "触发条件不正确");
		}
		b.mbCust = mb;
		b.moneyBook = money;
		b.valueTrigger = trigger;
		b.flagCycle = get("flag_cycle");
		b.staBook = "0";
	}

	private void putBook(Book b) {
		out.put("retcode", OK_BOOK);
		out.put("oid_book", b.oidBook);
		out.put("oid_userno", b.oidUserno);
		out.put("type_book", b.typeBook);
		out.put("mb_cust", b.mbCust);
		out.put("money_book", b.moneyBook);
		out.put("value_trigger", b.valueTrigger);
		out.put("flag_cycle", b.flagCycle);
		out.put("oid_goodsitem", b.oidGoodsitem);
		out.put("sta_book", b.staBook);
		out.put("date_book", b.dateBook);
	}

	// 2002: type_book 1 (scheduled, "day,hour") or 2 (never-stop, balance line).
	private void bookSet() throws Refused {
		checkOwner(get("oid_userno"));
		String type = get("type_book");
		if (!"1".equals(type) && !"2".equals(type)) {
			throw new Refused(E_INPUT, "定制类型不正确");
		}
		if (activeBook(type) != null) {
			throw new Refused(E_BOOK, "已开通该业务");
		}
		Book b = new Book();
		b.typeBook = type;
		fillBook(b);
		b.oidBook = st.nextId("");
		b.oidUserno = user().oidUserno;
		b.oidGoodsitem = get("oid_goodsitem");
		b.dateBook = StubState.now("yyyy-MM-dd HH:mm:ss");
		st.books.add(b);
		putBook(b);
	}

	// 2003: the active booking of a type; none gives a reply without sta_book.
	private void bookQuery() throws Refused {
		checkOwner(get("oid_userno"));
		Book b = activeBook(get("type_book"));
		if (b != null) {
			putBook(b);
			out.put("retcode", OK);
		}
	}

	// 2004: without sta_book the booking is cancelled, else changed.
	private void bookModify() throws Refused {
		checkOwner(get("oid_userno"));
		Book b = book(need("oid_book", "定制编号"));
		if (!"0".equals(b.staBook)) {
			throw new Refused(E_BOOK, "充值定制已取消");
		}
		if (get("sta_book").isEmpty()) {
			b.staBook = "2";
		} else {
			fillBook(b);
		}
		putBook(b);
	}

	/**
	 * 9001, config sync (types of the data file's config versions and their versions,
	 * comma-joined in the same order): the SQL of each type held older, joined by "<;>".
	 * Else the app's versions (comma-joined) against the stand-in's current version, the property
	 * zenbevio.stub.version (default 1.0). An older one gets a release URL and update notes.
	 */
	private void verCompare() throws Refused {
		String[] types = get("verType").split(",");
		if (st.data.configs.containsKey(types[0])) {
			String[] versions = need("version", "版本号").split(",");
			List<String> sql = new ArrayList<String>();
			for (int i = 0; i < types.length && i < versions.length; i++) {
				String[] config = st.data.configs.get(types[i]);
				if (config != null && compareVersions(versions[i], config[0]) < 0) {
					sql.add(config[1]);
				}
			}
			out.put("updateSql", String.join("<;>", sql));
			return;
		}
		String current = System.getProperty("zenbevio.stub.version", "1.0");
		boolean older = false;
		for (String v : need("version", "版本号").split(",")) {
			older |= compareVersions(v.trim(), current) < 0;
		}
		out.put("version", current);
		out.put("verType", get("verType"));
		if (older) {
			out.put("releaseURL", baseUrl + DOWNLOAD);
			JSONObject content = new JSONObject(true);
			content.put("update_info", "新版本" + current + "：修复已知问题；提升稳定性");
			content.put("forced_update", "");
			out.put("verContent", content.toJSONString());
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c;
			try {
				c = Long.compare(Long.parseLong(p), Long.parseLong(q));
			} catch (NumberFormatException e) {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
