package com.zenbevio.secure.util;

/**
 * Stand-in for the SDK's missing decoder. It decodes nothing: decode ignores its argument and
 * answers with the SDK address of the server the app is pointed at, the Java system property
 * zenbevio.server (default http://127.0.0.1:8086) followed by "/secure".
 */
public final class Codec {

	private Codec() {
	}

	public static byte[] decode(String ignored) {
		return (System.getProperty("zenbevio.server", "http://127.0.0.1:8086") + "/secure").getBytes();
	}
}
