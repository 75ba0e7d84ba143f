/*
 * Holds the server base URL. It starts at DEFAULT_SERVER, init replaces it with the system
 * property or the default, and getServerUrl returns whatever the last init read.
 */
package com.zenbevio.mall.util;

/**
 * 
 * 〈服务器地址〉
 * 
 * The mall's server address comes from one setting, the Java system property zenbevio.server
 * (default http://127.0.0.1:8086, this machine). Paths from TransType start with "/", so the
 * address has no trailing slash.
 */
public final class Encryptor {

	public static final String SERVER_PROPERTY = "zenbevio.server";

	public static final String DEFAULT_SERVER = "http://127.0.0.1:8086";

	private static String serverUrl = DEFAULT_SERVER;

	/**
	 * Reads the setting. HttpRequestTask calls it before getServerUrl, so each new task sees the
	 * current value.
	 */
	public static void init() {
		// Reading again on every call means a property changed at runtime takes effect at the next
		// init.
		serverUrl = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}

	/**
	 * Called before the parameters are signed. The signature needs nothing prepared, so it does
	 * nothing.
	 */
	public static void prepare() {
	}

	public static String getServerUrl() {
		return serverUrl;
	}
}
