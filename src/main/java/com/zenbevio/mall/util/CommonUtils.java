/*
 * Static helpers for building requests and formatting display text. toParamList turns a bean's
 * getters into URL-encoded name/value pairs, and signParams adds an MD5 signature to such a list,
 * using ParamComparator for the order and Md5Digest for the hash. The other methods format or mask
 * amounts, phone numbers and card numbers, read the package's version data and check connectivity.
 * showNetworkDialog builds a network-error dialog whose buttons use SettingsClickListener and
 * EmptyDialogListener. isEmptyString is the shared emptiness test.
 */
package com.zenbevio.mall.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Log;

import com.callatra.share.domain.BaseBean;
import com.zenbevio.mall.R;
import com.zenbevio.mall.widget.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 〈工具类〉
 * 
 */
public final class CommonUtils {
	/**
	 * Converts Object to NameValuePair List.
	 * 
	 * @param obj
	 *            Converting object
	 * @return NameValuePair List
	 */
	public static List<NameValuePair> toParamList(BaseBean obj) {
		// Stays null when obj is null, so callers get null rather than an empty list.
		List<NameValuePair> params = null;

		if (obj != null) {
			params = new ArrayList<NameValuePair>();

			// getMethods returns public methods, inherited ones included. Every name starting with
			// get is a candidate except getClass, and the pairs come out in the order reflection
			// reports.
			Method[] methods = obj.getClass().getMethods();
			for (Method cachedMethod : methods) {
				if (cachedMethod != null && cachedMethod.getName().startsWith("get")
						&& !cachedMethod.getName().startsWith("getClass")) {
					String fieldStr = "";
					int fieldInt = 0;

					try {
						String returnType = cachedMethod.getReturnType().getSimpleName();

						// Only getters returning int or String contribute, and other return types
						// leave fieldStr empty. If an int getter throws, fieldInt stays 0, so the
						// pair is still sent with value 0.
						if (returnType.equalsIgnoreCase("int")) {
							try {
								fieldInt = (Integer) cachedMethod.invoke(obj);
							} catch (InvocationTargetException e) {
								Log.e("InvocationTargetException", e.getMessage(), e);
							}
							fieldStr = String.valueOf(fieldInt);
						} else if (returnType.equalsIgnoreCase("String")) {
							try {
								fieldStr = (String) cachedMethod.invoke(obj);
							} catch (InvocationTargetException e) {
								Log.e("InvocationTargetException", e.getMessage(), e);
							}
						}
						// Null results from String getters are skipped here.
						if (fieldStr != null && fieldStr != "") {
							try {
								// The parameter name comes from the getter name, so getUserName
								// becomes userName, and a getter named just get gives an empty
								// name.
								String methodStr = cachedMethod.getName();
								methodStr = methodStr.replaceFirst("get", "");
								if (methodStr.length() > 0) {
									methodStr = String.valueOf(methodStr.charAt(0)).toLowerCase()
											+ methodStr.substring(1);
								}

								// Values are URL-encoded as UTF-8, so a space becomes + and
								// non-ASCII characters become percent escapes. signParams later
								// signs these encoded values.
								String params2 = URLEncoder.encode(fieldStr, "utf-8");

								params.add(new BasicNameValuePair(methodStr, params2));
							} catch (UnsupportedEncodingException e) {
								Log.e("UnsupportedEncodingException", e.getMessage(), e);
							}
						}
					} catch (IllegalArgumentException e) {
						Log.e("IllegalArgumentException", e.getMessage(), e);
					} catch (IllegalAccessException e) {
						Log.e("IllegalAccessException", e.getMessage(), e);
					}
				}
			}
		}
		return params;
	}

	/**
	 * Whether string is empty or null.
	 * 
	 * @param str
	 *            String
	 * @return boolean true if empty, false otherwise
	 */
	public static boolean isEmptyString(String str) {
		// Besides null and "", the text null in any letter case counts as empty. A field holding
		// the word null is therefore treated as missing wherever this check is used.
		if (str == null || "".equals(str) || str.equalsIgnoreCase("NULL")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 转换成带有两位小数的字符串
	 * 
	 * @param amount
	 * @return
	 */
	public static String formatAmount(String amount) {
		// Returns "0", without decimals, for null, blank or literal null input, and also when
		// parsing fails.
		String amountString = "0";
		if (amount == null || amount.trim().equals("") || amount.equals("null")) {
			return amountString;
		}
		try {
			double amountDouble = Double.parseDouble(amount);
			// The value is divided by 1000 and shown with at least one integer digit and exactly
			// two decimals. For example, "1500" gives 1.5 and then "1.50".
			amountDouble = amountDouble / 1000;
			DecimalFormat format = new DecimalFormat("#0.00");
			amountString = format.format(amountDouble);
		} catch (Exception e) {

		}

		return amountString;
	}


	/**
	 * Whether network is available.
	 * 
	 * @param context
	 *            Activity
	 * @return boolean true if available
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Counts as available only when the system reports an active network and that network
		// reports isConnected.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Get Android application version name.
	 * 
	 * @param context
	 *            Activity
	 * @return String version name
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			// Flag 0 asks for no extra package data. If the app's own package can't be found, the
			// name falls back to "0".
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "0";
		}
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * Get Android application version code.
	 * 
	 * @param context
	 *            Activity
	 * @return int version code
	 */
	public static int getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to 1 when the lookup fails, while getVersionName falls back to "0".
			return 1;
		}
		return packInfo.versionCode;
	}

