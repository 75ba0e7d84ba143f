/*
 * Adds no members, so it carries exactly GoodsDetail's fields under another type name.
 */
package com.zenbevio.mall.bean;

public class GoodsDetailResponse extends GoodsDetail {
	
}
