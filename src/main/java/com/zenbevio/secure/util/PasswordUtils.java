/*
 * Delegates to CardValidator, so both classes apply the same password rule.
 */
package com.zenbevio.secure.util;

/**
 * 支付密码规则，见 {@link CardValidator#isValidPayPasswd(String)}。
 */
public final class PasswordUtils {

	public static boolean isValidPayPasswd(String pwd) {
		return CardValidator.isValidPayPasswd(pwd);
	}
}
