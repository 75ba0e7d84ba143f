/*
 * Static helpers for a payment SDK: empty and network checks, MD5 parameter signing, a network
 * error dialog, card and phone formatting and masking, drawable graying, month and year parsing,
 * literal replacement and single-character flag tests. Many helpers share isNullOrEmpty, which
 * also treats "NULL" in any case as empty; that rule decides which parameters signParams leaves
 * out of the signed text. signParams changes the JSONObject it is given and returns that same
 * object.
 */
package com.zenbevio.secure.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全SDK工具类.
 */
public final class SecureUtils {

    /**
     * NULL字符串.
     */
    private static final String NULL = "NULL";

    /**
     * 判断一个字符串是否为空.
     * 
     * @param value 字符串
     * @return 是否为空
     */
    public static boolean isNullOrEmpty(final String value) {
        // True for null, "" or "NULL" in any letter case; a string of spaces is not empty.
        return null == value || "".equals(value) || value.equalsIgnoreCase(NULL);
    }

    /**
     * 当前设备网络连接状态.
     * 
     * @param context 当前上下文
     * @return 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports connected; a null
        // connectivity manager would throw here.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (null != info && info.isConnected());
    }

    /**
     * 数据签名.
     * 
     * @param param 需要签名的参数
     * @param signKey 签名密钥
     * @return 签名后参数
     */
    public static JSONObject signParams(final JSONObject param, final String signKey) {
        // Null params give null. Otherwise values are URL-encoded, a fixed sign_type is added,
        // pairs are sorted by name ignoring case, non-empty ones are joined with &, sign_key comes
        // last and the string is MD5-hashed. Example: {b:"2", a:"x y"} with key K hashes
        // "a=x+y&b=2&sign_type=MD5&sign_key=K".
        if (null == param) {
            return null;
        }

        final List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        Iterator<String> it = param.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                // Each value is replaced in the caller's object by its UTF-8 URL-encoded form, so
                // both the signed text and the returned params carry encoded values; if encoding
                // fails, the old value stays.
                param.put(key, URLEncoder
                        .encode(JsonUtils.getStringValue(param, key), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            NameValuePair nvp = new BasicNameValuePair(key, JsonUtils.getStringValue(param, key));
            paramList.add(nvp);
        }
        paramList.add(new BasicNameValuePair("sign_type", "MD5"));
        // The sort is stable, so names that differ only in case keep their key-iteration order.
        Collections.sort(paramList, new ParamNameComparator());

        StringBuffer paramsBuffer = new StringBuffer();
        for (NameValuePair nvp : paramList) {
            String paramVal = nvp.getValue();
            // Empty or "NULL" values stay in param but are left out of the signed text.
            if (isNullOrEmpty(paramVal)) {
                continue;
            }

            paramsBuffer.append(nvp.getName());
            paramsBuffer.append("=");
            paramsBuffer.append(paramVal);
            paramsBuffer.append("&");
        }

        // The key ends the string with no trailing & and is never put into param.
        paramsBuffer.append("sign_key").append("=").append(signKey);

        HashUtils hasher = new HashUtils();
        String signStr = hasher.computeMd5(paramsBuffer.toString());
        try {
            // signature is added after hashing, so it is not part of the signed text.
            param.put("signature", signStr);
            param.put("sign_type", "MD5");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    /**
     * 弹出网络设置对话框.
     * 
     * @param context 当前上下文
     */
    public static void showNetworkErrorDialog(final Context context) {
        new AlertDialog.Builder(context).setTitle("网络错误")
                .setMessage("网络错误，请检查网络设置！")
                .setPositiveButton("设置网络", new SettingsClickListener(context))
                .setNegativeButton("取消", new CancelClickListener()).show();
    }
    
    /**
     * 将一个长字符串每隔4个字符加一个空格后返回.
     * 
     * @param value 需要格式化的字符串
     * @return 格式化之后的字符串
     */
    public static String formatWithSpaces(final String value) {
        String result = "";
        // Null, empty or "NULL" input is returned unchanged. Otherwise spaces are removed and
        // groups of four are joined by single spaces: "1234567890" becomes "1234 5678 90", with
        // the trailing space trimmed below.
        if (isNullOrEmpty(value)) {
            return value;
        }

        String temp = value.replaceAll(" ", "");
        int len = temp.length();
        for (int i = 0; i < len; i++) {
            if (0 == i % 4) {
                int end = i + 4;
                if (end > len) {
                    end = len;
                }

                result = result + temp.substring(i, end) + " ";
            }
        }

        if (result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * 将银行卡号格式化.
     * 
     * @param value 银行卡号
     * @return 格式化的银行卡号
     */
    public static String formatCardNumber(final String value) {
        final StringBuffer buffer = new StringBuffer();
        // value must not be null. After spaces are removed, the text splits as 6 + 8 + rest:
        // "6222021234567890123" becomes "622202 12345678 90123"; 7 to 14 characters split as 6 +
        // rest.
        String temp = value.replaceAll(" ", "");

        int len = temp.length();
        if (len > 14) {
            buffer.append(temp.substring(0, 6)).append(" ")
                  .append(temp.substring(6, 14)).append(" ")
                  .append(temp.substring(14));
        } else if (len > 6) {
            buffer.append(temp.substring(0, 6)).append(" ")
                  .append(temp.substring(6));
        } else {
            buffer.append(temp);
        }
        return buffer.toString();
    }

    /**
     * 为手机号加上3+4+4格式.
     * 
     * @param value 手机号
     * @return 格式化后的手机号
     */
    public static String formatPhoneNumber(final String value) {
        final StringBuffer buffer = new StringBuffer();
        // value must not be null. The text splits as 3 + 4 + rest: "13812345678" becomes "138 1234
        // 5678", and "13812" becomes "138 12".
        String temp = value.replaceAll(" ", "");

        int len = temp.length();
        if (len > 7) {
            buffer.append(temp.substring(0, 3)).append(" ")
                  .append(temp.substring(3, 7)).append(" ")
                  .append(temp.substring(7));
        } else if (len > 3) {
            buffer.append(temp.substring(0, 3)).append(" ").append(temp.substring(3));
        } else {
            buffer.append(temp);
        }
        return buffer.toString();
    }

    /**
     * 返回该字符串后面的4个字符.
     * 
     * @param value 字符串
     * @return 后四位字符
     */
    public static String getLastFourDigits(final String value) {
        String result = value;
        // Only text longer than four characters is cut: "12345" gives "2345", while null, "" and
        // "123" come back unchanged.
        if (!isNullOrEmpty(value) && value.length() > 4) {
            result = value.substring(value.length() - 4, value.length());
        }
        return result;
    }

    /**
     * 手机号中间4个数字变*号.
     * 
     * @param value 手机号
     * @return 处理后的手机号
     */
    public static String maskPhoneNumber(final String value) {
        if (isNullOrEmpty(value)) {
            return "";
        }

        // "13812345678" becomes "138****5678". Input that CardValidator rejects, or empty input,
        // gives ""; the fixed indexes need at least 11 characters.
        return CardValidator.isValidPhoneNumber(value) ? value.substring(0, 3) + "****"
                + value.substring(7, 11) : "";
    }

    /**
     * 灰度颜色矩阵.
     */
    private final static float[] GRAYSCALE_MATRIX = generateGrayscaleMatrix(136);

    /**
     * Generates a color matrix that sets R, G and B to the given constant value and keeps alpha.
     * 
     * @param brightnessBias the constant value for the R, G and B channels.
     * @return a color matrix that can be used with a
     *         {@link android.graphics.ColorMatrixColorFilter#ColorMatrixColorFilter(android.graphics
     *         .ColorMatrix)}
     */
    private static float[] generateGrayscaleMatrix(final int brightnessBias) {
        // ColorMatrix is a 4x5 row-major array: rows give R, G, B and A, and the fifth column is
        // an added offset. Zeroed RGB coefficients with the bias in offsets 4, 9 and 14 set every
        // pixel's R, G and B to that constant. So 136 turns all pixels gray 136, while m[18]
        // passes alpha through.
        float[] m = new float[20];

        m[0] = m[1] = m[2] = 0.0f;
        m[5] = m[6] = m[7] = 0.0f;
        m[10] = m[11] = m[12] = 0.0f;
        // keep alpha channel
        m[18] = 1.0f;
        m[4] = m[9] = m[14] = brightnessBias;

        return m;
    }

    /**
     * Grays out a drawable, useful when trying to indicate that an element is disabled.
     * 
     * @param d the drawable to gray-out.
     */
    public static void applyGrayscale(final Drawable d) {
        // mutate gives this drawable its own state, so the filter does not spread to drawables
        // sharing the same resource.
        d.mutate();

        ColorMatrix matrix = new ColorMatrix(GRAYSCALE_MATRIX);
        d.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * 解析年份（西元）.
     * 
     * @param time 时间描述
     * @param now 当前时间
     * @return 年（西元）
     */
    public static int parseYear(final String time, final Calendar now) {
        // Takes the four characters before the final one when the text contains 年: "12月2025年"
        // gives 2025. A missing marker, a non-number or too short a text falls back to now's year.
        int result = now.get(Calendar.YEAR);

        try {
            if (!isNullOrEmpty(time) && time.contains("年")) {
                result = Integer.parseInt(time.substring(time.length() - 5, time.length() - 1));
            }
        } catch (Exception e) {
            result = now.get(Calendar.YEAR);
        }

        return result;
    }

    /**
     * 解析月.
     * 
     * @param time 时间描述
     * @param now 当前时间
     * @return 月
     */
    public static int parseMonth(final String time, final Calendar now) {
        int result = now.get(Calendar.MONTH);

        try {
            if (!isNullOrEmpty(time) && time.contains("月")) {
                // Calendar months start at 0, so "12月2025年" gives 11; the fallback is now's month,
                // already 0-based.
                result = Integer.parseInt(time.substring(0, time.indexOf("月"))) - 1;
            }
        } catch (Exception e) {
            result = now.get(Calendar.MONTH);
        }

        return result;
    }

    /**
     * 返回用于支付的过期时间.
     * 
     * @param time 时间描述
     * @return 用于支付的过期时间
     */
    public static String getExpiryDate(final String time) {
        StringBuffer buffer = new StringBuffer();
        // Appends a two-digit year, then a zero-padded month: "3月2026年" gives "2603". Text without
        // both markers gives "". Nothing is caught, so text under three characters throws.
        if (!isNullOrEmpty(time) && time.contains("年") && time.contains("月")) {
            String year = time.substring(time.length() - 3, time.length() - 1);
            buffer.append(year);

            String month = time.substring(0, time.indexOf("月"));
            if (month.length() > 1) {
                buffer.append(month);
            } else {
                buffer.append("0").append(month);
            }
        }

        return buffer.toString();
    }

    /**
     * 将字符串中所有的<code>target</code>替换为<code>replacement</code>.
     * 
     * @param phrase
     *            原字符串
     * @param target
     *            被替换的内容
     * @param replacement
     *            替换后的内容
     * @return 替换后的字符串
     * @throws NullPointerException
     *             if either <code>target</code> or <code>replacement</code> is <code>null</code>
     */
    public static String replaceLiteral(final String phrase, final CharSequence target,
            final CharSequence replacement) {
        // A null target or replacement throws NullPointerException; a null phrase throws from
        // indexOf below.
        if (target == null) {
            throw new NullPointerException("target == null");
        }

        if (replacement == null) {
            throw new NullPointerException("replacement == null");
        }

        String targetString = target.toString();
        int index = phrase.indexOf(targetString, 0);
        if (index == -1) {
            return new String(phrase);
        }

        char[] baseArray = phrase.toCharArray();
        int baseLength = baseArray.length;
        String replacementString = replacement.toString();
        // An empty target inserts the replacement before every character and at the end: "ab" with
        // "-" gives "-a-b-".
        if (targetString.length() == 0) {
            StringBuilder buf = new StringBuilder((baseLength + 1) * replacementString.length()
                    + baseLength);
            buf.append(replacementString);
            for (int i = 0; i < baseLength; i++) {
                buf.append(baseArray[i]);
                buf.append(replacementString);
            }

            return new String(buf);
        } else {
            int piece = 0;
            StringBuilder buf = new StringBuilder(baseLength);
            // Copies the text before each match, then the replacement, and searches again after
            // the match, so matches never overlap: "aaa" with target "aa" and "X" gives "Xa".
            do {
                buf.append(baseArray, piece, index - piece).append(replacementString);
                piece = index + targetString.length();
                index = phrase.indexOf(targetString, piece);
            } while (index != -1);

            buf.append(baseArray, piece, baseLength - piece);
            return new String(buf);
        }
    }
    
    /**
     * 验证串的第1位是否为1.
     */
    public static boolean isSecondDigitOne(String supportSMS) {
        // Checks index 1, the second character: "0100" gives true; null, empty or one-character
        // input gives false.
        return !TextUtils.isEmpty(supportSMS) && supportSMS.length() >= 2 && supportSMS.charAt(1) == '1';
    }
    
    /**
     * 验证串的第5位是否为1，为空或长度不足时返回true.
     */
    public static boolean isSixthDigitOne(String support) {
        // Checks index 5 and gives true when the text is null, empty or shorter than six.
        return TextUtils.isEmpty(support) || support.length() < 6 || support.charAt(5) == '1';
    }

    /**
     * 验证串的第6位是否为1，为空或长度不足时返回true.
     */
    public static boolean isSeventhDigitOne(String support) {
        // Checks index 6 and gives true when the text is null, empty or shorter than seven.
        return TextUtils.isEmpty(support) || support.length() < 7 || support.charAt(6) == '1';
    }

    /**
     * 验证串的第7位是否为1.
     */
    public static boolean isEighthDigitOne(String support) {
        // Checks index 7 but gives false when the text is null, empty or shorter than eight.
        return !TextUtils.isEmpty(support) && support.length() >= 8 && support.charAt(7) == '1';
    }
}
