/*
 * Binds a list of bill orders to expandable rows, each showing phone, amount, time and status,
 * plus a detail panel with carrier, order number, charge type, pay method and a pay button.
 * createViewFromResource inflates the row views and caches them in a BizOrderHolder. It then sets
 * every field from the BillOrder at that position, choosing icons and button text from type codes
 * and status strings. The detail panel is shown or hidden from the order's isExpanded flag, so the
 * caller toggles that flag and refreshes the list. Pay-button taps go to the onPayButtonClick
 * listener, which must be set before any tap, and getMore appends a page and refreshes.
 */
package com.zenbevio.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callatra.busi.domain.OrderTypeEnum;
import com.zenbevio.mall.R;
import com.zenbevio.mall.bean.BillOrder;
import com.zenbevio.mall.util.CommonUtils;

import java.util.List;

public class BillOrderAdapter extends BaseAdapter {
    /**
     * Receives pay-button taps; stays null until setonPayButtonClick is called.
     */
    onPayButtonClick monPayButtonClick;

    public void setonPayButtonClick(onPayButtonClick onPayButtonClick) {
        this.monPayButtonClick = onPayButtonClick;
    }


    /**
     * The constructor keeps the caller's list itself, so getMore adds to that same list.
     */
    public List<BillOrder> orderList;
    public LayoutInflater mInflater;
    public Context context;

    public Activity activity;

    public BillOrderAdapter(Context context, List<BillOrder> orderList, Activity activity) {
        this.orderList = orderList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
    }

    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    public BillOrder getItem(int position) {
        return orderList == null ? null : orderList.get(position);
    }

    public long getItemId(int position) {
        BillOrder item = orderList.get(position);
        // The id is the order number parsed as a long; a non-numeric order number makes
        // Long.parseLong throw NumberFormatException.
        long itemId = Long.parseLong(item.getOid_goodsorder());
        return itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return createViewFromResource(position, convertView);

    }

