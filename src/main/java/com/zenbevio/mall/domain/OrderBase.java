/*
 * Adds nothing; every field an order carries comes through ResponseBase.
 */
package com.zenbevio.mall.domain;

/**
 * OrderListResponse 里的一条订单
 */
public class OrderBase extends ResponseBase {

	private static final long serialVersionUID = 1L;
}
