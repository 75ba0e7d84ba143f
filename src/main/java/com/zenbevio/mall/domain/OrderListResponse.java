/*
 * Same layout as GoodsListResponse but with OrderBase entries. recordsCount, nextFlag and the list
 * are stored as given, and nothing ties recordsCount to the list's size.
 */
package com.zenbevio.mall.domain;

public class OrderListResponse extends ResponseBase {

	private Integer recordsCount;

	private Integer nextFlag;

	private java.util.List<OrderBase> orderList;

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

	public java.util.List<OrderBase> getOrderList() {
		return orderList;
	}

	public void setOrderList(java.util.List<OrderBase> orderList) {
		this.orderList = orderList;
	}

	
}
