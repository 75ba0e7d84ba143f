/*
 * Serializable holder for a merchant order. Each field has a setter but no getter, so the values
 * are read by converting the whole object, as BaseHelper.toJSONString does, not through accessors.
 */
package com.zenbevio.pay.utils;

import java.io.Serializable;

/**
 * 商户订单，由 BaseHelper.toJSONString 按字段名转成交给支付服务的订单JSON。
 */
public class PayOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null. A field that is never set stays empty, and by
     * BaseHelper.toJSONString's rule it is left out of the JSON.
     */
    private String busi_partner;

    private String no_order;

    private String dt_order;

    private String oid_partner;

    private String money_order;

    private String notify_url;

    private String name_goods;

    private String sign_type;

    /**
     * The caller sets sign like any other field; nothing in this class computes it.
     */
    private String sign;

    private String oid_userno;

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOid_userno(String oid_userno) {
        this.oid_userno = oid_userno;
    }
}
