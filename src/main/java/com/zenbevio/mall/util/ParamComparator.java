/*
 * Orders NameValuePair objects by name ignoring case, so signParams joins the parameters in a
 * fixed order before hashing.
 */
package com.zenbevio.mall.util;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * 
 * 〈param比较器〉
 * 
 */
final class ParamComparator implements Comparator {
	@Override
	public final int compare(Object lhs, Object rhs) {
		NameValuePair lname = (NameValuePair) lhs;
		NameValuePair rname = (NameValuePair) rhs;
		return lname.getName().compareToIgnoreCase(rname.getName());
	}
}
