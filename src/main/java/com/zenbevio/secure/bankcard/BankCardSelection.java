/*
 * Pairs a bank item, which may be null, with a space-free card number. Both pages use it as a
 * Handler message payload.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.domain.BankCardItem;

/**
 * 银行卡选中详情
 */
public final class BankCardSelection {
    public BankCardItem cardItem;

    public String cardNo;

    BankCardSelection(BankCardItem cardItem, String cardNo) {
        this.cardItem = cardItem;
        this.cardNo = cardNo;
    }
}
