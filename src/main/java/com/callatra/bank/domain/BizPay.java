/*
 * Holds a flat set of private text fields, each reached only through a getter and setter that
 * store and return the value unchanged. There is no validation, conversion or derived value.
 * Several field names match those in BankBindInfo, such as card_bind, mobile_bind, date_exp and
 * cvn2_card. Neither class refers to the other, so moving values between them takes explicit
 * getter and setter calls.
 */
package com.callatra.bank.domain;

import com.callatra.share.domain.BaseBean;

public class BizPay extends BaseBean {

	/**
	 * Like BankBindInfo, this is fixed at 1. If instances are serialized, changing it makes
	 * streams written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String machine_id;
	private String bank_code;
	private String bank_name;
	private String type_card;
	private String verify_code;
	private String pay_pwd;
	private String oid_userno;
	private String id_no;
	/**
	 * dt_start and dt_end are independent. Nothing here requires both or checks their order.
	 */
	private String dt_start;
	private String dt_end;
	private String oid_billno;
	private String oid_goodsorder;
	private String oid_otherpay;
	private String sta_paybill;
	private String mod_paybill;
	private String dt_pay;
	/**
	 * money_pay and balance_pay are text. A caller must parse them before adding or comparing, and
	 * an unset value is null, not zero.
	 */
	private String money_pay;
	private String balance_pay;
	private String chn_pay;
	private String card_bind;
	private String mobile_bind;
	private String date_settle;
	private String simk_pay;
	private String imsi_pay;
	private String date_exp;
	private String cvn2_card;
	private String memo_pay;
	/**
	 * oid_refund and dt_refund are plain fields with no link to the payment fields. Setting them
	 * does not change sta_paybill or any other value.
	 */
	private String oid_refund;
	private String dt_refund;

	public String getMachine_id() {
		return machine_id;
	}

	public void setMachine_id(String machine_id) {
		this.machine_id = machine_id;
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

	public String getType_card() {
		return type_card;
	}

	public void setType_card(String type_card) {
		this.type_card = type_card;
	}

	public String getVerify_code() {
		return verify_code;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}

	public String getPay_pwd() {
		return pay_pwd;
	}

	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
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

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getOid_goodsorder() {
		return oid_goodsorder;
	}

	public void setOid_goodsorder(String oid_goodsorder) {
		this.oid_goodsorder = oid_goodsorder;
	}

	public String getOid_otherpay() {
		return oid_otherpay;
	}

	public void setOid_otherpay(String oid_otherpay) {
		this.oid_otherpay = oid_otherpay;
	}

	public String getSta_paybill() {
		return sta_paybill;
	}

	public void setSta_paybill(String sta_paybill) {
		this.sta_paybill = sta_paybill;
	}

	public String getMod_paybill() {
		return mod_paybill;
	}

	public void setMod_paybill(String mod_paybill) {
		this.mod_paybill = mod_paybill;
	}

	public String getDt_pay() {
		return dt_pay;
	}

	public void setDt_pay(String dt_pay) {
		this.dt_pay = dt_pay;
	}

	public String getMoney_pay() {
		return money_pay;
	}

	public void setMoney_pay(String money_pay) {
		this.money_pay = money_pay;
	}

	public String getBalance_pay() {
		return balance_pay;
	}

	public void setBalance_pay(String balance_pay) {
		this.balance_pay = balance_pay;
	}

	public String getChn_pay() {
		return chn_pay;
	}

	public void setChn_pay(String chn_pay) {
		this.chn_pay = chn_pay;
	}

	public String getCard_bind() {
		return card_bind;
	}

	public void setCard_bind(String card_bind) {
		this.card_bind = card_bind;
	}

	public String getMobile_bind() {
		return mobile_bind;
	}

	public void setMobile_bind(String mobile_bind) {
		this.mobile_bind = mobile_bind;
	}

	public String getDate_settle() {
		return date_settle;
	}

	public void setDate_settle(String date_settle) {
		this.date_settle = date_settle;
	}

	public String getSimk_pay() {
		return simk_pay;
	}

	public void setSimk_pay(String simk_pay) {
		this.simk_pay = simk_pay;
	}

	public String getImsi_pay() {
		return imsi_pay;
	}

	public void setImsi_pay(String imsi_pay) {
		this.imsi_pay = imsi_pay;
	}

	/**
	 * Accessors here are not in field order, which has no effect. Bean tools pair getters and
	 * setters by name, so getOid_refund and setOid_refund form the property oid_refund.
	 */
	public String getOid_refund() {
		return oid_refund;
	}

	public void setOid_refund(String oid_refund) {
		this.oid_refund = oid_refund;
	}

	public String getDt_refund() {
		return dt_refund;
	}

	public void setDt_refund(String dt_refund) {
		this.dt_refund = dt_refund;
	}

	public String getMemo_pay() {
		return memo_pay;
	}

	public void setMemo_pay(String memo_pay) {
		this.memo_pay = memo_pay;
	}

	public String getDate_exp() {
		return date_exp;
	}

	public void setDate_exp(String date_exp) {
		this.date_exp = date_exp;
	}

	public String getCvn2_card() {
		return cvn2_card;
	}

	/**
	 * Like every setter here, it overwrites the previous value, and passing null clears the field.
	 */
	public void setCvn2_card(String cvn2_card) {
		this.cvn2_card = cvn2_card;
	}

}
