/*
 * Serializable payment record whose own fields are all strings, together with the retcode, retmsg
 * and transcode fields from ResponseBase. Every own field starts as an empty string, so an
 * instance that is never filled returns "" rather than null. The fields are public and also have
 * accessors, so code may set them either way.
 */
package com.zenbevio.mall.domain;

import java.io.Serializable;

public class GoodsOrderPayDetail extends ResponseBase implements Serializable {

	/**
	 * Explicit stream identifier; keeping it unchanged lets serialized instances be read back
	 * after compatible edits to the class.
	 */
	private static final long serialVersionUID = -1638979610155585687L;

	/**
	 * 订单生成时间
	 */
	public String dt_create = "";

	/**
	 * 商户订单描述
	 */
	public String memo_order = "";

	/**
	 * 订单金额
	 */
	public String money_order = "";

	/**
	 * 订单商品名称
	 */
	public String name_goods = "";

	/**
	 * 商户订单号
	 */
	public String oid_goodsorder = "";

	/**
	 * 用户编号
	 */
	public String oid_userno = "";

	/**
	 * 签名
	 */
	public String sign = "";

	/**
	 * 交易状态
	 */
	public String sta_goodsbill = "";

	/**
	 * 业务类型
	 */
	public String type_goodsbill = "";

	/**
	 * 用户类型
	 */
	public String type_user = "";

	public String getDt_create() {
		return dt_create;
	}

	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	public String getMemo_order() {
		return memo_order;
	}

	public void setMemo_order(String memo_order) {
		this.memo_order = memo_order;
	}

	/**
	 * The amount is held as text and is neither parsed nor range-checked here, so callers convert
	 * it themselves.
	 */
	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public String getOid_goodsorder() {
		return oid_goodsorder;
	}

	public void setOid_goodsorder(String oid_goodsorder) {
		this.oid_goodsorder = oid_goodsorder;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	/**
	 * These overrides only read and write the inherited retcode, retmsg and transcode fields
	 * directly, with no conversion or check.
	 */
	@Override
	public String getRetcode() {
		return retcode;
	}

	@Override
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	@Override
	public String getRetmsg() {
		return retmsg;
	}

	@Override
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	/**
	 * The sign value is only stored and returned; nothing in this class computes or verifies it.
	 */
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSta_goodsbill() {
		return sta_goodsbill;
	}

	public void setSta_goodsbill(String sta_goodsbill) {
		this.sta_goodsbill = sta_goodsbill;
	}

	@Override
	public String getTranscode() {
		return transcode;
	}

	@Override
	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}

	public String getType_goodsbill() {
		return type_goodsbill;
	}

	public void setType_goodsbill(String type_goodsbill) {
		this.type_goodsbill = type_goodsbill;
	}

	public String getType_user() {
		return type_user;
	}

	public void setType_user(String type_user) {
		this.type_user = type_user;
	}

}
