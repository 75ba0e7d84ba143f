/*
 * Carries one outbound short message together with the order, business, app, product and goods
 * identifiers it relates to, the numbers involved, its content, send date, status and retry data.
 * Fields are public and their getters and setters only read or overwrite them, so both access
 * paths share one state. Counts, dates and the service selector are all strings, so callers must
 * parse them before doing arithmetic or comparisons.
 */
package com.callatra.msg.domain;

import com.callatra.share.domain.BaseBean;

public class MessageInner extends BaseBean {
	private static final long serialVersionUID = 1L;
	public String oid_order;
	public String oid_biz;
	public String oid_app;
	public String oid_product;
	public String oid_goodsitem;
	public String jno_svr;
	public String mb_reguser;
	public String mb_customer;
	public String mb_send;
	public String content_sms;
	public String dt_send;
	/**
	 * Status is free text; this class enforces no transitions between values.
	 */
	public String sta_sms;
	//重试次数
	public String num_sms;
	// 回调处理机1：sharelend.run.LandCallBack
	// 默认处理机 sharelend.run.ProcessCallBack
	public String oid_roper;
	// 自决回调下次发送日期
	public String dt_rsend;
	
	//生成者，1：正常短信，2：手工处理
	public String oid_oper;
	
	//短信服务：0：国都（缺省），1：中昌九州，2：手机天下
	public String ser_sms;
	
	
	/**
	 * Producer and service selector are plain strings; a value outside the documented codes is
	 * stored as given.
	 */
	public String getOid_oper() {
		return oid_oper;
	}
	public void setOid_oper(String oid_oper) {
		this.oid_oper = oid_oper;
	}
	public String getSer_sms() {
		return ser_sms;
	}
	public void setSer_sms(String ser_sms) {
		this.ser_sms = ser_sms;
	}
	public String getOid_order() {
		return oid_order;
	}
	public void setOid_order(String oid_order) {
		this.oid_order = oid_order;
	}
	public String getOid_biz() {
		return oid_biz;
	}
	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}
	public String getOid_app() {
		return oid_app;
	}
	public void setOid_app(String oid_app) {
		this.oid_app = oid_app;
	}
	public String getOid_product() {
		return oid_product;
	}
	public void setOid_product(String oid_product) {
		this.oid_product = oid_product;
	}
	public String getOid_goodsitem() {
		return oid_goodsitem;
	}
	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
	public String getJno_svr() {
		return jno_svr;
	}
	public void setJno_svr(String jno_svr) {
		this.jno_svr = jno_svr;
	}
	public String getMb_reguser() {
		return mb_reguser;
	}
	public void setMb_reguser(String mb_reguser) {
		this.mb_reguser = mb_reguser;
	}
	public String getMb_customer() {
		return mb_customer;
	}
	public void setMb_customer(String mb_customer) {
		this.mb_customer = mb_customer;
	}
	public String getMb_send() {
		return mb_send;
	}
	public void setMb_send(String mb_send) {
		this.mb_send = mb_send;
	}
	public String getContent_sms() {
		return content_sms;
	}
	public void setContent_sms(String content_sms) {
		this.content_sms = content_sms;
	}
	public String getDt_send() {
		return dt_send;
	}
	public void setDt_send(String dt_send) {
		this.dt_send = dt_send;
	}
	public String getSta_sms() {
		return sta_sms;
	}
	public void setSta_sms(String sta_sms) {
		this.sta_sms = sta_sms;
	}
	/**
	 * Retry count is kept as text, so incrementing it means parsing, adding and writing it back
	 * through the setter.
	 */
	public String getNum_sms() {
		return num_sms;
	}
	public void setNum_sms(String num_sms) {
		this.num_sms = num_sms;
	}
	public String getOid_roper() {
		return oid_roper;
	}
	public void setOid_roper(String oid_roper) {
		this.oid_roper = oid_roper;
	}
	/**
	 * dt_rsend is a separate field from dt_send, so setting a resend date leaves the original send
	 * date unchanged.
	 */
	public String getDt_rsend() {
		return dt_rsend;
	}
	public void setDt_rsend(String dt_rsend) {
		this.dt_rsend = dt_rsend;
	}
}
