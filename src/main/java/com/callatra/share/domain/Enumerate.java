/*
 * Holds one name and value pair as two strings with plain accessors. Unlike the beans above, it is
 * not Serializable.
 */
package com.callatra.share.domain;

public class Enumerate{
	
	private String enumerate_name;
	private String enumerate_value;
	 
	public String getEnumerate_name() {
		return enumerate_name;
	}
	public void setEnumerate_name(String enumerateName) {
		enumerate_name = enumerateName;
	}
	public String getEnumerate_value() {
		return enumerate_value;
	}
	public void setEnumerate_value(String enumerateValue) {
		enumerate_value = enumerateValue;
	}
}
