/*
 * Stateless validator for 18-character ID numbers that checks the format, the month and day
 * ranges, and the check character.
 */
package com.zenbevio.secure.util;

import java.util.regex.Pattern;

/**
 * 18位居民身份证号校验（出生日期与校验位）。
 * 校验器不保存状态，init/reset 供先准备、再校验的调用方使用，不做任何事。
 */
public final class IdCardValidator {

	private static final IdCardValidator INSTANCE = new IdCardValidator();

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String CHECK_CODES = "10X98765432";

	public static IdCardValidator getInstance() {
		return INSTANCE;
	}

	public static void init() {
	}

	public static void reset() {
	}

	public static boolean isValid(String idCard) {
		if (idCard == null || !Pattern.matches("[1-9][0-9]{16}[0-9xX]", idCard)) {
			return false;
		}
		// Characters 10-13 hold the month and day; days up to 31 pass for any month, and the year
		// is not checked.
		int month = Integer.parseInt(idCard.substring(10, 12));
		int day = Integer.parseInt(idCard.substring(12, 14));
		if (month < 1 || month > 12 || day < 1 || day > 31) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// Example: a weighted sum of 200 gives 200 % 11 = 2, so the last character must be 'X' or
		// 'x'.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}

	public static boolean isValidIdCard(String idCard) {
		return isValid(idCard);
	}
}
