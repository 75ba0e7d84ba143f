/*
 * Serializable result returned to the caller. It has no getters, so its fields are read by the
 * reflection in JsonUtils.toJson, which uses each field name as the JSON key and leaves null
 * fields out.
 */
package com.zenbevio.secure.domain;

import com.zenbevio.secure.util.PayResultCode;

import java.io.Serializable;

/**
 * 返回给调用方的支付结果（ResultHandler用JsonUtils.toJson按字段名转成JSON）。
 */
public class PayResult implements Serializable {

    /**
     * Static, so it never appears in the JSON.
     */
    private static final long serialVersionUID = 1L;

    private String ret_code;

    private String ret_msg;

    private String oid_partner;

    private String dt_order;

    private String no_order;

    private String money_order;

    private String result_pay;

    private String settle_date;

    private String info_order;

    private String oid_paybill;

    private String sign;

    private String sign_type;

    /**
     * Leaves every field null, so toJson of a fresh instance gives an empty JSON object until
     * setters fill it.
     */
    public PayResult() {
    }

    /**
     * Copies the code and message from the PayResultCode into ret_code and ret_msg and leaves the
     * order fields null for the caller to set.
     */
    public PayResult(PayResultCode code) {
        this(code.getCode(), code.getMessage());
    }

    public PayResult(String ret_code, String ret_msg) {
        this.ret_code = ret_code;
        this.ret_msg = ret_msg;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setResult_pay(String result_pay) {
        this.result_pay = result_pay;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }

    public void setOid_paybill(String oid_paybill) {
        this.oid_paybill = oid_paybill;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }
}
