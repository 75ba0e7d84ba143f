/*
 * Serializable bean holding one bank's code, name, icon MD5 and parameter string. Access is
 * through plain getters and setters with no checks, so every field stays null until it is set.
 */
package com.callatra.secure.domain;

import java.io.Serializable;

/**
 * 银行详细信息
 *
 */
public class BankDetailInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after class
     * changes that Java serialization treats as compatible.
     */
    private static final long serialVersionUID = 1L;

    // 银行编号
    private String bankcode;

    // 银行名称
    private String bankname;

    // 银行图标MD5
    private String icon_md5;

    // 银行参数
    private String bank_para;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getIcon_md5() {
        return icon_md5;
    }

    public void setIcon_md5(String icon_md5) {
        this.icon_md5 = icon_md5;
    }

    public String getBank_para() {
        return bank_para;
    }

    public void setBank_para(String bank_para) {
        this.bank_para = bank_para;
    }

}
