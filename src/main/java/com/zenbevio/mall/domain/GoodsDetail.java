/*
 * Holds one goods item's data on top of the return-code fields inherited from ResponseBase:
 * prices, sale and use windows, counts, location and a list of TraderInfo entries.
 * GoodsListResponse carries a list of these and GoodsDetailResponse extends it, so a single item
 * and each list entry share one shape. Nothing is validated or derived here; every accessor only
 * reads or writes its own field.
 */
package com.zenbevio.mall.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GoodsDetail extends ResponseBase implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 17664328776723L;
	
	private BigDecimal goodsId;
	
	/**
	 * Kept as a Long alongside goodsPrice; the class stores whatever units the caller supplies and
	 * converts nothing.
	 */
	private Long goodsRegular;
	
	private Long goodsPrice;
	
	/**
	 * All four window bounds are raw strings, so neither their format nor the order of begin and
	 * end is checked here.
	 */
	private String saleBegin;
	
	private String saleEnd;
	
	private String useBegin;
	
	private String useEnd;
	
	private String goodsName;
	
	private Integer minc;
	
	private Integer maxc;

	private String goodsContent;
	
	private String goodsImg;
	
	/**
	 * goodsCount and leftCount are independent Integers; nothing here keeps leftCount at or below
	 * goodsCount.
	 */
	private Integer goodsCount;

	private Integer leftCount;
	
	private String cityName;
	
	private Integer goodsType;
	
	/**
	 * Under JavaBeans introspection, getBClist and getBCName map to properties named BClist and
	 * BCName, because a name whose first two letters are capitals is not decapitalized; renaming
	 * the field or an accessor changes that property name.
	 */
	private List<TraderInfo> BClist;
	
	private Long distance;
	
	/**
	 * Coordinates are strings, so any numeric parsing is left to callers.
	 */
	private String longitude;
	
	private String latitude;
	
	private String BCName;
	
	private Integer soldNum;
	private String listing;
	
	public BigDecimal getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(BigDecimal goodsId) {
		this.goodsId = goodsId;
	}

	public Long getGoodsRegular() {
		return goodsRegular;
	}

	public void setGoodsRegular(Long goodsRegular) {
		this.goodsRegular = goodsRegular;
	}

	public Long getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(Long goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getSaleBegin() {
		return saleBegin;
	}

	public void setSaleBegin(String saleBegin) {
		this.saleBegin = saleBegin;
	}

	public String getSaleEnd() {
		return saleEnd;
	}

	public void setSaleEnd(String saleEnd) {
		this.saleEnd = saleEnd;
	}

	public String getUseBegin() {
		return useBegin;
	}

	public void setUseBegin(String useBegin) {
		this.useBegin = useBegin;
	}

	public String getUseEnd() {
		return useEnd;
	}

	public void setUseEnd(String useEnd) {
		this.useEnd = useEnd;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Integer getMinc() {
		return minc;
	}

	public void setMinc(Integer minc) {
		this.minc = minc;
	}

	public Integer getMaxc() {
		return maxc;
	}

	public void setMaxc(Integer maxc) {
		this.maxc = maxc;
	}

	public String getGoodsContent() {
		return goodsContent;
	}

	public void setGoodsContent(String goodsContent) {
		this.goodsContent = goodsContent;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public Integer getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(Integer goodsCount) {
		this.goodsCount = goodsCount;
	}

	public Integer getLeftCount() {
		return leftCount;
	}

	public void setLeftCount(Integer leftCount) {
		this.leftCount = leftCount;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	public List<TraderInfo> getBClist() {
		return BClist;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list are visible through
	 * getBClist.
	 */
	public void setBClist(List<TraderInfo> bClist) {
		BClist = bClist;
	}

	public Long getDistance() {
		return distance;
	}

	public void setDistance(Long distance) {
		this.distance = distance;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getBCName() {
		return BCName;
	}

	public void setBCName(String bCName) {
		BCName = bCName;
	}

	public Integer getSoldNum() {
		return soldNum;
	}

	public void setSoldNum(Integer soldNum) {
		this.soldNum = soldNum;
	}

	public String getListing() {
		return listing;
	}

	public void setListing(String listing) {
		this.listing = listing;
	}
	
}
