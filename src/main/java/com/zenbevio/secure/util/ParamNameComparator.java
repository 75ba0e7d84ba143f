/*
 * Orders NameValuePair objects by name, ignoring case, so signParams can sort parameters before
 * signing.
 */
package com.zenbevio.secure.util;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * 参数名比较器.
 */
final class ParamNameComparator implements Comparator {
    public final int compare(final Object arg0, final Object arg1) {
        NameValuePair nvpArg0 = (NameValuePair)arg0;
        NameValuePair nvpArg1 = (NameValuePair)arg1;
        // Any other argument type throws ClassCastException.
        return nvpArg0.getName().compareToIgnoreCase(nvpArg1.getName());
    }
}
