/*
 * Parses an SMS body into a result; onResult receives matched results.
 */
package com.zenbevio.secure.receiver;

public interface SmsCodeListener {

	SmsResult parse(String content);

	void onResult(SmsResult result);
}
