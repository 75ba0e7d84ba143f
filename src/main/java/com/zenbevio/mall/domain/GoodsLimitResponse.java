package com.zenbevio.mall.domain;

import java.math.BigDecimal;

/**
 * The three on* flags are boxed Integers, so a missing value arrives as null and must be checked
 * before unboxing.
 */
public class GoodsLimitResponse extends ResponseBase {

	/**
	 * The user id is a String, while the goods id is a BigDecimal.
	 */
	private BigDecimal goodsId;
	
	private String userId;
	
	private Integer onSale;
	
	private Integer onInventory;
	
	private Integer onExceeded;

	/**
	 * @return the goodsId
	 */
	public BigDecimal getGoodsId() {
		return goodsId;
	}

	/**
	 * @param goodsId the goodsId to set
	 */
	public void setGoodsId(BigDecimal goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the onSale
	 */
	public Integer getOnSale() {
		return onSale;
	}

	/**
	 * @param onSale the onSale to set
	 */
	public void setOnSale(Integer onSale) {
		this.onSale = onSale;
	}

	/**
	 * @return the onInventory
	 */
	public Integer getOnInventory() {
		return onInventory;
	}

	/**
	 * @param onInventory the onInventory to set
	 */
	public void setOnInventory(Integer onInventory) {
		this.onInventory = onInventory;
	}

	/**
	 * @return the onExceeded
	 */
	public Integer getOnExceeded() {
		return onExceeded;
	}

	/**
	 * @param onExceeded the onExceeded to set
	 */
	public void setOnExceeded(Integer onExceeded) {
		this.onExceeded = onExceeded;
	}
	
}
