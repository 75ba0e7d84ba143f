/*
 * A list reply carrying recordsCount, nextFlag and GoodsDetail entries on top of ResponseBase's
 * fields. The setters store the values and the list reference unchanged, and nothing checks that
 * the count matches the list size.
 */
package com.zenbevio.mall.domain;

public class GoodsListResponse extends ResponseBase {

	private Integer recordsCount;
	
	private Integer nextFlag;

	private java.util.List<GoodsDetail> goodsList;

	public Integer getRecordsCount() {
		return recordsCount;
	}

	public void setRecordsCount(Integer recordsCount) {
		this.recordsCount = recordsCount;
	}

	public Integer getNextFlag() {
		return nextFlag;
	}

	public void setNextFlag(Integer nextFlag) {
		this.nextFlag = nextFlag;
	}

	public java.util.List<GoodsDetail> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(java.util.List<GoodsDetail> goodsList) {
		this.goodsList = goodsList;
	}
	
	
}
