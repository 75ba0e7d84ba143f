/*
 * Static checks for user input. isPhoneNumber accepts a trimmed string of eleven digits beginning
 * with 1. isValidPassword rejects, in order: empty input, a leading or trailing space,
 * all-identical characters, runs where each character differs from the previous one by exactly
 * one, and anything not 6 to 20 allowed characters.
 */
package com.zenbevio.mall.util;

import java.util.regex.Pattern;

/**
 * Description: editText验证
 * 
 */
public final class InputValidator {

	/**
	 * 验证手机号码是否合法
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @return true if valid, else false
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		boolean flag = false;
		if (CommonUtils.isEmptyString(phoneNumber)) {
			flag = false;
		} else {
			String phonePattern = "1[0-9]{10}";
			// Pattern.matches requires the whole string to match, so 13812345678 passes, while
			// twelve digits or 23812345678 fail.
			flag = Pattern.matches(phonePattern, phoneNumber.trim());
		}
		return flag;
	}

	/**
	 * 验证密码格式是否合法 <br>
	 * 注册、提交、修改密码长度6-20位，可包含：数字、大小写字母、符号。<br>
	 * 1、不能是纯空格 <br>
	 * 2、所有字符都相同的密码不允许注册，例如111111 <br>
	 * 3、所有字符连续的密码不允许注册，例如123456 <br>
	 * 
	 * @param password
	 *            6-20位
	 */
	public static boolean isValidPassword(String password) {
		boolean flag = true;
		if (CommonUtils.isEmptyString(password)) {
			flag = false;
		} else if (password.startsWith(" ") || password.endsWith(" ")) {
			flag = false;// 首尾不能是空格
		} else {
			password = password.trim();
			// 判断所有字符是否都相同
			boolean isEqual = false;
			if (!CommonUtils.isEmptyString(password)) {
				char[] values = new char[password.length()];
				password.getChars(0, password.length(), values, 0);
				char firstValue = values[0];
				isEqual = true;
				for (char entry : values) {
					if (firstValue != entry) {
						isEqual = false;
						break;
					}
				}
			}
			if (isEqual) {
				flag = false;
			} else {
				// 判断字符是否是连续
				boolean isContinuous = false;
				if (!CommonUtils.isEmptyString(password)) {
					char[] values = new char[password.length()];
					password.getChars(0, password.length(), values, 0);
					char firstValue = values[0];// 获取第一个值
					isContinuous = true;
					for (int i = 1; i < values.length; i++) {
						// Steps may go up or down and may change direction: 123456, 654321 and
						// 121212 are all rejected, since every adjacent pair differs by one.
						if (Math.abs(firstValue - values[i]) == 1) {
							firstValue = values[i];
						} else {
							isContinuous = false;
							break;
						}
					}
				}
				if (isContinuous) {
					flag = false;
				} else {
					// The class includes \s, so inner spaces count toward the 6 to 20 length.
					String pattern = "^[0-9a-zA-Z~!@#$%^&*()_+|\\[\\]\\{\\}\\s]{6,20}$";
					flag = Pattern.matches(pattern, password);
				}
			}
		}
		return flag;
	}

}
