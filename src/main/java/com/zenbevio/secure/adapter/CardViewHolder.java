/*
 * Holds one card row's child views so that BankCardListAdapter can rebind recycled rows without
 * repeated findViewById calls.
 */
package com.zenbevio.secure.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CardViewHolder {
    RelativeLayout cardBg;

    /** 银行图标 */
    TextView bankIcon;

    /** 银行名称 */
    TextView bankName;

    /** 银行卡类型 */
    TextView cardType;

    /** 银行卡号 */
    TextView cardNo;

    /** 银行卡号掩码 */
    TextView cardNoMasked;

    /** 银行预留手机号 */
    TextView bindPhone;
    
    /**
     * Shows the agreement number, which also tags icon views and keys the cached logos.
     */
    TextView agreementNo;

    /** 过期标识 */
    ImageView expiredIcon;

}
