/*
 * Lazily created process-wide singleton that reads device identifiers and the network type from
 * system services. Missing values and failed lookups become empty strings. getDeviceId caches its
 * first answer, so later calls return the same id for the life of the instance.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息（请求公共字段 imei/imsi/machine_id/mac/net_type）。
 * 取不到的值为空串；设备号取不到时依次用 ANDROID_ID、本次运行生成的UUID。
 */
public final class DeviceInfo {

	private static DeviceInfo instance;

	private final Context context;

	private String deviceId;

	private DeviceInfo(Context context) {
		// Keeps the application context, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getImei() {
		try {
			String imei = telephony().getDeviceId();
			return imei != null ? imei : "";
		} catch (Exception e) {
			// 无 READ_PHONE_STATE 权限或无电话功能
			return "";
		}
	}

	public String getImsi() {
		try {
			String imsi = telephony().getSubscriberId();
			return imsi != null ? imsi : "";
		} catch (Exception e) {
			return "";
		}
	}

	public String getDeviceId() {
		// Fallback order is IMEI, then ANDROID_ID, then a random UUID. The result is cached only
		// in memory, so a UUID-based id changes when the process restarts.
		if (deviceId == null) {
			String id = getImei();
			if (TextUtils.isEmpty(id)) {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
			}
			deviceId = id;
		}
		return deviceId;
	}

	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Each step checks for null, so a missing Wi-Fi service or missing connection info
			// yields an empty string.
			WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
			String mac = info != null ? info.getMacAddress() : null;
			return mac != null ? mac : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 当前网络类型名，如 WIFI、MOBILE；无网络时为空串。
	 */
	public String getNetType() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null ? info.getTypeName() : "";
	}
}
