/*
 * Date helpers: three shared format patterns, plus a converter from the dashed date-time form to a
 * compact all-digit timestamp.
 */
package com.zenbevio.mall.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 〈时间工具类〉
 * 
 */
public final class DateUtils {
	public static SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMdd");

	public static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Parses yyyy-MM-dd HH:mm:ss and writes it out again as yyyyMMddHHmmss, building new
	 * formatters on each call. Empty or unparseable input returns null, and a parse error is
	 * printed.
	 */
	public static String toCompactTimestamp(String date) {
		Date d = null;
		try {
			if (!TextUtils.isEmpty(date)) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				d = sf.parse(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d == null) {
			return null;
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateTime = sf.format(d);
		return dateTime;
	}
}
