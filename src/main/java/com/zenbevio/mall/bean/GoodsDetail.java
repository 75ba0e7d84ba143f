/*
 * Describes one goods item as a ResponseBase that can also be serialized: an identifier, two
 * prices, sale and use period strings, several Integer counts, text, an image string, city, type
 * and a list of TraderInfo entries. Accessors are plain pass-throughs with no checks between
 * related values, so minc may exceed maxc without any error here.
 */
package com.zenbevio.mall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 
 *  商品详情
 */
public class GoodsDetail extends ResponseBase implements Serializable{
	
	
	/**
	 * Changing this value makes previously serialized GoodsDetail objects fail to deserialize;
	 * serialization also needs BClist and its TraderInfo elements to be serializable at runtime.
	 */
	private static final long serialVersionUID = 17664328776723L;
	/**
	 * BigDecimal equals also compares scale, so ids 1 and 1.0 are not equal; compareTo treats them
	 * as the same.
	 */
	private BigDecimal goodsId;
	/**
	 * Boxed Long fields are null when never set, and unboxing such a null into a long throws
	 * NullPointerException.
	 */
	private Long goodsPrice;//商品售价
	private Long goodsRegular;//商品面值
	private String saleBegin;
	private String saleEnd;
	private String useBegin;
	private String useEnd;
	private String goodsName;
	private Integer minc;
	private Integer maxc;
	private String goodsContent;
	private String goodsImg;
	private Integer goodsCount;
	private Integer leftCount;
	private String cityName;
	private String goodsType;
	private List<TraderInfo> BClist;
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
	public String getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public List<TraderInfo> getBClist() {
		return BClist;
	}
	/**
	 * The parameter is bClist but the field is BClist, so the assignment needs no this prefix; the
	 * list is stored as passed, not copied.
	 */
	public void setBClist(List<TraderInfo> bClist) {
		BClist = bClist;
	}
	
	
}
