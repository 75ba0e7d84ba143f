/*
 * Serializable holder for a merchant's order fields, filled through setters and turned into the
 * request JSON by reflection. JsonUtils.toJson uses each field name as the JSON key, so every
 * field name here is a key in the request, and renaming a field changes the request.
 */
package com.zenbevio.secure.domain;

import java.io.Serializable;

/**
 * 商户支付请求（PayBinder按调用方订单JSON填写；JsonUtils.toJson按字段名转成6001请求）。
 */
public class PayRequest implements Serializable {

    /**
     * Static, so toJson skips it; a fixed value lets serialized instances be read back as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String partner_sign_type;

    private String partner_sign;

    private String oid_partner;

    private String busi_partner;

    private String no_order;

    private String dt_order;

    private String name_goods;

    private String money_order;

    private String info_order;

    private String notify_url;

    private String oid_userno;

    private String valid_order;

    private String id_type;

    private String id_no;

    private String acct_name;

    private String flag_modify;

    private String user_id;

    /** 收到订单时的 elapsedRealtime，用于支付超时判断 */
    private long pay_timestamp;

    /**
     * Setters store values as given, with no trimming or checks; null fields are left out of the
     * JSON, while an empty string is written as an empty value.
     */
    public void setPartner_sign_type(String partner_sign_type) {
        this.partner_sign_type = partner_sign_type;
    }

    public void setPartner_sign(String partner_sign) {
        this.partner_sign = partner_sign;
    }

    /**
     * Only some fields have getters; the others are reached by the reflection in JsonUtils.toJson.
     */
    public String getOid_partner() {
        return oid_partner;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOid_userno(String oid_userno) {
        this.oid_userno = oid_userno;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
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

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getFlag_modify() {
        return flag_modify;
    }

    public void setFlag_modify(String flag_modify) {
        this.flag_modify = flag_modify;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getPay_timestamp() {
        return pay_timestamp;
    }

    /**
     * pay_timestamp is a primitive long, so toJson always writes it, as 0 when it was never set,
     * unlike the String fields.
     */
    public void setPay_timestamp(long pay_timestamp) {
        this.pay_timestamp = pay_timestamp;
    }
}
