/*
 * Keeps one product's id, price, money value and business code as strings, and orders products by
 * the numeric value of price_goods.
 */
package com.callatra.busi.domain;

import java.io.Serializable;

public class Product implements Serializable,Comparable<Product>{

	private static final long serialVersionUID = 1L;
	
	private String oid_goodsitem; 	// String(10)	N	商品ID
	private String price_goods;    	//String(10)	N	价格
	private String money_order;     //String(20)	N	吉卡币
	private String busi_code;		//varchar2(2)	N	商品业务类型
	
	
	public String getBusi_code() {
		return busi_code;
	}
	public void setBusi_code(String busi_code) {
		this.busi_code = busi_code;
	}
	public String getOid_goodsitem() {
		return oid_goodsitem;
	}
	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
	public String getPrice_goods() {
		return price_goods;
	}
	public void setPrice_goods(String price_goods) {
		this.price_goods = price_goods;
	}
	public String getMoney_order() {
		return money_order;
	}
	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}
	/**
	 * Gives 1, -1 or 0 from the two parsed prices. A null price or a null product throws inside
	 * the try, so it yields 0 like text that is not a number.
	 */
	@Override
	public int compareTo(Product product) {
		int flag = 0;
		// prices that cannot be parsed compare as equal
		try {
    		// Compares parsed doubles, not the strings, so "10" sorts after "9.5" even though it
    		// comes first as text.
    		if (Double.parseDouble(this.price_goods) > Double.parseDouble(product.price_goods)) {
        		flag = 1;
        	} else if (Double.parseDouble(this.price_goods) < Double.parseDouble(product.price_goods)) {
	        	flag = -1;
        	}
    	} catch (Exception e) {
		}
	    return flag;
	}

}
