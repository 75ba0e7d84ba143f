/*
 * Holds the location details tied to one mobile number segment: province, city, type, area code,
 * location code and name, postal code and brand, all as private strings. Values pass through the
 * setters and getters unchanged, so any match on part_mb, code_belong or code_prv elsewhere sees
 * the exact text stored, null included.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 归属地信息表 
 * */
public class MobileBelong extends BaseBean {

	/**
	 * Fixed explicitly, so changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 409976518131024841L;

	/** 手机号段 */
	private String part_mb;

	/** 省份 */
	private String prv_mb;
	
	/** 城市 */
	private String city_mb;
	
	/** 归属地类型 */
	private String type_mb;
	
	/** 编码-区号 */	
	private String code_city;
	
	/** 归属地名称 */
	private String name_belong;
	
	/** 归属地编码 */
	private String code_belong;
	
	/** 省份隶属编号 */
	private String code_prv;
	
	/** 城市邮编 */
	private String zip_city;
	
	/** 城市名 */
	private String name_city;
	
	/** 品牌编码 */
	private String code_brand;
	
	/** 品牌名称 */
	private String name_brand;
	
	/** 省份名称 */
	private String name_prv;
	
	
	/**
	 * Like every accessor here, it returns the stored reference as is, with no default for a field
	 * that was never set.
	 */
	public String getPart_mb() {
		return part_mb;
	}

	public void setPart_mb(String part_mb) {
		this.part_mb = part_mb;
	}

	public String getPrv_mb() {
		return prv_mb;
	}

	public void setPrv_mb(String prv_mb) {
		this.prv_mb = prv_mb;
	}

	public String getCity_mb() {
		return city_mb;
	}

	public void setCity_mb(String city_mb) {
		this.city_mb = city_mb;
	}

	public String getType_mb() {
		return type_mb;
	}

	public void setType_mb(String type_mb) {
		this.type_mb = type_mb;
	}

	public String getCode_city() {
		return code_city;
	}

	public void setCode_city(String code_city) {
		this.code_city = code_city;
	}

	public String getName_belong() {
		return name_belong;
	}

	public void setName_belong(String name_belong) {
		this.name_belong = name_belong;
	}

	/**
	 * Static, so it returns the class constant without any instance and reads no per-object state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCode_belong() {
		return code_belong;
	}

	public void setCode_belong(String code_belong) {
		this.code_belong = code_belong;
	}

	public String getCode_prv() {
		return code_prv;
	}

	public void setCode_prv(String code_prv) {
		this.code_prv = code_prv;
	}

	public String getZip_city() {
		return zip_city;
	}

	public void setZip_city(String zip_city) {
		this.zip_city = zip_city;
	}

	public String getName_city() {
		return name_city;
	}

	public void setName_city(String name_city) {
		this.name_city = name_city;
	}

	public String getCode_brand() {
		return code_brand;
	}

	public void setCode_brand(String code_brand) {
		this.code_brand = code_brand;
	}

	public String getName_brand() {
		return name_brand;
	}

	public void setName_brand(String name_brand) {
		this.name_brand = name_brand;
	}

	public String getName_prv() {
		return name_prv;
	}

	public void setName_prv(String name_prv) {
		this.name_prv = name_prv;
	}
	
}
