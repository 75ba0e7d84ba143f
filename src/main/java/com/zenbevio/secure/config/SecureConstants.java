/*
 * Holds one base address string, built once at class load from what Codec.decode returns.
 */
package com.zenbevio.secure.config;

import com.zenbevio.secure.util.Codec;

public final class SecureConstants {
	public static final String BASE_URL = new String(
			Codec.decode("aHR0cHM6Ly95aW50b25nLmNvbS5jbi9zZWN1cmVfc2VydmVyLw=="));
}
