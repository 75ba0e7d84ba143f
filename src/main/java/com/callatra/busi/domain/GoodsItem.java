/*
 * Describes one goods item as private string properties: its id, name, state, several prices,
 * purchase-count limits, sale dates, expiry and last update time. Each getter returns exactly what
 * its setter stored, null and empty strings included, and no member parses or compares any value.
 * The class is filled and read entirely through these accessors.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

public class GoodsItem extends BaseBean{
	private static final long serialVersionUID = 1L;
	
	private String oid_goodsitem;       
	private String name_goods          ;
	private String stat_goods          ;
	/**
	 * All three prices are text, so any sum or comparison of price, price_supp and price_adv must
	 * parse them first, and a malformed value only shows up there.
	 */
	private String price               ;
	private String word_idx            ;
	private String dt_expire           ;
	private String descript            ;
	private String name_maker          ;
	private String unit_goods          ;
	private String price_supp          ;
	private String price_adv           ;
	/**
	 * min_bcnt and max_bcnt are separate strings and neither setter looks at the other, so their
	 * numeric form and their order depend on the caller that sets them.
	 */
	private String min_bcnt            ;
	private String max_bcnt            ;
	private String min_numpart         ;
	/**
	 * The sale window and dt_expire are never compared with each other or with the current time in
	 * this class.
	 */
	private String date_onsale         ;
	private String date_outsale        ;
	private String dt_lastupd          ;

	public String getOid_goodsitem() {
		return oid_goodsitem;
	}
	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
	public String getName_goods() {
		return name_goods;
	}
	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}
	public String getStat_goods() {
		return stat_goods;
	}
	public void setStat_goods(String stat_goods) {
		this.stat_goods = stat_goods;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getWord_idx() {
		return word_idx;
	}
	public void setWord_idx(String word_idx) {
		this.word_idx = word_idx;
	}
	public String getDt_expire() {
		return dt_expire;
	}
	public void setDt_expire(String dt_expire) {
		this.dt_expire = dt_expire;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getName_maker() {
		return name_maker;
	}
	public void setName_maker(String name_maker) {
		this.name_maker = name_maker;
	}
	public String getUnit_goods() {
		return unit_goods;
	}
	public void setUnit_goods(String unit_goods) {
		this.unit_goods = unit_goods;
	}
	public String getPrice_supp() {
		return price_supp;
	}
	public void setPrice_supp(String price_supp) {
		this.price_supp = price_supp;
	}
	public String getPrice_adv() {
		return price_adv;
	}
	public void setPrice_adv(String price_adv) {
		this.price_adv = price_adv;
	}
	public String getMin_bcnt() {
		return min_bcnt;
	}
	public void setMin_bcnt(String min_bcnt) {
		this.min_bcnt = min_bcnt;
	}
	public String getMax_bcnt() {
		return max_bcnt;
	}
	public void setMax_bcnt(String max_bcnt) {
		this.max_bcnt = max_bcnt;
	}
	public String getMin_numpart() {
		return min_numpart;
	}
	public void setMin_numpart(String min_numpart) {
		this.min_numpart = min_numpart;
	}
	public String getDate_onsale() {
		return date_onsale;
	}
	public void setDate_onsale(String date_onsale) {
		this.date_onsale = date_onsale;
	}
	public String getDate_outsale() {
		return date_outsale;
	}
	public void setDate_outsale(String date_outsale) {
		this.date_outsale = date_outsale;
	}
	public String getDt_lastupd() {
		return dt_lastupd;
	}
	public void setDt_lastupd(String dt_lastupd) {
		// Stamped by whoever sets it; no setter here updates dt_lastupd when another field
		// changes.
		this.dt_lastupd = dt_lastupd;
	}             
}
