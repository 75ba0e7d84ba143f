/*
 * Describes one bank account bound to a user: bank, region codes, account name and type, default
 * flag and short account. It can also carry a list of further UserBank entries. getUserBanks is
 * the only accessor with logic: before returning the list, it sets five inherited properties
 * (offset, counts, sqlmode, rpcmode, countall) to null on each entry.
 */
package com.callatra.trader.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class UserBank extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String oid_userno;
	public String user_login;
	public String oid_account;
	public String oid_bankno;
	public String name_bank;
	public String oid_province;
	public String oid_city;
	public String oid_area;
	public String name_account;
	public String type_account;
	public String flag_default;
	/**
	 * The entries are UserBank beans themselves. getUserBanks resets properties only on this one
	 * level, not on lists nested inside those entries.
	 */
	public List<UserBank> userBanks;
	public String prcptcd;

	public String getPrcptcd() {
		return prcptcd;
	}

	public void setPrcptcd(String prcptcd) {
		this.prcptcd = prcptcd;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public String getOid_account() {
		return oid_account;
	}

	public void setOid_account(String oid_account) {
		this.oid_account = oid_account;
	}

	public String getOid_bankno() {
		return oid_bankno;
	}

	public void setOid_bankno(String oid_bankno) {
		this.oid_bankno = oid_bankno;
	}

	public String getName_bank() {
		return name_bank;
	}

	public void setName_bank(String name_bank) {
		this.name_bank = name_bank;
	}

	public String getOid_province() {
		return oid_province;
	}

	public void setOid_province(String oid_province) {
		this.oid_province = oid_province;
	}

	public String getOid_city() {
		return oid_city;
	}

	public void setOid_city(String oid_city) {
		this.oid_city = oid_city;
	}

	public String getOid_area() {
		return oid_area;
	}

	public void setOid_area(String oid_area) {
		this.oid_area = oid_area;
	}

	public String getName_account() {
		return name_account;
	}

	public void setName_account(String name_account) {
		this.name_account = name_account;
	}

	public String getType_account() {
		return type_account;
	}

	public void setType_account(String type_account) {
		this.type_account = type_account;
	}

	public String getFlag_default() {
		return flag_default;
	}

	public void setFlag_default(String flag_default) {
		this.flag_default = flag_default;
	}

	public List<UserBank> getUserBanks() {
		// A null list skips the loop and returns null, and an empty list comes back unchanged. The
		// reset changes the stored elements themselves, so every call repeats it, and any holder
		// of the same elements sees the nulls. A null element in the list throws
		// NullPointerException at the first setter call.
		if (null != userBanks) {
			for (BaseBean baseBean : userBanks) {
				baseBean.setOffset(null);
				baseBean.setCounts(null);
				baseBean.setSqlmode(null);
				baseBean.setRpcmode(null);
				baseBean.setCountall(null);
			}
		}
		return userBanks;
	}

	public void setUserBanks(List<UserBank> userBanks) {
		this.userBanks = userBanks;
	}

	public String short_account;

	public String getShort_account() {
		return short_account;
	}

	public void setShort_account(String short_account) {
		this.short_account = short_account;
	}

}