    private View createViewFromResource(int position, View convertView) {
        View view;
        final BillOrder order = orderList.get(position);
        final BizOrderHolder holder;
        // Views are inflated only when no recycled view is given; otherwise the holder from the
        // view's tag is reused and every field below is rebound.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.bill_order_item_view, null);
            holder = new BizOrderHolder();
            holder.bill_type_icon = (ImageView) view.findViewById(R.id.bill_type_icon);
            holder.mobile_phone = (TextView) view.findViewById(R.id.mobile_phone);
            holder.charge_money = (TextView) view.findViewById(R.id.charge_money);
            holder.bill_time = (TextView) view.findViewById(R.id.bill_time);
            holder.bill_status = (TextView) view.findViewById(R.id.bill_status);

            // 详细的布局
            holder.bill_detail_layout = (View) view.findViewById(R.id.bill_detail_layout);
            holder.detail_carrieroperator_icon = (ImageView) view.findViewById(R.id.detail_carrieroperator_icon);

            holder.detail_tel_fare = (TextView) view.findViewById(R.id.detail_tel_fare);
            holder.detail_bill_no = (TextView) view.findViewById(R.id.detail_bill_no);
            holder.detail_phone_number = (TextView) view.findViewById(R.id.detail_phone_number);
            holder.detail_sale_price = (TextView) view.findViewById(R.id.detail_sale_price);
            holder.detail_bill_status = (TextView) view.findViewById(R.id.detail_bill_status);
            holder.detail_charge_type = (TextView) view.findViewById(R.id.detail_charge_type);
            holder.detail_pay_type = (TextView) view.findViewById(R.id.detail_pay_type);
            holder.detail_pay_btn = (Button) view.findViewById(R.id.detail_pay_btn);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BizOrderHolder) view.getTag();
        }

        // 对象参数 , 赋值

        String phone = order.getMemo_order();
        // Only the first 11 characters of the memo are shown as the phone number; null or empty
        // memos pass through unchanged.
        if (!CommonUtils.isEmptyString(phone) && phone.length() > 11) {
            phone = phone.substring(0, 11);
        }
        holder.mobile_phone.setText(phone);
        holder.detail_phone_number.setText(phone);

        holder.bill_time.setText(order.getDt_create());
        holder.charge_money.setText(order.getMoney_order());
        // The amount is drawn in orange, followed by the yuan sign 元.
        holder.detail_sale_price.setText(Html.fromHtml("<font color='#ff7700'>" + order.getMoney_order() + "</font>元"));

        holder.bill_status.setText(order.getSta_goodsbill());
        holder.detail_bill_status.setText(order.getSta_goodsbill()); // 详细里账单状态
        holder.detail_tel_fare.setText(order.getPrice_goods());

        // The charge type text comes from OrderTypeEnum by the type code, and the icon below is
        // chosen from the same code.
        holder.detail_charge_type.setText(OrderTypeEnum.getNameByCode(order.getType_goodsbill()));
        holder.detail_bill_no.setText(order.getOid_goodsorder());

        // Only codes 0, 3, 4 and 5 set an icon; for any other code the icon keeps whatever
        // background the view already had.
        if ("0".equals(order.getType_goodsbill())) {
            // 话费充值

            holder.bill_type_icon.setBackgroundResource(R.drawable.order_phone);
        } else if ("3".equals(order.getType_goodsbill())) {
            // 水煤卡

            holder.bill_type_icon.setBackgroundResource(R.drawable.order_charge);
        } else if ("4".equals(order.getType_goodsbill())) {
            // 数字电视

            holder.bill_type_icon.setBackgroundResource(R.drawable.order_tv);
        } else if ("5".equals(order.getType_goodsbill())) {
            // Q币

            holder.bill_type_icon.setBackgroundResource(R.drawable.order_qq);
        }
        // The carrier icon is chosen by which of three carrier names the own_goods text contains,
        // checked in this order; a null text or no match leaves the icon unchanged.
        if (order.getOwn_goods() != null && order.getOwn_goods().contains("移动")) {
            // 移动
            holder.detail_carrieroperator_icon.setBackgroundResource(R.drawable.ic_cmcc);

        } else if (order.getOwn_goods() != null && order.getOwn_goods().contains("联通")) {
            // 联通

            holder.detail_carrieroperator_icon.setBackgroundResource(R.drawable.ic_cuc);
        } else if (order.getOwn_goods() != null && order.getOwn_goods().contains("电信")) {
            // 电信

            holder.detail_carrieroperator_icon.setBackgroundResource(R.drawable.ic_ctc);
        }

        // Reset to dark gray on each bind so a recycled row does not keep the green used for
        // orders awaiting payment.
        holder.bill_status.setTextColor(context.getResources().getColor(R.color.dark_gray));
        // A successful bill (成功) shows the button as a coupon action, and an order awaiting
        // payment (等待付款) shows it as a pay action with a green status. Any other status hides the
        // button.
        if ("成功".equals(order.getSta_goodsbill())) {
            // 账单成功，出现奖券提示
            holder.detail_pay_btn.setVisibility(View.VISIBLE);
            holder.detail_pay_btn.setText(context.getResources().getString(R.string.queryorder_get_coupon));
        } else if ("等待付款".equals(order.getSta_goodsbill())) {
            // 等待付款状态，直接去付款
            holder.detail_pay_btn.setVisibility(View.VISIBLE);
            holder.detail_pay_btn.setText(R.string.bill_pay);
            holder.bill_status.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            // 其它状态
            holder.detail_pay_btn.setVisibility(View.GONE);
        }

        // 支付方式
        holder.detail_pay_type.setText(CommonUtils.isEmptyString(order.getMod_paybill()) ? "--  " : mapPayType(order.getMod_paybill()));

        // Collapsed panels also get a -400 bottom margin and expanded ones a margin of 0, along
        // with the visibility change.
        if (!order.isExpanded) {
            ((LinearLayout.LayoutParams) holder.bill_detail_layout.getLayoutParams()).bottomMargin = -400;
            holder.bill_detail_layout.setVisibility(View.GONE);

        } else {
            ((LinearLayout.LayoutParams) holder.bill_detail_layout.getLayoutParams()).bottomMargin = 0;
            holder.bill_detail_layout.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind so it captures this position's order, not the
        // order the recycled view showed before.
        holder.detail_pay_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monPayButtonClick.payButtonClick(order);
            }
        });

        view.setFocusable(false); // 失去焦点
        return view;
    }

    public void getMore(List<BillOrder> orderList) {

        // Appends in place and refreshes; orderList must not be null here.
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }

    /**
     * Maps pay codes 0, 2 and 3 to balance, debit card and credit card payment; any other code,
     * including 1, gives "--".
     */
    private String mapPayType(String paytype) {
        String type = "--";
        if ("0".equals(paytype)) {
            type = "余额支付";
        } else if ("2".equals(paytype)) {
            type = "借记卡支付";
        } else if ("3".equals(paytype)) {
            type = "信用卡支付";
        }
        return type;
    }

    /**
     * 索引，方便刷新
     */
    public static class BizOrderHolder {
        // 页面上显示数据的基本元素
        TextView mobile_phone; // 充值手机
        TextView charge_money; // 充值金额
        TextView bill_time; // 账单时间
        TextView bill_status; // 账单状态
        ImageView bill_type_icon; // 充值分类图标

        // 详细的界面
        View bill_detail_layout;
        ImageView detail_carrieroperator_icon;
        TextView detail_tel_fare; // 话费
        TextView detail_bill_no; // 账单ID
        TextView detail_phone_number; // 充值手机
        TextView detail_sale_price; // 售价
        TextView detail_bill_status;// 账单状态
        TextView detail_charge_type;// 充值类型
        TextView detail_pay_type;// 支付方式
        Button detail_pay_btn; // 支付按钮
    }

    /**
     * Implemented by the owner to handle the detail button, which receives the tapped row's order
     * whether the button shows the coupon or the pay action.
     */
    public interface onPayButtonClick {
        public void payButtonClick(BillOrder order);
    }

}
