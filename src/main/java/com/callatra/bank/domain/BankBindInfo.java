/*
 * Holds the fields of one record, a nested list of further records of the same type, and a
 * BankList reference. Every instance field is private, so access goes only through the getters and
 * setters, which store and return values unchanged. All fields are strings except three:
 * no_agreement, which is a primitive long, and the two reference fields. No method validates,
 * converts or derives anything.
 */
package com.callatra.bank.domain;

import com.callatra.secure.domain.BankList;
import com.callatra.share.domain.BaseBean;

import java.util.List;

public class BankBindInfo extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String user_login;
	private String oid_userno;

	private String chn_bind;
	private String biz_bind;
	private String mobile_bind;
	private String flag_default;
	private String id_type;
	private String id_no;
	private String card_bind;
	private String type_card;
	private String bank_card;
	private String date_exp;
	private String cvn2_card;
	private String sta_bind;
	private String date_bind;
	private String simk_bind;
	private String imsi_bind;
	private String memo_bind;
	private String dt_start;
	private String dt_end;
	private String name_bank;
	/**
	 * As a primitive long, this field reads 0 until set and is never null, so a caller cannot tell
	 * an unset value from a real 0. It is the only numeric field, so text from elsewhere must be
	 * parsed before calling setNo_agreement.
	 */
	private long no_agreement;
	private String no_bind;// 签约绑定协议号
	/**
	 * Holds records of this same type and starts null. The setter keeps the caller's list
	 * reference rather than a copy.
	 */
	private List<BankBindInfo> bankBindInfos;
	/**
	 * This class only stores and returns the reference. It reads nothing from the object.
	 */
	private BankList bank_list;
	private String flag_kyc;
	private String verify_code;
	private String bank_version;

	public String getVerify_code() {
		return verify_code;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}

	/**
	 * Returns the stored list itself, so changes made through the result alter this object's
	 * contents.
	 */
	public List<BankBindInfo> getBankBindInfos() {
		return bankBindInfos;
	}

	public void setBankBindInfos(List<BankBindInfo> bankBindInfos) {
		this.bankBindInfos = bankBindInfos;
	}

	public String getDt_start() {
		return dt_start;
	}

	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	public String getDt_end() {
		return dt_end;
	}

	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

	public String getName_bank() {
		return name_bank;
	}

	public void setName_bank(String name_bank) {
		this.name_bank = name_bank;
	}

	public long getNo_agreement() {
		return no_agreement;
	}

	public void setNo_agreement(long no_agreement) {
		this.no_agreement = no_agreement;
	}

	public String getNo_bind() {
		return no_bind;
	}

	public void setNo_bind(String no_bind) {
		this.no_bind = no_bind;
	}

	public String getChn_bind() {
		return chn_bind;
	}

	public void setChn_bind(String chn_bind) {
		this.chn_bind = chn_bind;
	}

	public String getBiz_bind() {
		return biz_bind;
	}

	public void setBiz_bind(String biz_bind) {
		this.biz_bind = biz_bind;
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

	public String getMobile_bind() {
		return mobile_bind;
	}

	public void setMobile_bind(String mobile_bind) {
		this.mobile_bind = mobile_bind;
	}

	public String getFlag_default() {
		return flag_default;
	}

	public void setFlag_default(String flag_default) {
		this.flag_default = flag_default;
	}

	public String getCard_bind() {
		return card_bind;
	}

	public void setCard_bind(String card_bind) {
		this.card_bind = card_bind;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getType_card() {
		return type_card;
	}

	public void setType_card(String type_card) {
		this.type_card = type_card;
	}

	public String getBank_card() {
		return bank_card;
	}

	public void setBank_card(String bank_card) {
		this.bank_card = bank_card;
	}

	public String getDate_exp() {
		return date_exp;
	}

	public void setDate_exp(String date_exp) {
		this.date_exp = date_exp;
	}

	/**
	 * Bean introspection lowers only the first letter of the accessor suffix. getCvn2_card and
	 * setCvn2_card therefore pair into one property named cvn2_card, matching the field name.
	 */
	public String getCvn2_card() {
		return cvn2_card;
	}

	public void setCvn2_card(String cvn2_card) {
		this.cvn2_card = cvn2_card;
	}

	public String getSta_bind() {
		return sta_bind;
	}

	public void setSta_bind(String sta_bind) {
		this.sta_bind = sta_bind;
	}

	public String getDate_bind() {
		return date_bind;
	}

	public void setDate_bind(String date_bind) {
		this.date_bind = date_bind;
	}

	public String getSimk_bind() {
		return simk_bind;
	}

	public void setSimk_bind(String simk_bind) {
		this.simk_bind = simk_bind;
	}

	public String getImsi_bind() {
		return imsi_bind;
	}

	public void setImsi_bind(String imsi_bind) {
		this.imsi_bind = imsi_bind;
	}

	public String getMemo_bind() {
		return memo_bind;
	}

	public void setMemo_bind(String memo_bind) {
		this.memo_bind = memo_bind;
	}

	/**
	 * Returns the same BankList instance that was set, or null if none was, so any change to that
	 * object is shared with every holder of it.
	 */
	public BankList getBank_list() {
		return bank_list;
	}

	public void setBank_list(BankList bank_list) {
		this.bank_list = bank_list;
	}

	public String getFlag_kyc() {
		return flag_kyc;
	}

	public void setFlag_kyc(String flag_kyc) {
		this.flag_kyc = flag_kyc;
	}

	public String getBank_version() {
		return bank_version;
	}

	/**
	 * bank_version is stored as given. Nothing here compares, orders or checks the format of
	 * version strings.
	 */
	public void setBank_version(String bank_version) {
		this.bank_version = bank_version;
	}
}