	/**
	 * Sign Parameters
	 * 
	 * @param params
	 * @param signKey
	 * @return
	 */
	public static List<NameValuePair> signParams(List<NameValuePair> params, String signKey) {

		// Signing works on a copy, so the key pair never enters the caller's list. The caller's
		// list is still changed later, because sign and sign_type are appended to it, so it must
		// be modifiable.
		List<NameValuePair> signingParams = new ArrayList<NameValuePair>(params);

		signingParams.add(new BasicNameValuePair("sign_type", "MD5"));

		NameValuePair key = new BasicNameValuePair("key", signKey);
		signingParams.add(key);

		// Sorts by name ignoring case. Collections.sort is stable, so pairs with equal names keep
		// their insertion order.
		Collections.sort(signingParams, new ParamComparator());
		StringBuffer sb = new StringBuffer();
		for (NameValuePair nameValuePair : signingParams) {
			// Pairs whose value isEmptyString rejects are left out. For example, a=1, B=2, c=""
			// and key k give a=1&B=2&key=k&sign_type=MD5.
			if (!isEmptyString(nameValuePair.getValue())) {
				sb.append(nameValuePair.getName()).append("=").append(nameValuePair.getValue()).append("&");
			}
		}

		String result = sb.toString();

		String signBefore = null;
		if (result.endsWith("&")) {
			signBefore = sb.substring(0, sb.length() - 1);
		}

		// The joined string, without its trailing &, is hashed to 32 uppercase hex characters.
		Md5Digest digest = new Md5Digest();
		String bodySign = digest.digest(signBefore);

		// What is returned is the caller's own list with sign and sign_type appended; the key pair
		// was only ever in the copy.
		params.add(new BasicNameValuePair("sign", bodySign));
		params.add(new BasicNameValuePair("sign_type", "MD5"));
		params.remove(key);

		return params;
	}

	/**
	 * Show network error Dialog
	 * 
	 * @param context
	 */
	public static void showNetworkDialog(Context context) {
		// The positive button opens the wireless settings screen and cancels the dialog. The
		// negative listener does nothing itself.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		customBuilder.setTitle(R.string.hint).setMessage(R.string.network_error_hint)
				.setPositiveButton(R.string.network_settings, new SettingsClickListener(context))
				.setNegativeButton(R.string.cancel, new EmptyDialogListener()).create().show();
	}

