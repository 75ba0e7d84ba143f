/*
 * Carries one bank item's logo download for BankCardAdapter, with its URL, caching always
 * requested, and the item's icon MD5 as its key.
 */
package com.zenbevio.secure.adapter;

import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.util.ImageRequest;

final class LogoRequest extends ImageRequest {

    final BankCardAdapter adapter;

    public String bankCode;

    public String logoUrl;

    public BankCardItem item;

    public String iconMd5;

    public LogoRequest(final BankCardAdapter adapter, final BankCardItem item, final String logoUrl) {
        this.adapter = adapter;
        this.item = item;
        // bankCode plus getKey forms the tag onLogoLoaded searches for, in the same code-plus-MD5
        // form that getView sets.
        this.bankCode = item.bankcode;
        this.logoUrl = logoUrl;
        this.iconMd5 = item.icon_md5;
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
