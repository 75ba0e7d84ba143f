/*
 * Keeps a bank list, received as JSON, in SharedPreferences keyed by the request URL, and holds it
 * in memory for lookups by bank code, name and card type. checkNeedupdateCache is the entry point:
 * it parses the reply, stores it only when its version differs from the loaded one, then reloads
 * the stored copy into mBankCardList. Every lookup reads that one in-memory list, so nothing is
 * found until loadCache has run. The nested BankCardCacheList converts between JSON and the two
 * typed lists.
 */
package com.zenbevio.secure.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardCacheManager {

    /**
     * Static code-to-resource table read by getLogoByCode. A code that is not in it yields 0.
     */
    private static final Map<String, Integer> BankCardIconMap = new HashMap<String, Integer>();

    private static final String TAG = "BankCardCacheManager";

    private static final String SHAREDPREFERENCES_TAG = "BankCardCache";

    private static BankCardCacheManager me;

    private BankCardCacheList mBankCardList;

    private Context mContext = null;

    /**
     * Creates the single instance lazily under the class lock. The Context from the first call is
     * kept, and later arguments are ignored.
     */
    public static synchronized BankCardCacheManager get(Context context) {
	if (me == null) {
	    me = new BankCardCacheManager(context);
	}
	return me;
    }

    private BankCardCacheManager(Context context) {
	mContext = context;
    }

    /**
     * Example: with nothing loaded, the version reads "0.0". A reply with bank_version "2.1"
     * differs, so it is stored under url and then loaded. A reply without bank_version parses as
     * "0", which also differs and is stored. When the versions match, loadCache still reloads
     * whatever is stored for url. A null json does nothing.
     */
    public void checkNeedupdateCache(String url, JSONObject json) {
	if (json != null) {
	    BankCardCacheList suspendlist = BankCardCacheList.formJson(json);

	    if (!getCacheVersion().equals(suspendlist.bank_version)) {
		updateCache(url, suspendlist);
	    }

	    loadCache(url);
	}
    }

    /**
     * Also reports "0.0" when either list is missing or empty, so a half-empty cache never matches
     * a server version and is refreshed.
     */
    public String getCacheVersion() {
	if (mBankCardList != null) {
	    if (mBankCardList.debit_banklist == null
		    || mBankCardList.debit_banklist.isEmpty()
		    || mBankCardList.credit_banklist == null
		    || mBankCardList.credit_banklist.isEmpty()) {
		return "0.0";
	    } else {
		return mBankCardList.bank_version;
	    }
	}

	return "0.0";
    }

    /**
     * Returns the loaded list itself, not a copy, so callers that change it change the cache. A
     * new empty list is made only when nothing is loaded.
     */
    public List<BankCardItem> getCreditList() {
	return (mBankCardList != null) ? mBankCardList.credit_banklist
		: new ArrayList<BankCardItem>();
    }

    public List<BankCardItem> getDebitList() {
	return (mBankCardList != null) ? mBankCardList.debit_banklist
		: new ArrayList<BankCardItem>();
    }

    /**
     * Type "1" searches the credit list and "0" the debit list. Any other type, or no match,
     * returns null. The first item whose code equals bankcode wins.
     */
    public BankCardItem queryBankCardItem(String bankcode, String type) {
	List<BankCardItem> banklist = null;
	if (type.equals("1")) {
	    banklist = getCreditList();
	} else if (type.equals("0")) {
	    banklist = getDebitList();
	}

	if (banklist != null) {
	    for (int i = 0; i < banklist.size(); ++i) {
		BankCardItem bank = banklist.get(i);

		if (bank.bankcode.equals(bankcode)) {
		    return bank;
		}
	    }
	}

	return null;
    }

    public BankCardItem queryBankCardItemByName(String bankname, String type) {
	List<BankCardItem> banklist = null;
	if (type.equals("1")) {
	    banklist = getCreditList();
	} else if (type.equals("0")) {
	    banklist = getDebitList();
	}

	if (banklist != null) {
	    for (int i = 0; i < banklist.size(); ++i) {
		BankCardItem bank = banklist.get(i);

		if (bank.bankname.equals(bankname)) {
		    return bank;
		}
	    }
	}

	return null;
    }

    public int getLogoByCode(String bankcode) {
	return BankCardIconMap.containsKey(bankcode) ? BankCardIconMap
		.get(bankcode) : 0;
    }

    /**
     * Appends the code to url_download: "u/" and "B1" give "u/B1". Returns "" when nothing is
     * loaded.
     */
    public String getLogoUrlByCode(String bankcode) {
	return (mBankCardList != null) ? (mBankCardList.url_download + bankcode)
		: "";
    }

    /**
     * This and getBankPara delegate to the loaded list and fall back to "" when nothing is loaded.
     */
    public String getIconMD5(String bankcode, String type) {
	if (mBankCardList != null) {
	    return mBankCardList.getIconMD5(bankcode, type);
	}
	return "";
    }

    public String getBankPara(String bankcode, String type) {
	if (mBankCardList != null) {
	    return mBankCardList.getBankPara(bankcode, type);
	}
	return "";
    }

    // 根据键加载缓存的银行列表
    synchronized public void loadCache(String url) {
	SharedPreferences sp = mContext.getSharedPreferences(
		SHAREDPREFERENCES_TAG, Context.MODE_PRIVATE);
	// A missing key reads as "", which clears the in-memory list. Stored text that fails to parse
	// leaves the previous list in place.
	String result = sp.getString(url, "");

	if (TextUtils.isEmpty(result)) {
	    mBankCardList = null;
	} else {
	    JSONObject rspJson = null;
	    try {
		rspJson = new JSONObject(result);
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	    if (rspJson != null) {
		mBankCardList = BankCardCacheList.formJson(rspJson);
	    }
	}
    }

    /**
     * Writes synchronously with commit but leaves mBankCardList untouched, which is why
     * checkNeedupdateCache calls loadCache afterwards.
     */
    synchronized public void updateCache(String url, BankCardCacheList bankList) {
	SharedPreferences sp = mContext.getSharedPreferences(
		SHAREDPREFERENCES_TAG, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = sp.edit();
	String result = bankList.toJson();
	editor.putString(url, result).commit();
    }

    public static class BankCardCacheList {
	/**
	 * Starts at "0.0", matching getCacheVersion's empty value. formJson on a null object returns
	 * this default with both lists null.
	 */
	public String bank_version = "0.0";
	public List<BankCardItem> debit_banklist;
	public List<BankCardItem> credit_banklist;
	public String url_download;

	/**
	 * Missing arrays become empty lists. Each entry's card_type comes from the array that held it
	 * ("0" debit, "1" credit), since toJson does not write card_type. A JSONException stops
	 * parsing and returns what was filled so far.
	 */
	public static BankCardCacheList formJson(JSONObject jsonObject) {
	    BankCardCacheList data = new BankCardCacheList();
	    try {
		if (jsonObject != null) {
		    // Defaults to "0" here, not "0.0", when the key is absent.
		    data.bank_version = jsonObject.optString("bank_version", "0");

		    // 借记银行列表
		    data.debit_banklist = new ArrayList<BankCardItem>();
		    JSONArray debit_jsonarray = jsonObject
			    .optJSONArray("debit_banklist");
		    if (debit_jsonarray != null) {
			int len = debit_jsonarray.length();
			for (int i = 0; i < len; i++) {
			    JSONObject item_json = debit_jsonarray.getJSONObject(i);
			    BankCardItem item = new BankCardItem();
			    if (item_json != null) {
				item.bankcode = item_json.optString("bankcode", "");
				item.bankname = item_json.optString("bankname", "");
				item.icon_md5 = item_json.optString("icon_md5", "");
				item.bank_para = item_json.optString("bank_para",
					"");
				item.card_type = "0";
			    }
			    data.debit_banklist.add(item);
			}
		    }

		    // 信用卡银行列表
		    data.credit_banklist = new ArrayList<BankCardItem>();
		    JSONArray credit_jsonarray = jsonObject
			    .optJSONArray("credit_banklist");
		    if (credit_jsonarray != null) {
			int len = credit_jsonarray.length();
			for (int i = 0; i < len; i++) {
			    JSONObject item_json = credit_jsonarray.getJSONObject(i);
			    BankCardItem item = new BankCardItem();
			    if (item_json != null) {
				item.bankcode = item_json.optString("bankcode", "");
				item.bankname = item_json.optString("bankname", "");
				item.icon_md5 = item_json.optString("icon_md5", "");
				item.bank_para = item_json.optString("bank_para",
					"");
				item.card_type = "1";
			    }
			    data.credit_banklist.add(item);
			}
		    }

		    // 银行图标下载服务器地址
		    data.url_download = jsonObject.optString("url_download", "");
		}
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	    return data;
	}

	/**
	 * Writes both arrays even for a null list, as empty arrays, so a round trip through loadCache
	 * gives empty lists rather than null.
	 */
	public String toJson() {
	    JSONObject json = new JSONObject();
	    try {
		json.put("url_download", url_download);
		json.put("bank_version", bank_version);

		JSONArray jsonarray = new JSONArray();
		if (debit_banklist != null) {
		    for (int i = 0; i < debit_banklist.size(); i++) {
			BankCardItem item = debit_banklist.get(i);

			JSONObject item_json = new JSONObject();
			item_json.put("bankcode", item.bankcode);
			item_json.put("bankname", item.bankname);
			item_json.put("icon_md5", item.icon_md5);
			item_json.put("bank_para", item.bank_para);
			jsonarray.put(item_json);
		    }
		}
		json.put("debit_banklist", jsonarray);

		jsonarray = new JSONArray();
		if (credit_banklist != null) {
		    for (int i = 0; i < credit_banklist.size(); i++) {
			BankCardItem item = credit_banklist.get(i);

			JSONObject item_json = new JSONObject();
			item_json.put("bankcode", item.bankcode);
			item_json.put("bankname", item.bankname);
			item_json.put("icon_md5", item.icon_md5);
			item_json.put("bank_para", item.bank_para);
			jsonarray.put(item_json);
		    }
		}
		json.put("credit_banklist", jsonarray);
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	    return json.toString();
	}

	/**
	 * Matches on getCode(). An unknown type or code gives "".
	 */
	public String getIconMD5(String bankcode, String type) {
	    if (type.equals("1")) {
		if (credit_banklist != null) {
		    for (int i = 0; i < credit_banklist.size(); ++i) {
			BankCardItem bank = credit_banklist.get(i);

			if (bank.getCode().equals(bankcode)) {
			    return bank.icon_md5;
			}
		    }
		}
	    } else if (type.equals("0")) {
		if (debit_banklist != null) {
		    for (int i = 0; i < debit_banklist.size(); ++i) {
			BankCardItem bank = debit_banklist.get(i);

			if (bank.getCode().equals(bankcode)) {
			    return bank.icon_md5;
			}
		    }
		}
	    }
	    return "";
	}

	public String getBankPara(String bankcode, String type) {
	    if (type.equals("1")) {
		if (credit_banklist != null) {
		    for (int i = 0; i < credit_banklist.size(); ++i) {
			BankCardItem bank = credit_banklist.get(i);

			if (bank.getCode().equals(bankcode)) {
			    return bank.bank_para;
			}
		    }
		}
	    } else if (type.equals("0")) {
		if (debit_banklist != null) {
		    for (int i = 0; i < debit_banklist.size(); ++i) {
			BankCardItem bank = debit_banklist.get(i);

			if (bank.getCode().equals(bankcode)) {
			    return bank.bank_para;
			}
		    }
		}
	    }

	    return "";
	}
    }
}
