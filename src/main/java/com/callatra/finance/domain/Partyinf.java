/*
 * Holds one payment-network participant record: the participant and its type, the institutions it
 * belongs to, clearing and routing codes, contact details, validity and update stamps. Fields are
 * public, and each has a getter and setter that copies the value in or out without checks, so
 * direct field access and accessor calls see the same state. The comments mark some fields as key,
 * but nothing in the class enforces their presence or uniqueness.
 */
package com.callatra.finance.domain;

import com.callatra.share.domain.BaseBean;

public class Partyinf extends BaseBean {
	
	/**
	 * Serialization version constant; keep it fixed while stored or transmitted instances must
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/* 参与方代码(key): */
	public String prcptcd;
	
	/* 参与方类型(key): */
	public String prcpttp;
	
	/* 所属银行机构编号(key): */
	public String bkctgrycd;
	
	/* 发卡机构编码(key): */
	public String subdrtbkcd;
	
	/* 发卡机构法人(key): */
	public String sublglprsn;
	
	/* 法人编码(key): */
	public String hgrptcpt;
	
	/* 清算行行号(key): */
	public String barbkcd;
	
	/* 收单机构编号(key): */
	public String chrgbkcd;
	
	/* 联行号(key): */
	public String subccpccd;
	
	/* 地区码(key): */
	public String citycd;
	
	/* 参与方全称: */
	public String ptcptnm;
	
	/* 参与方名称: */
	public String ptcptshrtnm;
	
	/* 接入银行系统标志(key): */
	public String jntxsyssgn;
	
	/* 地址: */
	public String adr;
	
	/* 邮政编码: */
	public String pstcd;
	
	/* 联系电话: */
	public String tel;
	
	/* 电子邮箱: */
	public String email;
	
	/* 有效期至: */
	public String expdate;
	
	/* 备注: */
	public String rmkinf;
	
	/* 更新日期: */
	public String upddt;
	
	/* 更新时间: */
	public String updtm;
	
	/* 参与方信息(key): */
	public String mkinfo1;
	
	/* 验证机构（key):验证机构，即帐户开户行 */
	public String mkinfo2;

	
	/**
	 * The accessor pairs below map one to one onto the public fields: the getter returns the field
	 * and the setter overwrites it, null included.
	 */
	public String getPrcptcd() {
	return	prcptcd ;
	}
	public void setPrcptcd(String prcptcd) {
		this.prcptcd=prcptcd;
	}
	public String getPrcpttp() {
	return	prcpttp ;
	}
	public void setPrcpttp(String prcpttp) {
		this.prcpttp=prcpttp;
	}
	public String getBkctgrycd() {
	return	bkctgrycd ;
	}
	public void setBkctgrycd(String bkctgrycd) {
		this.bkctgrycd=bkctgrycd;
	}
	public String getSubdrtbkcd() {
	return	subdrtbkcd ;
	}
	public void setSubdrtbkcd(String subdrtbkcd) {
		this.subdrtbkcd=subdrtbkcd;
	}
	public String getSublglprsn() {
	return	sublglprsn ;
	}
	public void setSublglprsn(String sublglprsn) {
		this.sublglprsn=sublglprsn;
	}
	public String getHgrptcpt() {
	return	hgrptcpt ;
	}
	public void setHgrptcpt(String hgrptcpt) {
		this.hgrptcpt=hgrptcpt;
	}
	public String getBarbkcd() {
	return	barbkcd ;
	}
	public void setBarbkcd(String barbkcd) {
		this.barbkcd=barbkcd;
	}
	public String getChrgbkcd() {
	return	chrgbkcd ;
	}
	public void setChrgbkcd(String chrgbkcd) {
		this.chrgbkcd=chrgbkcd;
	}
	public String getSubccpccd() {
	return	subccpccd ;
	}
	public void setSubccpccd(String subccpccd) {
		this.subccpccd=subccpccd;
	}
	public String getCitycd() {
	return	citycd ;
	}
	public void setCitycd(String citycd) {
		this.citycd=citycd;
	}
	public String getPtcptnm() {
	return	ptcptnm ;
	}
	public void setPtcptnm(String ptcptnm) {
		this.ptcptnm=ptcptnm;
	}
	public String getPtcptshrtnm() {
	return	ptcptshrtnm ;
	}
	public void setPtcptshrtnm(String ptcptshrtnm) {
		this.ptcptshrtnm=ptcptshrtnm;
	}
	public String getJntxsyssgn() {
	return	jntxsyssgn ;
	}
	public void setJntxsyssgn(String jntxsyssgn) {
		this.jntxsyssgn=jntxsyssgn;
	}
	public String getAdr() {
	return	adr ;
	}
	public void setAdr(String adr) {
		this.adr=adr;
	}
	public String getPstcd() {
	return	pstcd ;
	}
	public void setPstcd(String pstcd) {
		this.pstcd=pstcd;
	}
	public String getTel() {
	return	tel ;
	}
	public void setTel(String tel) {
		this.tel=tel;
	}
	public String getEmail() {
	return	email ;
	}
	public void setEmail(String email) {
		this.email=email;
	}
	/**
	 * Returns the expiry exactly as stored, as text; comparing it against a date is left to the
	 * caller.
	 */
	public String getExpdate() {
	return	expdate ;
	}
	public void setExpdate(String expdate) {
		this.expdate=expdate;
	}
	public String getRmkinf() {
	return	rmkinf ;
	}
	public void setRmkinf(String rmkinf) {
		this.rmkinf=rmkinf;
	}
	/**
	 * Update date and time are kept in two separate fields, so a caller needing one timestamp must
	 * combine upddt and updtm.
	 */
	public String getUpddt() {
	return	upddt ;
	}
	public void setUpddt(String upddt) {
		this.upddt=upddt;
	}
	public String getUpdtm() {
	return	updtm ;
	}
	public void setUpdtm(String updtm) {
		this.updtm=updtm;
	}
	/**
	 * Both info fields are independent strings; setting one leaves the other untouched.
	 */
	public String getMkinfo1() {
	return	mkinfo1 ;
	}
	public void setMkinfo1(String mkinfo1) {
		this.mkinfo1=mkinfo1;
	}
	public String getMkinfo2() {
		return mkinfo2;
	}
	public void setMkinfo2(String mkinfo2) {
		this.mkinfo2 = mkinfo2;
	}
}
