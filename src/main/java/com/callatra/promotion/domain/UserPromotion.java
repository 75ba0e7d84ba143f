/*
 * Holds a per-user tally for one group-buying promotion: how many times the user took part, the
 * accumulated purchase amount, and when the tally last changed. The count and the amount are
 * Strings, so an increment means parsing the value, adding to it and writing the result back
 * through the setter, because this class does no arithmetic.
 */
package com.callatra.promotion.domain;

import com.callatra.share.domain.BaseBean;

/**
 *
 * 用户团购参与信息
 */
public class UserPromotion extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String oid_promotion; // 团购标识
	private String oid_userno; // 用户标识
	private String num_count; // 执行团购总次数
	private String num_cunsume; // 累结买入金额
	private String dt_lastupdate; // 最后一次更新时间

	public String getOid_promotion() {
		return oid_promotion;
	}

	public void setOid_promotion(String oid_promotion) {
		this.oid_promotion = oid_promotion;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getNum_count() {
		return num_count;
	}

	public void setNum_count(String num_count) {
		this.num_count = num_count;
	}

	public String getNum_cunsume() {
		return num_cunsume;
	}

	public void setNum_cunsume(String num_cunsume) {
		this.num_cunsume = num_cunsume;
	}

	public String getDt_lastupdate() {
		return dt_lastupdate;
	}

	public void setDt_lastupdate(String dt_lastupdate) {
		this.dt_lastupdate = dt_lastupdate;
	}

}
