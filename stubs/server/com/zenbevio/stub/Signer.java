/*
 * Stand-in (not part of the app): the signatures of the stand-in server, computed the way the
 * app computes them (mall: com.zenbevio.mall.util.CommonUtils.signParams; payment SDK:
 * com.zenbevio.secure.util.SecureUtils.signParams). MD5 hex is upper case.
 */
package com.zenbevio.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class Signer {

	/** The key the mall signs with (mall BaseActivity.buildParameters). */
	static final String MALL_KEY = "YOUR_RSA_PRIVATE_KEY";

	/** The key the payment SDK signs with (TransactionTask). */
	static final String SDK_KEY = "34373233343338373739303333313235383536";

	private Signer() {
	}

	/** MD5 of the ISO-8859-1 bytes, upper-case hex, like Md5Digest.digest. */
	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
				sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** md5(md5(pwd)): how the app sends login and pay passwords. */
	static String md5Twice(String pwd) {
		return md5(md5(pwd));
	}

	static boolean isEmpty(String value) {
		return value == null || value.isEmpty() || value.equalsIgnoreCase("NULL");
	}

	/**
	 * CommonUtils.signParams: the pairs plus sign_type=MD5 and key=MALL_KEY, sorted by name
	 * ignoring case (a stable sort), joined "name=value&amp;" over non-empty values without the
	 * last "&amp;".
	 */
	static String mallSign(List<String[]> pairs) {
		List<String[]> all = new ArrayList<String[]>(pairs);
		all.add(new String[] { "sign_type", "MD5" });
		all.add(new String[] { "key", MALL_KEY });
		all.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
		StringBuilder sb = new StringBuilder();
		for (String[] p : all) {
			if (!isEmpty(p[1])) {
				sb.append(p[0]).append('=').append(p[1]).append('&');
			}
		}
		return md5(sb.substring(0, sb.length() - 1));
	}

	/**
	 * SecureUtils.signParams: the pairs plus sign_type=MD5, sorted by name ignoring case, joined
	 * "name=value&amp;" over non-empty values, then "sign_key=" SDK_KEY.
	 */
	static String sdkSign(List<String[]> pairs) {
		List<String[]> all = new ArrayList<String[]>(pairs);
		all.add(new String[] { "sign_type", "MD5" });
		all.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
		StringBuilder sb = new StringBuilder();
		for (String[] p : all) {
			if (!isEmpty(p[1])) {
				sb.append(p[0]).append('=').append(p[1]).append('&');
			}
		}
		sb.append("sign_key=").append(SDK_KEY);
		return md5(sb.toString());
	}

	/**
	 * The sign the mall hands to the pay SDK with an order (BizOrder.sign), checked again at
	 * wallet init: mallSign over no_order, dt_order (yyyyMMddHHmmss) and money_order.
	 */
	static String orderSign(String noOrder, String dtOrder, String moneyOrder) {
		List<String[]> pairs = new ArrayList<String[]>();
		pairs.add(new String[] { "no_order", noOrder });
		pairs.add(new String[] { "dt_order", dtOrder });
		pairs.add(new String[] { "money_order", moneyOrder });
		return mallSign(pairs);
	}
}
