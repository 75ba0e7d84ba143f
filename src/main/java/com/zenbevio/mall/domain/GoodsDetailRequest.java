package com.zenbevio.mall.domain;

import java.math.BigDecimal;

/**
 * Asks for one goods item by id. The oauth fields come from RequestBase.
 */
public class GoodsDetailRequest extends RequestBase {

	private BigDecimal goodsId;

	/**
	 * @return the goodsId
	 */
	public BigDecimal getGoodsId() {
		return goodsId;
	}

	/**
	 * @param goodsId
	 *            the goodsId to set
	 */
	public void setGoodsId(BigDecimal goodsId) {
		this.goodsId = goodsId;
	}
}
