/*
 * MD5 helper that returns the digest as 32 uppercase hex characters; digest and computeMd5 first
 * encode the string as UTF-8.
 */
package com.zenbevio.secure.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为大写十六进制串（与商城的 Md5Digest 相同）。
 */
public final class HashUtils {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public String md5(byte[] data) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(data);
			char[] out = new char[hash.length * 2];
			for (int i = 0; i < hash.length; i++) {
				// The & 0xf drops the sign extension of negative bytes. Byte 0xA5 (-91) shifts to
				// -6 and masks to 10, written 'A'; its low nibble 5 gives '5'.
				out[i * 2] = HEX[(hash[i] >> 4) & 0xf];
				out[i * 2 + 1] = HEX[hash[i] & 0xf];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 字符串按UTF-8编码后取MD5。
	 */
	public String digest(String source) {
		try {
			return md5(source.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String computeMd5(String source) {
		return digest(source);
	}
}
