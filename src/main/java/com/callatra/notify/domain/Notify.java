package com.callatra.notify.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 商户通知
 */
public class Notify extends BaseBean {

	/**
	 * If instances are serialized, changing this value stops earlier forms from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The first three fields are query conditions, and the fields after the results marker are
	 * filled from the outcome. Times are plain strings, so no format and no order between dt_start
	 * and dt_end is checked.
	 */
	private String dt_start;// 开始时间
	private String dt_end;// 结束时间
	/**
	 * A string rather than a boolean, so the encoding of the flag is left to whoever sets and
	 * reads it.
	 */
	private String has_notify;// 是否发生过通知

	/** 以下为结果 **/
	private String oid_goodsorder; // 商品订单号
	private String oid_otherbill; // 交易流水号
	private String type_goodsbill; // 付款类型

	private String con_notify; // 商户通知返回状态
	private String dt_notify; // 商户通知返回时间
	/**
	 * Status, time and memo of handling are set separately, and nothing here keeps them consistent
	 * with each other.
	 */
	private String sta_notifydeal; // 通知处理是否成功
	private String dt_notifydeal; // 通知处理时间
	private String memo_notify; // 通知处理结果

	/**
	 * @return the dt_start
	 */
	public String getDt_start() {
		return dt_start;
	}

	/**
	 * @param dt_start
	 *            the dt_start to set
	 */
	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	/**
	 * @return the dt_end
	 */
	public String getDt_end() {
		return dt_end;
	}

	/**
	 * @param dt_end
	 *            the dt_end to set
	 */
	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

	/**
	 * @return the has_notify
	 */
	public String getHas_notify() {
		return has_notify;
	}

	/**
	 * @param has_notify
	 *            the has_notify to set
	 */
	public void setHas_notify(String has_notify) {
		this.has_notify = has_notify;
	}

	/**
	 * @return the oid_goodsorder
	 */
	public String getOid_goodsorder() {
		return oid_goodsorder;
	}

	/**
	 * @param oid_goodsorder
	 *            the oid_goodsorder to set
	 */
	public void setOid_goodsorder(String oid_goodsorder) {
		this.oid_goodsorder = oid_goodsorder;
	}

	/**
	 * @return the oid_otherbill
	 */
	public String getOid_otherbill() {
		return oid_otherbill;
	}

	/**
	 * @param oid_otherbill
	 *            the oid_otherbill to set
	 */
	public void setOid_otherbill(String oid_otherbill) {
		this.oid_otherbill = oid_otherbill;
	}

	/**
	 * @return the type_goodsbill
	 */
	public String getType_goodsbill() {
		return type_goodsbill;
	}

	/**
	 * @param type_goodsbill
	 *            the type_goodsbill to set
	 */
	public void setType_goodsbill(String type_goodsbill) {
		this.type_goodsbill = type_goodsbill;
	}

	/**
	 * @return the con_notify
	 */
	public String getCon_notify() {
		return con_notify;
	}

	/**
	 * @param con_notify
	 *            the con_notify to set
	 */
	public void setCon_notify(String con_notify) {
		this.con_notify = con_notify;
	}

	/**
	 * @return the dt_notify
	 */
	public String getDt_notify() {
		return dt_notify;
	}

	/**
	 * @param dt_notify
	 *            the dt_notify to set
	 */
	public void setDt_notify(String dt_notify) {
		this.dt_notify = dt_notify;
	}

	/**
	 * @return the sta_notifydeal
	 */
	public String getSta_notifydeal() {
		return sta_notifydeal;
	}

	/**
	 * @param sta_notifydeal
	 *            the sta_notifydeal to set
	 */
	public void setSta_notifydeal(String sta_notifydeal) {
		this.sta_notifydeal = sta_notifydeal;
	}

	/**
	 * @return the dt_notifydeal
	 */
	public String getDt_notifydeal() {
		return dt_notifydeal;
	}

	/**
	 * @param dt_notifydeal
	 *            the dt_notifydeal to set
	 */
	public void setDt_notifydeal(String dt_notifydeal) {
		this.dt_notifydeal = dt_notifydeal;
	}

	/**
	 * @return the memo_notify
	 */
	public String getMemo_notify() {
		return memo_notify;
	}

	/**
	 * @param memo_notify
	 *            the memo_notify to set
	 */
	public void setMemo_notify(String memo_notify) {
		this.memo_notify = memo_notify;
	}

}
