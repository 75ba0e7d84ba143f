/*
 * Image request for one bank logo, fetched from logoUrl, always cacheable, and keyed by the item's
 * icon md5. BankCardBindPage queues it and compares bankCode plus this key with the logo view's
 * tag to decide whether the bitmap still belongs there.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.util.ImageRequest;

/**
 * 银行logo加载任务
 */
final class BankLogoTask extends ImageRequest {
    /**
     * 所属页面
     */
    final BasePage page;
    /**
     * 银行code
     */
    public String bankCode;
    /**
     * logo地址
     */
    public String logoUrl;
    /**
     * 图片Md5
     */
    public String iconMd5;
    /**
     * 银行卡数据类
     */
    public BankCardItem cardItem;

    /**
     * 构造方法
     */
    public BankLogoTask(BasePage basePage, BankCardItem item, String logoUrl) {
        super();
        this.page = basePage;
        this.cardItem = item;
        // bankCode and iconMd5 are copied from the item here, and the page's tag check uses these
        // copies.
        this.bankCode = item.bankcode;
        this.logoUrl = logoUrl;
        this.iconMd5 = item.icon_md5;
    }

    @Override
    public final boolean shouldCache() {
        return true;
    }

    /**
     * {@linkplain ImageRequest#getUrl()}
     */
    @Override
    public final String getUrl() {
        return logoUrl;
    }

    /**
     * {@linkplain ImageRequest#getKey()}
     */
    @Override
    public final String getKey() {
        return iconMd5;
    }
}
