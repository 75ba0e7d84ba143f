/*
 * Holds one user's group-buying award, linking the promotion, the user and the order. It also
 * carries award details such as name, face value, money flag and validity window. All values are
 * Strings that start as null and pass through the accessors unchanged. The record can also carry a
 * list of further UserAward records, so one instance can serve as a container for several results.
 */
package com.callatra.promotion.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class UserAward extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String oid_useraward; // 用户团购奖励标识
	private String oid_promotion; // 团购标识
	private String oid_userno; // 用户标识
	private String user_login; // 用户登录名
	private String level_award; // 团购奖励级别
	/**
	 * The count is held as text, so it has to be parsed before comparing or adding. As strings,
	 * "10" sorts before "9".
	 */
	private String cnt_award; // 奖品数量
	private String dt_create; // 创建时间
	private String oid_goodsorder; // 订单号
	private String memo; // 备注
	/**
	 * The setter stores the caller's list reference and the getter hands the same reference back,
	 * so edits made through either side show in both. The getter returns null until the list is
	 * set.
	 */
	private List<UserAward> userAwardList;

	/*
	 * 根据团购级别查询团购奖励表获取奖励名称等详情数据
	 */
	private String name_award; // 名称
	private String money_award;// '奖励面值,如果为现金券，则2个随机红包',
	private String flag_money;// '是否是增加现金券红包奖励',
	private String dt_start; // 开始时间
	private String dt_end; // 结束时间

	public String getOid_useraward() {
		return oid_useraward;
	}

	public void setOid_useraward(String oid_useraward) {
		this.oid_useraward = oid_useraward;
	}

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

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public String getLevel_award() {
		return level_award;
	}

	public void setLevel_award(String level_award) {
		this.level_award = level_award;
	}

	public String getCnt_award() {
		return cnt_award;
	}

	public void setCnt_award(String cnt_award) {
		this.cnt_award = cnt_award;
	}

	public String getDt_create() {
		return dt_create;
	}

	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	public String getOid_goodsorder() {
		return oid_goodsorder;
	}

	public void setOid_goodsorder(String oid_goodsorder) {
		this.oid_goodsorder = oid_goodsorder;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<UserAward> getUserAwardList() {
		return userAwardList;
	}

	public void setUserAwardList(List<UserAward> userAwardList) {
		this.userAwardList = userAwardList;
	}

	public String getName_award() {
		return name_award;
	}

	public void setName_award(String name_award) {
		this.name_award = name_award;
	}

	public String getMoney_award() {
		return money_award;
	}

	public void setMoney_award(String money_award) {
		this.money_award = money_award;
	}

	public String getFlag_money() {
		return flag_money;
	}

	public void setFlag_money(String flag_money) {
		this.flag_money = flag_money;
	}

	public String getDt_start() {
		return dt_start;
	}

	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	public String getDt_end() {
		return dt_end;
	}

	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

}
