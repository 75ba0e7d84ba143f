package com.zenbevio.secure.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 开户银行holder
 * 
 */
final class ItemViewHolder {
    /** 条目布局 */
    RelativeLayout itemLayout;

    /** logo */
    ImageView logoView;

    /** 银行名称 */
    TextView nameView;

    /** 暂停服务的标签 */
    public TextView suspendLabel;

    /** 选中的标签 */
    ImageView selectView;
}
