/*
 * Holds one bank card's details and payment inputs as a serializable bean. Most values, amounts
 * and dates included, are kept as strings, with no parsing or checks, and each field has a plain
 * getter and setter. copy() builds a second bean by moving every field across through those
 * accessors, so the two can be changed separately afterwards.
 */
package com.zenbevio.secure.domain;

import java.io.Serializable;

public class BankCard implements Serializable {

    /**
     * Fixed serial version. If the field set changes while this stays the same, older serialized
     * forms still load, with missing fields left at their defaults. Changing it makes those older
     * forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so a new bean reads 0 here until it is set.
     */
    private long id;

    /**
     * Stored apart from card_no and card_no_short. No accessor derives one from another, so the
     * caller must set each one.
     */
    private String bankcardno;

    private String card_no;

    private String card_no_short;

    private String bank_code;

    private String bank_name;

    private String card_type;

    private String user_id;

    private String bind_phone;

    /**
     * The amount is kept as text, and no numeric format is enforced here.
     */
    private String pay_money;

    private String agreementno;

    /**
     * Defaults to false. Its getter is named isIs_backup because the JavaBean rule adds the
     * is-prefix to boolean fields.
     */
    private boolean is_backup;

    private String credit_valid;

    private String credit_cv2_code;

    private String id_card;

    private String sms_code;

    private String pay_passwd;

    private String acctname;

    private String flag_vdate;

    private String pay_para;

    public String getBankcardno() {
	return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
	this.bankcardno = bankcardno;
    }

    /**
     * @return the acctname
     */
    public String getAcctname() {
	return acctname;
    }

    /**
     * @param acctname
     *            the acctname to set
     */
    public void setAcctname(String acctname) {
	this.acctname = acctname;
    }

    public String getFlag_vdate() {
	return flag_vdate;
    }

    public void setFlag_vdate(String flag_vdate) {
	this.flag_vdate = flag_vdate;
    }

    public String getPay_para() {
	return pay_para;
    }

    public void setPay_para(String pay_para) {
	this.pay_para = pay_para;
    }

    public String getSms_code() {
	return sms_code;
    }

    public void setSms_code(String sms_code) {
	this.sms_code = sms_code;
    }

    public long getId() {
	return id;
    }

    public void setId(long id) {
	this.id = id;
    }

    public String getCard_no() {
	return card_no;
    }

    public void setCard_no(String card_no) {
	this.card_no = card_no;
    }

    public String getCard_no_short() {
	return card_no_short;
    }

    public void setCard_no_short(String card_no_short) {
	this.card_no_short = card_no_short;
    }

    public String getBank_code() {
	return bank_code;
    }

    public void setBank_code(String bank_code) {
	this.bank_code = bank_code;
    }

    public String getBank_name() {
	return bank_name;
    }

    public void setBank_name(String bank_name) {
	this.bank_name = bank_name;
    }

    public String getCard_type() {
	return card_type;
    }

    public void setCard_type(String card_type) {
	this.card_type = card_type;
    }

    public String getUser_id() {
	return user_id;
    }

    public void setUser_id(String user_id) {
	this.user_id = user_id;
    }

    public String getBind_phone() {
	return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
	this.bind_phone = bind_phone;
    }

    public String getPay_money() {
	return pay_money;
    }

    public void setPay_money(String pay_money) {
	this.pay_money = pay_money;
    }

    public String getAgreementno() {
	return agreementno;
    }

    public void setAgreementno(String agreementno) {
	this.agreementno = agreementno;
    }

    public boolean isIs_backup() {
	return is_backup;
    }

    public void setIs_backup(boolean is_backup) {
	this.is_backup = is_backup;
    }

    public String getCredit_valid() {
	return credit_valid;
    }

    public void setCredit_valid(String credit_valid) {
	this.credit_valid = credit_valid;
    }

    public String getCredit_cv2_code() {
	return credit_cv2_code;
    }

    public void setCredit_cv2_code(String credit_cv2_code) {
	this.credit_cv2_code = credit_cv2_code;
    }

    public String getId_card() {
	return id_card;
    }

    public void setId_card(String id_card) {
	this.id_card = id_card;
    }

    public String getPay_passwd() {
	return pay_passwd;
    }

    public void setPay_passwd(String pay_passwd) {
	this.pay_passwd = pay_passwd;
    }

    /**
     * Creates a new bean and copies all twenty fields through the getters and setters. Any field
     * added to the class also needs a line here, or copies will leave it at its default (null, 0
     * or false) without any error.
     */
    public BankCard copy() {
	BankCard one = new BankCard();
	one.setId(getId());
	one.setBankcardno(getBankcardno());
	one.setCard_no(getCard_no());
	one.setCard_no_short(getCard_no_short());
	one.setBank_code(getBank_code());
	one.setBank_name(getBank_name());
	one.setCard_type(getCard_type());
	one.setUser_id(getUser_id());
	one.setBind_phone(getBind_phone());
	one.setPay_money(getPay_money());
	// The boolean goes through its is-prefixed getter, unlike the other fields.
	one.setIs_backup(isIs_backup());
	one.setCredit_valid(getCredit_valid());
	one.setCredit_cv2_code(getCredit_cv2_code());
	one.setAgreementno(getAgreementno());
	one.setId_card(getId_card());
	one.setSms_code(getSms_code());
	one.setPay_passwd(getPay_passwd());
	one.setAcctname(getAcctname());
	one.setFlag_vdate(getFlag_vdate());
	one.setPay_para(getPay_para());
	return one;
    }
}
