/*
 * Carries the search keys for a product lookup by location: province code, location code and
 * customer mobile number, each stored as the given string.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 查询归属地域商品列表
 * */
public class ProductQuery extends BaseBean{

	private static final long serialVersionUID = 1L;
	private String code_prv;    	
	private String code_belong;	
	private String mb_cust;		
	
	public String getMb_cust() {
		return mb_cust;
	}
	public void setMb_cust(String mb_cust) {
		this.mb_cust = mb_cust;
	}
	public String getCode_prv() {
		return code_prv;
	}
	public void setCode_prv(String code_prv) {
		this.code_prv = code_prv;
	}
	public String getCode_belong() {
		return code_belong;
	}
	public void setCode_belong(String code_belong) {
		this.code_belong = code_belong;
	}
	

}
