/*
 * Binds a list of bank items to rows showing a logo, the bank name, a grey suspended state and a
 * tick for the selected code. Logos come first from BankCardCacheManager's bundled resources. When
 * a bank has none, the row's logo view is tagged and a LogoRequest is queued on an
 * ImageDownloader, which getView creates and starts on its first call. The downloader calls back
 * onLogoLoaded, which finds the still-tagged view inside the last parent seen by getView and sets
 * the bitmap, greyed when the bank is suspended. Call release to stop the downloader.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.domain.BankCardSuspend;
import com.zenbevio.secure.util.ImageDownloader;
import com.zenbevio.secure.util.ImageLoadListener;
import com.zenbevio.secure.util.ImageRequest;
import com.zenbevio.secure.util.SecureUtils;

import java.io.File;
import java.util.List;

/**
 * 开户银行适配器
 * 
 */
public final class BankCardAdapter extends BaseAdapter implements ImageLoadListener {
    public Context context;// 上下文

    public LayoutInflater inflater;// layout 解析器

    public List<BankCardItem> items;// 所有的item

    /**
     * Code of the row drawn with the selected icon; it is compared with TextUtils.equals, so a
     * null code matches only a null item code.
     */
    String selectedCode = "";

    int mode = 0;

    private final BankCardCacheManager cacheManager;

    private ImageDownloader logoLoader;// logo下载

    /**
     * Last list passed to getView; onLogoLoaded searches it by tag, so callbacks that arrive
     * before any getView are dropped.
     */
    private ViewGroup parent;// 记录当前的列表

    /**
     * 
     * @param items 开户银行List
     */
    public BankCardAdapter(Context context, List<BankCardItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
       
        cacheManager = BankCardCacheManager.get(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return getItemAt(position);

    }

    public BankCardItem getItemAt(int position) {
        // A null list yields null; an out-of-range position throws from List.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;

        // Created once per adapter and reused for all rows; release quits it.
        if (null == logoLoader) {
            logoLoader = new ImageDownloader(context);
            logoLoader.setListener(this);
            logoLoader.setCacheDir(new File(context.getCacheDir(), "banklogo").getAbsolutePath()
                    + "/");
            logoLoader.start();
        }

        ItemViewHolder holder;

        // 取得item view
        BankCardItem item = items.get(position);
        // New rows inflate the layout and keep their child views in an ItemViewHolder on the tag;
        // recycled rows reuse it, so every field below must be reset on each bind.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.ll_stand_bank_item, parent, false);

            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.logoView = (ImageView) convertView.findViewById(R.id.bank_logo);

            holder.nameView = (TextView) convertView.findViewById(R.id.bank_code);
            holder.selectView = (ImageView) convertView.findViewById(R.id.select_icon);

            holder.suspendLabel = (TextView) convertView.findViewById(R.id.bank_code_suspend);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getName());
        // Suspended banks show the label and grey text; the else branch restores both for recycled
        // rows.
        if (isSuspended(item)) {
            holder.suspendLabel.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(Color.GRAY);

        } else {
            holder.suspendLabel.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.ll_stand_darkgray));
        }

        // 图片资源从这里获取
        int logo = cacheManager.getLogoByCode(item.getCode());
        if (0 != logo) {
            // Clearing the tag means a download still pending for the row's previous bank no
            // longer finds this view and cannot overwrite the bundled logo.
            holder.logoView.setTag("");
            if (!isSuspended(item)) {
                holder.logoView.setBackgroundResource(logo);
            } else {

                // Suspended banks get a greyscaled drawable of the bundled logo instead of the
                // plain resource.
                Drawable drawable = context.getResources().getDrawable(logo);
                SecureUtils.applyGrayscale(drawable);
                holder.logoView.setBackgroundDrawable(drawable);

            }
        } else {
            // Removes any logo left on a recycled view until the download arrives.
            holder.logoView.setBackgroundResource(0);
            ImageView imgView = holder.logoView;
            String logoUrl = cacheManager.getLogoUrlByCode(item.getCode());
            String iconMd5 = item.icon_md5;
            String code = item.getCode();
            String tag = code + iconMd5;
            // The tag is the code plus the icon MD5; onLogoLoaded rebuilds it from the request's
            // bankCode and key to find this view.
            imgView.setTag(tag);
            logoLoader.submit(new LogoRequest(this, item, logoUrl));
        }
        if (TextUtils.equals(item.getCode(), selectedCode)) {
            holder.selectView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ll_stand_ic_selected));
        } else {
            holder.selectView.setBackgroundDrawable(null);
        }

        return convertView;

    }

    /**
     * 该银行是否是暂停服务
     */
    public static boolean isSuspended(BankCardItem item) {

        return BankCardSuspend.isSuspend(item.getCode(), item.getCardType()); // 卡类别，0:为借记卡(储蓄卡) 1:为信用卡
    }

    public final void setSelectedCode(String code) {
        selectedCode = code;
    }

    @Override
    public void onLogoLoaded(final ImageRequest request) {
        if (null != request.bitmap) {
           
            String tag = request.getKey();
            String bankCode = ((LogoRequest)request).bankCode;
            BankCardItem item = ((LogoRequest)request).item;
            if (null != parent) {
                    // A null result means no view in the list carries that tag any more, for
                    // example because the row was rebound to another bank, so the bitmap is not
                    // shown.
                    ImageView view = (ImageView) parent.findViewWithTag(bankCode + tag);
                    if (view != null) {
                        BitmapDrawable drawable = new BitmapDrawable(request.bitmap);
                        if (isSuspended(item)) {
                            SecureUtils.applyGrayscale(drawable);
                        }
                        view.setBackgroundDrawable(drawable);// 设置银行图标的bitmap
                    }
                }
            
        
        }

    }

    public final void release() {
        if (null != logoLoader) {
            logoLoader.quit();
        }

    }

}
