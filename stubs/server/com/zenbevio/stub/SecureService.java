/*
 * Stand-in (not part of the app): the payment SDK transactions of the stand-in server. Raw JSON
 * bodies POSTed to /secure/<path>.htm (paths of com.zenbevio.secure.transaction.TransactionCode),
 * every value URL-encoded once, signed as SecureUtils.signParams signs them ("signature").
 * Replies are flat JSON with ret_code, ret_msg, the echoed transcode and the fields read.
 */
package com.zenbevio.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbevio.stub.StubState.Card;
import com.zenbevio.stub.StubState.Order;
import com.zenbevio.stub.StubState.PaySession;
import com.zenbevio.stub.StubState.User;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SecureService extends StubService {

	static final Map<String, String> PATHS = new HashMap<String, String>();
	static {
		String[] p = { "6001", "llwalletInit", "6002", "bankcardRemove", "6003",
				"signsPasswdSet", "6005", "signsPasswdVerify", "6006", "payPasswdSet", "6008",
				"verifyCodeSend", "6009", "verifyCodeConfirm", "6010", "verifyIdCard", "6013",
				"payPasswdForget", "6015", "cardnoCheck", "7003", "bankcardSignedPay" };
		for (int i = 0; i < p.length; i += 2) {
			PATHS.put("/" + p[i + 1] + ".htm", p[i]);
		}
	}

	/** GET <base>/secure/bankicon/<bankcode>: the bank's logo. */
	static final String BANK_ICONS = "/secure/bankicon/";

	static final String E_INPUT = "600100";
	static final String E_NO_USER = "600102";
	static final String E_SIGN = "600103";
	static final String E_PAID = "600104";
	static final String E_CARD = "600201";
	static final String E_SIGNS = "600501";
	static final String E_SIGNS_LOCKED = "600502";
	static final String E_PAY_PWD_SET = "600601";
	static final String E_PHONE = "600801";
	static final String E_SMS = "600901";
	static final String E_ID = "601001";
	static final String E_BIN = "601502";
	static final String E_PAY_PWD = "700128";
	static final String E_PAY_SMS = "700307";
	static final String E_PAY_CARD = "700310";
	static final String E_PAY_PAID = "700311";
	static final String E_PAY_RISK = "700303";
	/** A lost card. Leading hex digit: PayFailure's buttons (other card, call, return). */
	static final String E_CARD_LOST = "70001";
	static final String SMS_NEEDED = "100000";
	static final String E_BANK_TIMEOUT = "999997";
	/** Pay at once (mod_passwd 1) up to this amount; above it an SMS code is asked for. */
	static final BigDecimal NO_PWD_LIMIT = new BigDecimal("200");
	/** Larger payments are refused by the risk check. */
	static final BigDecimal RISK_LIMIT = new BigDecimal("5000");
	static final String SMS_SENT = "888888";
	static final String E_TOKEN = "999998";

	private PaySession ps;

	SecureService(StubState st) {
		super(st, "ret_code", "ret_msg", E_INPUT);
	}

	/** The reply JSON for a request, or null when the path is not an SDK transaction. */
	String handle(String path, String body, String baseUrl) {
		String code = PATHS.get(path);
		return code == null ? null : reply(code, body, baseUrl);
	}

	/** Checks "signature" over the still-encoded values, then URL-decodes each value. */
	@Override
	Map<String, String> read(String body) throws Refused {
		JSONObject json;
		try {
			json = JSON.parseObject(body);
		} catch (RuntimeException e) {
			json = null;
		}
		if (json == null) {
			throw new Refused(E_INPUT, "请求格式错误");
		}
		List<String[]> pairs = new ArrayList<String[]>();
		for (Map.Entry<String, Object> e : json.entrySet()) {
			if (!e.getKey().equals("signature") && !e.getKey().equals("sign_type")) {
				pairs.add(new String[] { e.getKey(),
						e.getValue() == null ? null : String.valueOf(e.getValue()) });
			}
		}
		if (!Signer.sdkSign(pairs).equalsIgnoreCase(json.getString("signature"))) {
			throw new Refused(E_SIGN, "签名校验失败");
		}
		Map<String, String> values = new HashMap<String, String>();
		try {
			for (String[] p : pairs) {
				values.put(p[0], p[1] == null ? null : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
			}
		} catch (IllegalArgumentException e) {
			throw new Refused(E_INPUT, "请求格式错误");
		}
		return values;
	}

	@Override
	void dispatch(String code) throws Refused {
		if (!"6001".equals(code)) {
			ps = st.paySession(in.get("token"));
			if (ps == null) {
				throw new Refused(E_TOKEN, "支付已超时，请重新发起支付");
			}
		}
		switch (code) {
		case "6001": init(); break;
		case "6002": cardRemove(); break;
		case "6003": signsSet(); break;
		case "6005": signsVerify(); break;
		case "6006": payPwdSet(); break;
		case "6008": smsSend(); break;
		case "6009": smsConfirm(); break;
		case "6010": idCheck(); break;
		case "6013": payPwdForget(); break;
		case "6015": binCheck(); break;
		case "7003": pay(); break;
		default: throw new Refused(E_INPUT, "暂不支持该交易");
		}
	}

	/** The session's payer; oid_userno, when sent, must name it. */
	private User user() throws Refused {
		User u = ps.user;
		if (u == null) {
			throw new Refused(E_NO_USER, "用户不存在");
		}
		String no = get("oid_userno");
		if (!no.isEmpty() && !no.equals(u.oidUserno)) {
			throw new Refused(E_NO_USER, "用户信息不符");
		}
		return u;
	}

	/** An ID number, or a tail of at least 4 characters of it. */
	static boolean idMatches(String full, String given) {
		if (full == null || given.isEmpty()) {
			return false;
		}
		String f = full.toUpperCase();
		String g = given.toUpperCase();
		return f.equals(g) || (g.length() >= 4 && f.endsWith(g));
	}

	static String masked(String cardno) {
		return cardno.length() > 10 ? cardno.substring(0, 6)
				+ "*********".substring(0, cardno.length() - 10) + cardno.substring(cardno.length() - 4) : cardno;
	}

	private String para(String bankcode, String cardtype) {
		String[] b = st.data.banks.get(bankcode);
		return b == null ? "" : "0".equals(cardtype) ? b[1] : b[2];
	}

	private boolean suspended(String bankcode, String cardtype) {
		String[] b = st.data.banks.get(bankcode);
		return b != null && b[3].contains(cardtype);
	}

	/** "2" (expired) for a credit card whose YYMM validity has passed, else "0". */
	static String vdateFlag(Card c) {
		if (!"1".equals(c.cardtype) || c.validate == null || !c.validate.matches("\\d{4}")) {
			return "0";
		}
		int month = Integer.parseInt(c.validate.substring(2));
		int year = 2000 + Integer.parseInt(c.validate.substring(0, 2));
		int now = Integer.parseInt(StubState.now("yyyyMM"));
		return year * 100 + month < now ? "2" : "0";
	}

	private JSONObject cardJson(Card c) {
		JSONObject j = new JSONObject(true);
		j.put("cardtype", c.cardtype);
		j.put("bankcode", c.bankcode);
		j.put("cardno", c.cardno.substring(c.cardno.length() - 4));
		j.put("bankcardno", masked(c.cardno));
		j.put("bind_mob", c.bindMob);
		j.put("bankname", st.data.banks.get(c.bankcode)[0]);
		j.put("agreementno", c.agreementno);
		j.put("idno", c.idno);
		j.put("acctname", c.acctname);
		j.put("flag_vdate", vdateFlag(c));
		j.put("pay_para", para(c.bankcode, c.cardtype));
		return j;
	}

	/**
	 * 6001: checks the partner's order sign (Signer.orderSign), opens a pay session for the
	 * order and the oid_userno sent (empty: a guest), and answers with the payer, the bound
	 * cards and the bank list. A repeated init with a live token of the same order keeps it.
	 */
	private void init() throws Refused {
		String noOrder = get("no_order");
		String dtOrder = get("dt_order");
		String money = get("money_order");
		if (noOrder.isEmpty() || dtOrder.isEmpty() || money.isEmpty()) {
			throw new Refused(E_INPUT, "订单信息不完整");
		}
		if (!Signer.orderSign(noOrder, dtOrder, money).equalsIgnoreCase(get("partner_sign"))) {
			throw new Refused(E_SIGN, "商户签名校验失败");
		}
		Order o = st.orders.get(noOrder);
		if (o != null && o.paid) {
			throw new Refused(E_PAID, "订单已支付");
		}
		User u = null;
		if (!get("oid_userno").isEmpty()) {
			u = st.usersByNo.get(get("oid_userno"));
			if (u == null) {
				throw new Refused(E_NO_USER, "用户不存在");
			}
		}
		PaySession old = st.paySession(get("token"));
		if (old != null && old.user == u && noOrder.equals(old.order.get("no_order"))) {
			ps = old;
		} else {
			Map<String, String> order = new LinkedHashMap<String, String>();
			for (String k : new String[] { "oid_partner", "busi_partner", "no_order", "dt_order",
					"money_order", "name_goods", "info_order", "notify_url" }) {
				order.put(k, get(k));
			}
			ps = new PaySession(st.newToken(), u, order, st.nextId("PB"));
			st.paySessions.put(ps.token, ps);
		}
		out.put("token", ps.token);
		out.put("oid_paybill", ps.oidPaybill);
		out.put("oid_traderno", get("oid_partner"));
		out.put("name_trader", "话费充值商城");
		out.put("bank_code", "");
		out.put("force_bank", "");
		out.put("pay_type", "");
		JSONArray cards = new JSONArray();
		JSONObject first = new JSONObject(true);
		if (u == null) {
			out.put("mod_passwd", "4");
			out.put("need_paypasswd", "false");
			out.put("need_signcode", "false");
		} else {
			out.put("user_login", u.login);
			out.put("oid_userno", u.oidUserno);
			out.put("name_user", u.nameUser);
			out.put("amt_balance", String.valueOf(u.balance));
			out.put("flag_paypasswd", u.payPwd != null ? "1" : "0");
			out.put("flag_signcode", u.signs != null ? "1" : "0");
			// 2: gesture, then pay; 3: pay password; 4: SMS only
			out.put("mod_passwd", u.modPasswd != null ? u.modPasswd
					: u.signs != null ? "2" : u.payPwd != null ? "3" : "4");
			boolean registered = u.registered;
			out.put("need_paypasswd", registered && u.payPwd == null ? "true" : "false");
			out.put("need_signcode", registered && u.payPwd != null && u.signs == null ? "true" : "false");
			for (Card c : u.cards) {
				cards.add(cardJson(c));
			}
			if (!u.cards.isEmpty()) {
				first = cardJson(u.cards.get(0));
			}
		}
		out.put("count_bind", String.valueOf(cards.size()));
		out.put("resultList", cards);
		out.put("firstcard_bind", first);
		out.put("bank_list", bankList());
	}

	private JSONObject bankList() {
		JSONObject list = new JSONObject(true);
		list.put("bank_version", "1.0");
		list.put("url_download", baseUrl + BANK_ICONS);
		JSONArray debit = new JSONArray();
		JSONArray credit = new JSONArray();
		JSONArray debitSuspended = new JSONArray();
		JSONArray creditSuspended = new JSONArray();
		for (Map.Entry<String, String[]> e : st.data.banks.entrySet()) {
			String[] b = e.getValue();
			for (int type = 0; type < 2; type++) {
				String para = b[1 + type];
				if (para.isEmpty()) {
					continue;
				}
				JSONObject j = new JSONObject(true);
				j.put("bankcode", e.getKey());
				j.put("bankname", b[0]);
				// the logo's MD5 (of its bytes, each read as one char), the key the app caches it by
				j.put("icon_md5", Signer.md5(new String(st.data.bankIcons.get(e.getKey()), StandardCharsets.ISO_8859_1)));
				j.put("bank_para", para);
				(type == 0 ? debit : credit).add(j);
				if (b[3].contains(String.valueOf(type))) {
					(type == 0 ? debitSuspended : creditSuspended).add(e.getKey());
				}
			}
		}
		list.put("debit_banklist", debit);
		list.put("credit_banklist", credit);
		list.put("debit_suspend_banklist", debitSuspended);
		list.put("credit_suspend_banklist", creditSuspended);
		return list;
	}

	// 6002: unbinds one of the payer's cards.
	private void cardRemove() throws Refused {
		User u = user();
		Card c = st.card(u, get("agreementno"));
		if (c == null) {
			throw new Refused(E_CARD, "银行卡不存在或已解绑");
		}
		u.cards.remove(c);
		if ("1".equals(get("flag_bank"))) { // to bind it again with new data
			out.put("cardno", c.cardno);
			out.put("idno", c.idno);
		}
	}

	// 6003: sets the gesture; short_idcard must match the payer's ID when one is known.
	private void signsSet() throws Refused {
		User u = user();
		String signs = get("signs");
		if (signs.length() < 4) {
			throw new Refused(E_INPUT, "手势密码至少连接4个点");
		}
		if (u.idNo != null && !idMatches(u.idNo, get("short_idcard"))) {
			throw new Refused(E_ID, "身份证号码与账户不符");
		}
		u.signs = signs;
		u.signsFails = 0;
	}

	// 6005: checks the gesture; wrong ones are counted in error_count, 3 lock it.
	private void signsVerify() throws Refused {
		User u = user();
		if (u.signs == null) {
			throw new Refused(E_SIGNS, "尚未设置手势密码");
		}
		if (u.signsFails >= StubState.MAX_GESTURE_FAILS) {
			out.put("error_count", String.valueOf(u.signsFails));
			throw new Refused(E_SIGNS_LOCKED, "手势密码已锁定，请找回手势密码");
		}
		if (!u.signs.equals(get("signs"))) {
			u.signsFails++;
			out.put("error_count", String.valueOf(u.signsFails));
			throw new Refused(E_SIGNS, "手势密码错误");
		}
		u.signsFails = 0;
	}

	private static void checkPayPwd(String pwd) throws Refused {
		if (pwd.length() < 6 || pwd.length() > 20) {
			throw new Refused(E_INPUT, "支付密码须为6到20位");
		}
	}

	// 6006: the first pay password, with the payer's ID number and name.
	private void payPwdSet() throws Refused {
		User u = user();
		if (u.payPwd != null) {
			throw new Refused(E_PAY_PWD_SET, "支付密码已设置");
		}
		String id = get("no_idcard");
		if (!MallService.isIdNo(id)) {
			throw new Refused(E_INPUT, "身份证号码格式不正确");
		}
		if (u.idNo != null && !u.idNo.equalsIgnoreCase(id)) {
			throw new Refused(E_ID, "身份证号码与账户不符");
		}
		String pwd = get("pay_pwd");
		checkPayPwd(pwd);
		u.payPwd = pwd;
		u.idNo = id;
		if (!get("name_user").isEmpty()) {
			u.nameUser = get("name_user");
		}
	}

	/** The payer's own phones: the login and the phones of the bound cards. */
	private static boolean ownsPhone(User u, String phone) {
		if (phone.equals(u.login)) {
			return true;
		}
		for (Card c : u.cards) {
			if (phone.equals(c.bindMob)) {
				return true;
			}
		}
		return false;
	}

	// 6008: an SMS code to one of the payer's phones (card tail checked when sent).
	private void smsSend() throws Refused {
		User u = user();
		String phone = get("tno_smscd");
		if (!ownsPhone(u, phone)) {
			throw new Refused(E_PHONE, "手机号与账户不符");
		}
		String tail = get("short_bankcard");
		if (!tail.isEmpty()) {
			boolean found = false;
			for (Card c : u.cards) {
				found |= c.cardno.endsWith(tail);
			}
			if (!found) {
				throw new Refused(E_CARD, "银行卡信息不符");
			}
		}
		st.sendSms(phone, "sdk");
	}

	// 6009: confirms the code.
	private void smsConfirm() throws Refused {
		user();
		if (!st.checkSms(get("tno_smscd"), "sdk", get("cd_smscd"))) {
			throw new Refused(E_SMS, "短信验证码错误或已过期");
		}
	}

	// 6010: the ID number (no_idcard, or short_idcard from PayAuthIdCard).
	private void idCheck() throws Refused {
		User u = user();
		String id = get("no_idcard").isEmpty() ? get("short_idcard") : get("no_idcard");
		if (u.idNo == null) {
			throw new Refused(E_ID, "未登记身份证信息");
		}
		if (!idMatches(u.idNo, id)) {
			throw new Refused(E_ID, "身份证号码与账户不符");
		}
	}

	// 6013: a new pay password with the full ID number and an SMS code to the login phone.
	private void payPwdForget() throws Refused {
		User u = user();
		if (u.idNo == null || !u.idNo.equalsIgnoreCase(get("no_idcard"))) {
			throw new Refused(E_ID, "身份证号码与账户不符");
		}
		if (!u.login.equals(get("tno_smscd"))) {
			throw new Refused(E_PHONE, "手机号与账户不符");
		}
		if (!st.checkSms(u.login, "sdk", get("cd_smscd"))) {
			throw new Refused(E_SMS, "短信验证码错误或已过期");
		}
		String pwd = get("pay_pwd");
		checkPayPwd(pwd);
		u.payPwd = pwd;
	}

	// 6015: bank and card type by BIN.
	private void binCheck() throws Refused {
		String cardno = get("cardno");
		String[] bin = cardno.matches("\\d{14,19}") ? st.data.binOf(cardno) : null;
		if (bin == null) {
			throw new Refused(E_BIN, "无法识别该银行卡，请选择发卡银行");
		}
		out.put("cardno", cardno);
		out.put("bankcode", bin[1]);
		out.put("cardtype", bin[2]);
		out.put("bankname", st.data.banks.get(bin[1])[0]);
	}

	/** Checks the card a new-card payment sends and returns it (not yet bound). */
	private Card newCard(User u) throws Refused {
		Card c = new Card();
		c.cardno = get("cardno").replace(" ", "");
		String[] bin = c.cardno.matches("\\d{14,19}") ? st.data.binOf(c.cardno) : null;
		if (bin == null) {
			throw new Refused(E_PAY_CARD, "不支持该银行卡");
		}
		c.bankcode = bin[1];
		c.cardtype = bin[2];
		if (!get("bankcode").isEmpty() && !get("bankcode").equals(c.bankcode)
				|| !get("cardtype").isEmpty() && !get("cardtype").equals(c.cardtype)) {
			throw new Refused(E_PAY_CARD, "银行卡号与所选银行不符");
		}
		String para = para(c.bankcode, c.cardtype);
		if (para.isEmpty() || suspended(c.bankcode, c.cardtype)) {
			throw new Refused(E_PAY_CARD, "该银行暂不支持此类银行卡");
		}
		c.bindMob = get("bind_mob");
		c.acctname = get("acctname");
		c.idno = get("idno");
		c.validate = get("validate");
		if (!MallService.isPhone(c.bindMob)) {
			throw new Refused(E_PAY_CARD, "银行预留手机号不正确");
		}
		if (para.charAt(1) == '1' && c.acctname.isEmpty()) {
			throw new Refused(E_PAY_CARD, "请输入持卡人姓名");
		}
		if (!MallService.isIdNo(c.idno)) {
			throw new Refused(E_PAY_CARD, "身份证号码格式不正确");
		}
		if (u != null && u.idNo != null && !u.idNo.equalsIgnoreCase(c.idno)) {
			throw new Refused(E_PAY_CARD, "身份证号码与账户不符");
		}
		if (para.charAt(5) == '1' && !get("cvv2").matches("\\d{3}")) {
			throw new Refused(E_PAY_CARD, "信用卡安全码不正确");
		}
		if (para.charAt(6) == '1' && !c.validate.matches("\\d{2}(0[1-9]|1[0-2])")) {
			throw new Refused(E_PAY_CARD, "信用卡有效期不正确");
		}
		if ("2".equals(vdateFlag(c))) {
			throw new Refused(E_PAY_CARD, "信用卡已过期");
		}
		return c;
	}

	/**
	 * 7003: pays the session's order with a bound card (agreementno) or a new one. A pay
	 * password, when sent, is checked (type_passwd 2/5: the gesture, else md5(md5(pay
	 * password))). Without verify_code an SMS code goes to the card's phone and 888888 answers
	 * (a user who chose to pay at once, mod_passwd 1, pays up to NO_PWD_LIMIT without it, and
	 * is asked for one with 100000 above); with it the code is checked, the order is marked
	 * paid, a new card is bound to the payer, and the result is signed as the mall's
	 * ResultChecker checks it. Above RISK_LIMIT the risk check refuses (700303).
	 */
	private void pay() throws Refused {
		User u = ps.user;
		String no = get("oid_userno");
		if (!no.isEmpty() && (u == null || !no.equals(u.oidUserno))) {
			throw new Refused(E_NO_USER, "用户信息不符");
		}
		Order o = st.orders.get(ps.order.get("no_order"));
		if (ps.paid || o != null && o.paid) {
			throw new Refused(E_PAY_PAID, "订单已支付");
		}
		BigDecimal money = new BigDecimal(ps.order.get("money_order"));
		if (money.compareTo(RISK_LIMIT) > 0) {
			throw new Refused(E_PAY_RISK, "交易存在风险，已被拦截");
		}
		Card card;
		boolean bound = !get("agreementno").isEmpty();
		if (bound) {
			card = st.card(u, get("agreementno"));
			if (card == null) {
				throw new Refused(E_PAY_CARD, "银行卡不存在或已解绑");
			}
			if ("2".equals(vdateFlag(card))) {
				throw new Refused(E_PAY_CARD, "信用卡已过期");
			}
			if (suspended(card.bankcode, card.cardtype)) {
				throw new Refused(E_PAY_CARD, "该银行暂停服务");
			}
		} else {
			card = newCard(u);
		}
		if ("lost".equals(card.state)) {
			throw new Refused(E_CARD_LOST, "该卡已挂失，请换卡支付或联系发卡银行");
		}
		String pwd = get("pay_passwd");
		if (!pwd.isEmpty()) {
			String type = get("type_passwd");
			boolean ok;
			if ("2".equals(type) || "5".equals(type)) {
				ok = u != null && pwd.equals(u.signs);
			} else {
				ok = u != null && u.payPwd != null && Signer.md5Twice(u.payPwd).equalsIgnoreCase(pwd);
			}
			if (!ok) {
				throw new Refused(E_PAY_PWD, "支付密码错误");
			}
		}
		String code = get("verify_code");
		boolean atOnce = "1".equals(get("type_passwd")) && u != null && "1".equals(u.modPasswd);
		if (atOnce && code.isEmpty() && money.compareTo(NO_PWD_LIMIT) > 0) {
			out.put("type_passwd", "4");
			throw new Refused(SMS_NEEDED, "超出免密支付限额，请用短信验证码支付");
		}
		if (code.isEmpty() && !atOnce) {
			st.sendSms(card.bindMob, "sdk");
			out.put("type_passwd", get("type_passwd"));
			throw new Refused(SMS_SENT, "短信验证码已发送至" + card.bindMob.substring(0, 3) + "****"
					+ card.bindMob.substring(7));
		}
		if (!code.isEmpty() && !st.checkSms(card.bindMob, "sdk", code)) {
			throw new Refused(E_PAY_SMS, "短信验证码错误");
		}
		if (!bound && u != null) {
			Card same = null;
			for (Card c : u.cards) {
				if (c.cardno.equals(card.cardno)) {
					same = c;
				}
			}
			if (same == null) {
				card.agreementno = st.nextId("AG");
				card.dateBind = StubState.now("yyyy-MM-dd HH:mm:ss");
				u.cards.add(card);
				if (u.idNo == null) {
					u.idNo = card.idno;
				}
				if (u.nameUser == null && !card.acctname.isEmpty()) {
					u.nameUser = card.acctname;
				}
			} else {
				card = same;
			}
		}
		if ("down".equals(card.state)) {
			throw new Refused(E_BANK_TIMEOUT, "银行处理超时，请稍后查询支付结果");
		}
		ps.paid = true;
		if (o != null) {
			o.paid = true;
			o.modPaybill = "0".equals(card.cardtype) ? "2" : "3";
			o.dtPay = StubState.now("yyyy-MM-dd HH:mm:ss");
		}
		List<String[]> result = new ArrayList<String[]>();
		result.add(new String[] { "oid_partner", ps.order.get("oid_partner") });
		result.add(new String[] { "dt_order", ps.order.get("dt_order") });
		result.add(new String[] { "no_order", ps.order.get("no_order") });
		result.add(new String[] { "oid_paybill", ps.oidPaybill });
		result.add(new String[] { "money_order", ps.order.get("money_order") });
		result.add(new String[] { "result_pay", "SUCCESS" });
		result.add(new String[] { "settle_date", StubState.now("yyyyMMdd") });
		result.add(new String[] { "info_order", ps.order.get("info_order") });
		for (String[] p : result) {
			if (!Signer.isEmpty(p[1])) {
				out.put(p[0], p[1]);
			}
		}
		out.put("partner_sign", Signer.mallSign(result));
		out.put("partner_sign_type", "MD5");
		if (card.agreementno != null) {
			out.put("agreementno", card.agreementno);
		}
	}
}
