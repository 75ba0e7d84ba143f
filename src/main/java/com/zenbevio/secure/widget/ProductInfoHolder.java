/*
 * Fills a product-info block in an activity's current layout with the trader name, goods name and
 * order amount read from a JSON object. All views are looked up once in the constructor, inside
 * the product-info layout, so that layout must already be set on the activity. The text comes from
 * JsonUtils.getString for the keys name_trader, name_goods and money_order.
 */
package com.zenbevio.secure.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.JsonUtils;

import org.json.JSONObject;

public final class ProductInfoHolder implements View.OnClickListener {
	private final TextView nameText;
	private final TextView moneyText;
	private final ViewGroup productInfoLayout;
	private final TextView traderText;

	private final ViewGroup traderLayout;

	public ProductInfoHolder(Activity context, JSONObject jsonObject) {
		productInfoLayout = (ViewGroup) context
				.findViewById(R.id.ll_stand_layout_product_info);
		moneyText = (TextView) productInfoLayout
				.findViewById(R.id.ll_stand_pro_money_text);
		nameText = (TextView) productInfoLayout
				.findViewById(R.id.ll_stand_pro_name_text);
		traderLayout = (ViewGroup) productInfoLayout
				.findViewById(R.id.ll_stand_trader_info);
		traderText = (TextView) productInfoLayout
				.findViewById(R.id.ll_stand_pro_trader_text);
		traderText.setText(JsonUtils.getString(jsonObject, "name_trader"));
		nameText.setText(JsonUtils.getString(jsonObject, "name_goods"));
		moneyText.setText(JsonUtils.getString(jsonObject, "money_order"));
	}

	@Override
	public final void onClick(View v) {

	}

}
