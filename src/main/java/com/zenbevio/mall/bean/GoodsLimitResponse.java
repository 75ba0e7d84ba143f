/*
 * Returns goods purchase limits on top of ResponseBase: an available count, goods id, user id and
 * three Integer limit fields, all stored exactly as set.
 */
package com.zenbevio.mall.bean;

import java.math.BigDecimal;

public class GoodsLimitResponse extends ResponseBase {
	
	private Integer availableNum; //  剩余可售购买的商品数
	private BigDecimal  goodsId;  
	private String userId;
	/**
	 * The limit fields are boxed and can be null; this class gives no meaning to particular
	 * values, so callers must interpret them.
	 */
	private Integer onSale;  // 经营限制
	private Integer onInventory;  // 商品库存限制
	private Integer onExceeded;   // 每个用户购买限制
	
	public Integer getAvailableNum() {
		return availableNum;
	}
	public void setAvailableNum(Integer availableNum) {
		this.availableNum = availableNum;
	}
	public BigDecimal  getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(BigDecimal  goodsId) {
		this.goodsId = goodsId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Integer getOnSale() {
		return onSale;
	}
	public void setOnSale(Integer onSale) {
		this.onSale = onSale;
	}
	public Integer getOnInventory() {
		return onInventory;
	}
	public void setOnInventory(Integer onInventory) {
		this.onInventory = onInventory;
	}
	public Integer getOnExceeded() {
		return onExceeded;
	}
	public void setOnExceeded(Integer onExceeded) {
		this.onExceeded = onExceeded;
	}
	
}
