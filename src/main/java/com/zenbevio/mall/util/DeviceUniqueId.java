/*
 * Builds device identifiers from Android system services. getInstance lazily creates one shared
 * instance from the first Context it is passed, and later calls ignore their argument. getDeviceId
 * falls back to InstallationId. getUniqueId joins the telephony ids, or else uses the Wi-Fi MAC or
 * getDeviceId, and hashes the result into a UUID.
 */
package com.zenbevio.mall.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Description: 获取设备的唯一标识
 * 
 */
public final class DeviceUniqueId {

	private static DeviceUniqueId instance;

	private final TelephonyManager telephonyManager;
	private final WifiManager wifiManager;

	private Context context;

	private DeviceUniqueId(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
	}

	public static DeviceUniqueId getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceUniqueId(context);
		}
		return instance;
	}

	/**
	 * 获取IMEI序列号
	 * 
	 * @return deviceId
	 */
	public final String getDeviceId() {
		// Uses the InstallationId value whenever the telephony id is null or empty, including when
		// no TelephonyManager is available.
		String deviceId = (telephonyManager != null) ? telephonyManager.getDeviceId() : null;
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = InstallationId.getInstallationId(context);
		}
		return deviceId;
	}

	/**
	 * 获取SIM卡序列号
	 * 
	 * @return subscriberId
	 */
	public final String getSubscriberId() {
		return (telephonyManager != null) ? telephonyManager.getSubscriberId() : null;
	}

	/**
	 * 产生独有的UUID
	 * 
	 * @return uuid
	 */
	public final String getUniqueId() {
		String deviceId = null;
		String subscriberId = null;
		if (telephonyManager != null) {
			deviceId = telephonyManager.getDeviceId();
			subscriberId = telephonyManager.getSubscriberId();
		}
		String strId = "";
		strId += ((CommonUtils.isEmptyString(deviceId)) ? "" : deviceId);
		strId += ((CommonUtils.isEmptyString(subscriberId)) ? "" : subscriberId);
		// The MAC address is read only when both telephony ids are empty.
		if (CommonUtils.isEmptyString(strId) && wifiManager != null) {
			strId = wifiManager.getConnectionInfo().getMacAddress();
		}
		if (CommonUtils.isEmptyString(strId)) {
			strId = getDeviceId();
		}
		// Both UUID halves derive only from the 32-bit hashCode of strId, so inputs with equal
		// hash codes give equal UUIDs.
		UUID uuid = new UUID(strId.hashCode(), ((long) strId.hashCode() << 32)
				| strId.hashCode());
		String id = uuid.toString();
		System.out.println("uniqueId:" + id);
		return id;
	}

}
