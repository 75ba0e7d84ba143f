/*
 * Holds, in static fields shared across the process, the bank codes whose debit or credit cards
 * are suspended. init fills both lists from a JSON reply, replacing earlier ones, and isSuspend
 * checks a code against the list for its card type.
 */
package com.zenbevio.secure.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardSuspend {
    public static List<String> debit_suspend_banklist;
    public static List<String> credit_suspend_banklist;
    public static String memo;

    /**
     * A null object leaves the earlier lists as they were.
     */
    public static void init(JSONObject jsonObject) {
	try {
	    if (jsonObject != null) {
		JSONArray debit_jsonarray = jsonObject
			.optJSONArray("debit_suspend_banklist");
		JSONArray credit_jsonarray = jsonObject
			.optJSONArray("credit_suspend_banklist");

		debit_suspend_banklist = new ArrayList<String>();
		if (debit_jsonarray != null) {
		    int len = debit_jsonarray.length();
		    for (int i = 0; i < len; i++) {
			debit_suspend_banklist.add(debit_jsonarray.getString(i));
		    }
		}

		credit_suspend_banklist = new ArrayList<String>();
		if (credit_jsonarray != null) {
		    int len = credit_jsonarray.length();
		    for (int i = 0; i < len; i++) {
			credit_suspend_banklist.add(credit_jsonarray
				.getString(i));
		    }
		}
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Returns false before init has run, when the lists are null, and for types other than "0" or
     * "1". Codes match by exact string equality.
     */
    public static boolean isSuspend(String bankcode, String type) {
	if (type.equals("0"))
	    return (debit_suspend_banklist != null)
		    && (debit_suspend_banklist.indexOf(bankcode) != -1);
	else if (type.equals("1"))
	    return (credit_suspend_banklist != null)
		    && (credit_suspend_banklist.indexOf(bankcode) != -1);

	return false;
    }
}
