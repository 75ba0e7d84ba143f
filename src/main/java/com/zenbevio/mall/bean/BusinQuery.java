/*
 * Carries a code, supplier number and message, with an optional business code and configuration id
 * and values, built through one of four constructors or the setters.
 */
package com.zenbevio.mall.bean;

public class BusinQuery{
	
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors.
	 */
	String code;
	String supplierNum;
	String msg;
	String busiCode;
	String confId;
	String confValues;
	
	public BusinQuery(String code,String supplierNum,String msg){
		this.code = code;
		this.supplierNum = supplierNum;
		this.msg = msg;
	}
	
	public BusinQuery(String code,String supplierNum){
		this.code = code;
		this.supplierNum = supplierNum;
		// The two-argument form stores an empty message rather than null, so getMsg() returns ""
		// here but null after the no-argument constructor.
		this.msg = "";
	}
	
	public BusinQuery(){
		
	}

	public BusinQuery(String code, String supplierNum, String msg,
			String busiCode, String confId, String confValues) {
		this.code = code;
		this.supplierNum = supplierNum;
		this.msg = msg;
		this.busiCode = busiCode;
		this.confId = confId;
		this.confValues = confValues;
	}

	public String getBusiCode() {
		return busiCode;
	}

	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}

	public String getConfId() {
		return confId;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public String getConfValues() {
		return confValues;
	}

	public void setConfValues(String confValues) {
		this.confValues = confValues;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSupplierNum() {
		return supplierNum;
	}

	public void setSupplierNum(String supplierNum) {
		this.supplierNum = supplierNum;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "BusinQuery [code=" + code + ", supplierNum=" + supplierNum
				+ ", msg=" + msg + "]";
	}

	
}
