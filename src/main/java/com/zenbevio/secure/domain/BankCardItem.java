/*
 * Serializable record for one bank entry in the cached list, with public fields, getters, and a
 * setter only for the parameter string.
 */
package com.zenbevio.secure.domain;

import java.io.Serializable;

public class BankCardItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bankcode;

    public String bankname;

    public String icon_md5;

    public String bank_para;

    /**
     * Set by the cache parser: "0" for debit entries, "1" for credit entries.
     */
    public String card_type;

    public String getBankPara() {
	return bank_para;
    }

    public void setBankPara(String para) {
	bank_para = para;
    }

    public String getCode() {
	return bankcode;
    }

    public String getName() {
	return bankname;
    }

    public String getIconMd5() {
	return icon_md5;
    }

    public String getCardType() {
	return card_type;
    }
}
