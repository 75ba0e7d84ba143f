/*
 * Returns a location's basic details together with the products offered there. The Product entries
 * compare by the numeric value of price_goods, so a caller can sort productlist by price with
 * Collections.sort.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

/**
 * 查询归属地域商品列表
 * */
public class ProductQueryResult extends BaseBean{

	private static final long serialVersionUID = 1L;
	
	//此处为归属地基本信息
	private String prv_mb; 			// String(20)		N	省份
	private String code_prv;        // String(20)		N	省份编码
	private String code_belong;		// string(200)		N	归属地编码
	private String name_belong;		// string(200)		N	归属地名称
	/**
	 * Null until set. The setter keeps the caller's list itself rather than a copy, so later edits
	 * to that list show through here.
	 */
	private List<Product> productlist;
	
	
	public List<Product> getProductlist() {
		return productlist;
	}
	public void setProductlist(List<Product> productlist) {
		this.productlist = productlist;
	}
	public String getCode_prv() {
		return code_prv;
	}
	public void setCode_prv(String code_prv) {
		this.code_prv = code_prv;
	}
	public String getPrv_mb() {
		return prv_mb;
	}
	public void setPrv_mb(String prv_mb) {
		this.prv_mb = prv_mb;
	}
	public String getCode_belong() {
		return code_belong;
	}
	public void setCode_belong(String code_belong) {
		this.code_belong = code_belong;
	}
	public String getName_belong() {
		return name_belong;
	}
	public void setName_belong(String name_belong) {
		this.name_belong = name_belong;
	}
}
