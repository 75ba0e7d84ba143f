/*
 * Binds a user's bank cards to card-style rows with a logo, a truncated bank name, the card type,
 * full and masked numbers, the bound phone, the agreement number and an expiry badge. On first
 * use, getView obtains the BankCardCacheManager and starts an ImageDownloader. A logo comes from a
 * bundled resource when one exists, else from a per-adapter map keyed by agreement number. Failing
 * both, a CardLogoRequest is queued and the icon view is tagged with the agreement number.
 * onLogoLoaded stores each bitmap in that map and applies it to the tagged view in the last
 * parent; release stops the downloader and recycles the stored bitmaps.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardSuspend;
import com.zenbevio.secure.util.ImageDownloader;
import com.zenbevio.secure.util.ImageLoadListener;
import com.zenbevio.secure.util.ImageRequest;
import com.zenbevio.secure.util.SecureUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BankCardListAdapter extends BaseAdapter implements ImageLoadListener {

    private BankCardCacheManager cacheManager;

    public List<BankCard> cards;

    /**
     * Downloaded logos keyed by card agreement number; created lazily in getView or onLogoLoaded,
     * and emptied by release after each bitmap is recycled.
     */
    private Map<String, Bitmap> bitmapCache;

    private ImageDownloader logoLoader;// logo下载

    private ViewGroup parent;// 记录当前的列表

    public LayoutInflater inflater;

    public Context context;

    public BankCardListAdapter(Context context, List<BankCard> cards) {
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == cards ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return null == cards ? null : cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the card's own id; unlike getCount, this does not guard against a null list.
        return cards.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewParent) {

        this.parent = viewParent;

        if (null == cacheManager) {
            cacheManager = BankCardCacheManager.get(context.getApplicationContext());
        }

        if (null == logoLoader) {
            logoLoader = new ImageDownloader(context);
            logoLoader.setListener(this);
            logoLoader.setCacheDir(new File(context.getCacheDir(), "banklogo").getAbsolutePath()
                    + "/");
            logoLoader.start();
        }

        CardViewHolder holder;
        BankCard card = cards.get(position);
        if (view == null) {
            holder = new CardViewHolder();
            // Inflated without a parent, so the row root's layout attributes from XML are not
            // applied.
            view = inflater.inflate(R.layout.ll_stand_card_item, null);

            holder.cardBg = (RelativeLayout) view.findViewById(R.id.ll_stand_bank_card_bg);
            holder.bankIcon = (TextView) view.findViewById(R.id.ll_stand_bank_icon);
            holder.bankName = (TextView) view.findViewById(R.id.ll_stand_bank_name);
            holder.cardType = (TextView) view.findViewById(R.id.ll_stand_card_type);
            holder.cardNo = (TextView) view.findViewById(R.id.ll_stand_card_no);
            holder.cardNoMasked = (TextView) view.findViewById(R.id.ll_stand_card_no_interception);
            holder.bindPhone = (TextView) view.findViewById(R.id.ll_stand_bind_phone);
            holder.agreementNo = (TextView) view.findViewById(R.id.ll_stand_agreement_no);

            holder.expiredIcon = (ImageView) view.findViewById(R.id.ll_stand_gq);

            view.setTag(holder);
        } else {
            holder = (CardViewHolder) view.getTag();
        }

        String bankName = card.getBank_name();
        String cardType = card.getCard_type();// 借记卡还是信用卡
        String cardBindMobile = card.getBind_phone();
        String cardNoShow = card.getCard_no();
        String agreementno = card.getAgreementno();

        // Names longer than six characters are cut to their first six, so a name of 8 characters
        // loses its last 2; null or empty names are set as they are.
        if (!SecureUtils.isNullOrEmpty(bankName) && bankName.length() > 6) {
            bankName = bankName.substring(0, 6);
        }
        holder.bankName.setText(bankName);

        // 图片资源从这里获取
        int logo = cacheManager.getLogoByCode(card.getBank_code());
        if (0 != logo) {
            // An empty tag keeps a pending download for this recycled view's previous card from
            // replacing the bundled logo.
            holder.bankIcon.setTag("");
            holder.bankIcon.setBackgroundResource(logo);
        } else {
            holder.bankIcon.setBackgroundResource(0);
            TextView textView = holder.bankIcon;
            Bitmap temp;
            if (null == bitmapCache) {
                bitmapCache = new HashMap<String, Bitmap>();
            }

            String code = card.getBank_code();
            String iconCardType = card.getCard_type();
            String logoUrl = cacheManager.getLogoUrlByCode(code);
            String keyMD5 = cacheManager.getIconMD5(code, iconCardType);
            // The map is keyed by agreement number, so two cards of the same bank each get their
            // own entry and download.
            temp = getCachedBitmap(card.getAgreementno());
            // A recycled bitmap cannot be drawn, so it is treated as missing and downloaded again.
            if (null != temp && !temp.isRecycled()) {
                textView.setTag("");
                BitmapDrawable drawable = new BitmapDrawable(temp);
                textView.setBackgroundDrawable(drawable);
            } else {
                // This tag must match the key onLogoLoaded searches for, the agreement number.
                textView.setTag(card.getAgreementno());
                logoLoader.submit(new CardLogoRequest(this, card, logoUrl, keyMD5));
            }
        }

        // Only "1" selects the credit-card background; any other value, including null, gets the
        // debit background.
        if ("1".equals(cardType)) {
            holder.cardBg.setBackgroundResource(R.drawable.ll_stand_bg_bank_card);
        } else {
            holder.cardBg.setBackgroundResource(R.drawable.ll_stand_bg_bank_debit_card);
        }
        // Only "0" is labelled debit; every other value, null included, is labelled credit.
        cardType = "0".equals(cardType) ? "借记卡" : "信用卡";
        // 有效期
        String flag_vdate = card.getFlag_vdate();
        // Only the flag value "2" shows the expiry badge; the else branch hides it again on
        // recycled rows.
        if ("2".equals(flag_vdate)) {
            holder.expiredIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expiredIcon.setVisibility(View.GONE);
        }
        holder.cardType.setText(cardType);
        holder.cardNo.setText(cardNoShow);
        // The masked form keeps the fixed prefix and appends whatever getLastFourDigits returns
        // for the full number.
        holder.cardNoMasked.setText("**** **** **** " + SecureUtils.getLastFourDigits(cardNoShow));
        holder.bindPhone.setText(cardBindMobile);

        holder.agreementNo.setText(agreementno);

        return view;
    }

    /**
     * 该银行是否是暂停服务
     */
    public static boolean isSuspended(BankCard card) {

        return BankCardSuspend.isSuspend(card.getBank_code(), card.getCard_type()); // 卡类别，0:为借记卡(储蓄卡) 1:为信用卡
    }

    @Override
    public void onLogoLoaded(final ImageRequest request) {
        if (null != request.bitmap) {

            if (null == bitmapCache) {
                bitmapCache = new HashMap<String, Bitmap>();
            }

            String tag = request.getKey();
            String bankCode = ((CardLogoRequest) request).bankCode;
            BankCard card = ((CardLogoRequest) request).card;
            // Stored before the view lookup, so a row bound later, or scrolled back into view, is
            // served from the map without another download.
            bitmapCache.put(card.getAgreementno(), request.bitmap);

            if (null != parent) {
                View iconView = parent.findViewWithTag(card.getAgreementno());
                if (iconView != null) {
                    BitmapDrawable drawable = new BitmapDrawable(request.bitmap);
                    // Unlike BankCardAdapter, this adapter never greyscales logos, whether or not
                    // the bank is suspended.
                    iconView.setBackgroundDrawable(drawable);// 设置银行图标的bitmap
                }
            }
        }
    }

    public final void release() {
        if (null != logoLoader) {
            logoLoader.quit();
        }

        if (null != bitmapCache) {

            // Views still showing these bitmaps must not be redrawn after release, since recycled
            // bitmaps cannot be drawn.
            Iterator<Bitmap> iterator = bitmapCache.values().iterator();
            while (iterator.hasNext()) {
                Bitmap temp = iterator.next();

                if (!temp.isRecycled()) {
                    temp.recycle();
                }
            }

            bitmapCache.clear();
        }

    }

    /**
     * Returns null for unknown keys; the map must already exist, which getView ensures just before
     * calling this.
     */
    public final Bitmap getCachedBitmap(final String key) {
        return bitmapCache.get(key);
    }

}
