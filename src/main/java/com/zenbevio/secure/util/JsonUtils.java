/*
 * Static org.json helpers. Parsing returns null instead of throwing; the getters and put accept a
 * null object or key; toJson converts a bean to JSON by reflection. The many methods with the same
 * signatures only delegate to parse, getString, put or toJson.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.domain.PayRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类：解析、取值、写值和对象转换（SDK与商城共用）。
 * 取值方法对空对象和缺少的键都返回空串。
 */
public final class JsonUtils {

	/**
	 * 解析JSON串，失败或为空时返回null（接受单引号）。
	 */
	public static JSONObject parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JSONObject parseJson(String json) {
		return parse(json);
	}

	public static JSONObject parseObject(String json) {
		return parse(json);
	}

	public static JSONObject toJsonObject(String json) {
		return parse(json);
	}

	/**
	 * 取字符串值，对象为空或键不存在时返回空串。
	 */
	public static String getString(JSONObject obj, String key) {
		if (obj == null || key == null) {
			return "";
		}
		// optString turns non-string values into their text, so a number 100 comes back as "100".
		return obj.optString(key, "");
	}

	public static String get(JSONObject obj, String key) {
		return getString(obj, key);
	}

	public static String getValue(JSONObject obj, String key) {
		return getString(obj, key);
	}

	public static String getStringValue(JSONObject obj, String key) {
		return getString(obj, key);
	}

	public static String getJsonString(JSONObject obj, String key) {
		return getString(obj, key);
	}

	/**
	 * 写入键值，对象为空时忽略。
	 */
	public static void put(JSONObject obj, String key, Object value) {
		if (obj == null || key == null) {
			return;
		}
		try {
			obj.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void putString(JSONObject obj, String key, Object value) {
		put(obj, key, value);
	}

	/**
	 * 按字段名把对象（如PayRequest、PayResult）转成JSON，空字段不写入。
	 */
	public static JSONObject toJson(Object bean) {
		if (bean instanceof JSONObject) {
			// A JSONObject is returned as the same instance, not a copy, so later puts change the
			// caller's object.
			return (JSONObject) bean;
		}
		JSONObject obj = new JSONObject();
		if (bean == null) {
			return obj;
		}
		// Walks from the bean's class up to, but not including, Object. Subclass fields come
		// first, so the has() check lets a subclass field win over a superclass field with the
		// same name.
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
						|| obj.has(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(bean);
					// Null fields are skipped, but primitives are boxed and always written, e.g.
					// PayRequest.pay_timestamp as 0.
					if (value != null) {
						obj.put(field.getName(), value);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}

	public static JSONObject fromPayRequest(PayRequest request) {
		return toJson(request);
	}

	public static String toJsonString(Object bean) {
		return toJson(bean).toString();
	}
}
