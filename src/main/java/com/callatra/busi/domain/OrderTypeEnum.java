/*
 * Maps each order type to a numeric code string and a display name, and looks up the name for a
 * given code.
 */
package com.callatra.busi.domain;

/**
 * 订单类型
 * */
public enum OrderTypeEnum {
	
	TYPE_PHONE_FAST_CHARGE ("0","快充"),
	TYPE_GAME_CARD ("1","点卡"),
	TYPE_QB ("2","Q币充值"),
	TYPE_PHONE_SLOW_CHARGE ("3","慢充"),
	TYPE_PHONE_FOREVER_SERVICE ("4","永不停机"),
	TYPE_PHONE_TIMER_CHARGE ("5","定时充值"),
	TYPE_LOTT_DOUBLE_COLOR ("6","福彩双色球"),
	TYPE_LOTT_3D ("7","福彩3D"),
	TYPE_LOTT_SPORTS_BIG ("8","体彩大乐透"),
	TYPE_VELO ("9","优惠券");
		
	public final String code;
	public final String msg;
	
	private OrderTypeEnum(String code,String msg){
		this.code = code;
		this.msg = msg;
	}

	public final String getCode() {
		return code;
	}

	public final String getMsg() {
		return msg;
	}

	/**根据类型的code得到类型的名称
	 * @param code
	 * @return
	 */
	public static String getNameByCode(String code) {
		// Scans all constants in order. The codes are unique, so at most one matches. For example
		// "3" returns the name of TYPE_PHONE_SLOW_CHARGE, while an unknown or null code returns an
		// empty string.
		for (OrderTypeEnum ote : OrderTypeEnum.values()) {
			if (ote.getCode().equals(code)) {
				return ote.getMsg();
			}
		}
		return "";
	}

}
