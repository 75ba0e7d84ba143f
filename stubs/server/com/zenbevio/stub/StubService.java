/*
 * Stand-in (not part of the app): what the stand-in server's mall (MallService) and payment SDK
 * (SecureService) transactions share: the request's values, the reply under way, and the answer
 * with an error code.
 */
package com.zenbevio.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

abstract class StubService {

	static final String OK = "0000";

	/** Thrown to answer with an error code. */
	static final class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Refused(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	final StubState st;
	/** The names the reply's code and message go under, and the code of a malformed request. */
	private final String codeKey;
	private final String msgKey;
	private final String inputError;
	Map<String, String> in;
	JSONObject out;
	String baseUrl;

	StubService(StubState st, String codeKey, String msgKey, String inputError) {
		this.st = st;
		this.codeKey = codeKey;
		this.msgKey = msgKey;
		this.inputError = inputError;
	}

	/** The request's values, once its sign is checked. */
	abstract Map<String, String> read(String body) throws Refused;

	/** Answers the transaction into out. */
	abstract void dispatch(String code) throws Refused;

	/** The reply JSON to a request for the transaction: OK, or the code of the Refused it ends in. */
	final String reply(String code, String body, String baseUrl) {
		this.baseUrl = baseUrl;
		out = new JSONObject(true);
		out.put(codeKey, OK);
		out.put(msgKey, "交易成功");
		out.put("transcode", code);
		try {
			in = read(body);
			if (!code.equals(in.get("transcode"))) {
				throw new Refused(inputError, "交易码与请求地址不符");
			}
			dispatch(code);
		} catch (Refused r) {
			out.put(codeKey, r.code);
			out.put(msgKey, r.getMessage());
		}
		return StubServer.toJson(out);
	}

	String get(String name) {
		String v = in.get(name);
		return Signer.isEmpty(v) ? "" : v;
	}
}
