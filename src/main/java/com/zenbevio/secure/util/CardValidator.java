/*
 * Static regex and rule checks for phone, cardholder name and pay password; the extra methods only
 * delegate.
 */
package com.zenbevio.secure.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、持卡人姓名、支付密码。
 */
public final class CardValidator {

	/**
	 * 11位数字、以1开头。
	 */
	public static boolean isValidPhone(String phone) {
		return phone != null && Pattern.matches("1[0-9]{10}", phone.trim());
	}

	public static boolean isValidPhoneNumber(String phone) {
		return isValidPhone(phone);
	}

	/**
	 * 持卡人姓名：2位以上汉字，可含间隔号“·”。
	 */
	public static boolean isValidName(String name) {
		// The first and last characters must be CJK, so a single character, or a name that starts
		// or ends with ·, fails.
		return name != null && Pattern.matches("[\u4e00-\u9fa5][\u4e00-\u9fa5·]*[\u4e00-\u9fa5]", name.trim());
	}

	/**
	 * 支付密码：6-20位数字、字母或符号，不能全部相同，也不能全部连续（如123456、654321）。
	 */
	public static boolean isValidPayPasswd(String pwd) {
		if (pwd == null || !Pattern.matches("[0-9a-zA-Z~!@#$%^&*()_+|\\[\\]{}]{6,20}", pwd)) {
			return false;
		}
		boolean same = true;
		boolean continuous = true;
		for (int i = 1; i < pwd.length(); i++) {
			same &= pwd.charAt(i) == pwd.charAt(0);
			// The difference is absolute, so alternating strings such as 121212 also count as
			// continuous and are rejected.
			continuous &= Math.abs(pwd.charAt(i) - pwd.charAt(i - 1)) == 1;
		}
		return !same && !continuous;
	}

	public static boolean isValidPayPassword(String pwd) {
		return isValidPayPasswd(pwd);
	}

	public static boolean isValid(String pwd) {
		return isValidPayPasswd(pwd);
	}
}
