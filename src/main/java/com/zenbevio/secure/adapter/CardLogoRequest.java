/*
 * Carries one card's logo download for BankCardListAdapter: the logo URL, a cache flag that is
 * always true, and the icon MD5 from BankCardCacheManager as its key.
 */
package com.zenbevio.secure.adapter;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.ImageRequest;

final class CardLogoRequest extends ImageRequest {
    final BankCardListAdapter adapter;

    public String bankCode;

    public String logoUrl;

    public BankCard card;

    public String iconMd5;

    public CardLogoRequest(final BankCardListAdapter adapter, final BankCard card, final String logoUrl,
            final String iconMd5) {
        this.adapter = adapter;
        this.card = card;
        // onLogoLoaded matches views by the card's agreement number, not by bankCode or by this
        // key.
        this.bankCode = card.getBank_code();
        this.logoUrl = logoUrl;
        this.iconMd5 = iconMd5;
    }

    @Override
    public boolean shouldCache() {
        return true;
    }

    @Override
    public String getUrl() {
        return logoUrl;
    }

    @Override
    public String getKey() {
        return iconMd5;
    }

}