	/**
	 * Vibrate 500ms, then play a short vibration pattern.
	 */
	public static void vibrate(Context mContext) {
		// The vibrator is taken from the application context, so the call does not keep a
		// reference to the Context passed in.
		Vibrator vibrator = (Vibrator) mContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500); // 震动500毫秒
		long[] pattern = {
				200, 80, 30, 80
		}; // 停止，开启
		// Android reads a pattern as alternating off and on times, starting with a wait: wait 200
		// ms, buzz 80, pause 30, buzz 80. The -1 plays it once with no repeat.
		vibrator.vibrate(pattern, -1);
	}

	/***
	 * 将手机号格式化为 155 xxxx xxxx 形式
	 * 
	 * @param phoneNumber
	 *            空或者不是手机号都返回空字符串
	 * @return 格式化后的手机号
	 */
	public static String formatPhoneNumber(String phoneNumber) {
		// The slicing needs 11 characters, so it runs only after InputValidator accepts the
		// number. For example, 13812345678 gives 138 1234 5678, and anything rejected becomes "".
		if (InputValidator.isPhoneNumber(phoneNumber)) {
			phoneNumber = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " "
					+ phoneNumber.substring(7, 11);
		}
		else
			phoneNumber = "";

		return phoneNumber;
	}

	/**
	 * 格式化卡号
	 * 
	 * @param cardNum
	 * @return
	 */
	public static String formatCardNumber(String cardNum) {
		String cardNumStr = "";
		if (isEmptyString(cardNum)) {
			return cardNum;
		}
		// Spaces are removed first, so input that is already formatted gets regrouped: 123456789
		// gives 123 4567 89. Three characters or fewer come back unchanged, and empty input is
		// returned as given, which may be null.
		cardNum = cardNum.replaceAll(" ", "");
		int length = cardNum.length();

		if (length > 3 && length < 8) {
			cardNumStr = cardNum.substring(0, 3) + " " + cardNum.substring(3, length);
		}
		if (length > 7) {
			cardNumStr = cardNum.substring(0, 3) + " " + cardNum.substring(3, 7) + " " + cardNum.substring(7, length);
		}
		if (cardNumStr.length() > 0) {
			cardNum = cardNumStr;
		}

		return cardNum;
	}

	/**
	 * 格式化银行卡号
	 * 
	 * @param cardNum
	 * @return
	 */
	public static String formatBankCardNumber(String cardNum) {
		String cardNumStr = "";
		if (isEmptyString(cardNum)) {
			return cardNum;
		}
		// Groups the digits as 6, 8, then the rest: 1234567890123456789 gives 123456 78901234
		// 56789. Input of 7 to 14 characters is split after the sixth only, and 6 or fewer come
		// back unchanged.
		cardNum = cardNum.replaceAll(" ", "");
		int length = cardNum.length();

		if (length > 6 && length < 15) {
			cardNumStr = cardNum.substring(0, 6) + " " + cardNum.substring(6, length);
		}
		if (length > 14) {
			cardNumStr = cardNum.substring(0, 6) + " " + cardNum.substring(6, 14) + " " + cardNum.substring(14, length);
		}
		if (cardNumStr.length() > 0) {
			cardNum = cardNumStr;
		}

		return cardNum;
	}

	/***
	 * 将手机号转换为 155****xxxx 形式
	 * 
	 * @param phoneNumber
	 *            空或者不是手机号都返回空字符串
	 * @return 格式化后的手机号
	 */
	public static String maskPhoneNumber(final String phoneNumber) {
		if (isEmptyString(phoneNumber)) {
			return "";
		}

		if (InputValidator.isPhoneNumber(phoneNumber)) {
			// Keeps characters one to three and eight to eleven, so 13812345678 gives 138****5678.
			return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
		}
		else
			return "";

	}

	/**
	 * 规范化手机号码,不足11位返回空字符串
	 * @param phoneNumber
	 * @return
	 */
	public static String normalizePhoneNumber(String phoneNumber) {
		// The 11-character minimum is checked before separators are removed, so punctuation counts
		// toward it.
		if (isEmptyString(phoneNumber) || phoneNumber.length() < 11) {
			return "";
		}

		phoneNumber = phoneNumber.replaceAll("-", "");
		phoneNumber = phoneNumber.replaceAll(" ", "");
		phoneNumber = phoneNumber.replaceAll("\\(", "");
		phoneNumber = phoneNumber.replaceAll("\\)", "");
		// At most one country prefix is removed, tried as +86, then 86, then 0086, and after that
		// a single leading zero. For example, +86 (138) 1234-5678 becomes +8613812345678 and then
		// 13812345678.
		if (phoneNumber.startsWith("+86")) {
			phoneNumber = phoneNumber.substring(3);
		} else if (phoneNumber.startsWith("86")) {
			phoneNumber = phoneNumber.substring(2);
		} else if (phoneNumber.startsWith("0086")) {
			phoneNumber = phoneNumber.substring(4);
		}

		if (phoneNumber.startsWith("0")) {
			phoneNumber = phoneNumber.substring(1);
		}
		return phoneNumber;
	}
	
	/**
	 * 规范化手机号码,不检查长度,可以输入固定电话
	 * @param phoneNumber
	 * @return
	 */
	public static String normalizePhoneNumberLoose(String phoneNumber) {
		// Cleans the same way as normalizePhoneNumber but checks no length, so 010-1234567 becomes
		// 0101234567 and then 101234567.
		if (isEmptyString(phoneNumber) ) {
			return "";
		}

		phoneNumber = phoneNumber.replaceAll("-", "");
		phoneNumber = phoneNumber.replaceAll(" ", "");
		phoneNumber = phoneNumber.replaceAll("\\(", "");
		phoneNumber = phoneNumber.replaceAll("\\)", "");
		if (phoneNumber.startsWith("+86")) {
			phoneNumber = phoneNumber.substring(3);
		} else if (phoneNumber.startsWith("86")) {
			phoneNumber = phoneNumber.substring(2);
		} else if (phoneNumber.startsWith("0086")) {
			phoneNumber = phoneNumber.substring(4);
		}

		if (phoneNumber.startsWith("0")) {
			phoneNumber = phoneNumber.substring(1);
		}
		return phoneNumber;
	}
}
