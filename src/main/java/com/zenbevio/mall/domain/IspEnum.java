/*
 * Maps each ISP name to its business code. getBusicode scans the three constants for an exact,
 * case-sensitive name match and returns null when nothing matches, including for a null argument.
 */
package com.zenbevio.mall.domain;

public enum IspEnum {
	
	DIAN_XIN("电信", "phonevalue_dx"), 

	YI_DONG("移动", "phonevalue_yd"), 
	
	LIAN_TONG("联通", "phonevalue_lt") ;
	
	private IspEnum(String name, String busicode) {
		this.name = name;
		this.busicode = busicode;
	}
	
	public final String name;
	
	public final String busicode;
	
	/**
	 * 根据ISP获取业务码
	 */
	public static String getBusicode(String ispName) {
		for (IspEnum ie : IspEnum.values()) {
			if (ie.name.equals(ispName)) {
				return ie.busicode;
			}
		}
		
		return null;
	}
	
}
