package com.callatra.notify.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds both the retry schedule of a notification (interval, limit, count so far, step, next time,
 * expiry) and the content and outcome of a single notification.
 */
public class NotifyInfo implements Serializable {
    /**
     * Changing this value stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * An Integer, so it can be null before it is assigned. Compare values with equals, not ==,
     * since boxed values outside the small cached range are distinct objects.
     */
    private Integer id_notifyinfo;
    /** 操作程序 */
    private String actionname;
    /** 操作空间 */
    private String namespace;
    /** 协议 */
    private String protocol;
    /** 通知类型 */
    private String type_notify;
    /** 编码 */
    private String data_type;
    /** 格式 */
    private String content_type;
    /** 间隔时间 */
    private Integer dual_time;
    /** 通知次数 */
    private Integer times_notify;
    /** 已通知次数 */
    private Integer times_notified;
    /** 梯度 */
    private Integer increament;
    /** 当前时间距最后一次间隔时间 */
    private Integer last_dual;
    /** 下次通知时间 */
    private Date nextnotify_time;
    /** 到期时间，自动终止通知 */
    private Date expiration;
    /** 同步地址 */
    private String url_notify;

    /** 通知内容 */
    private String content_notify;
    /** 通知返回状态 */
    private String response_notify;
    /** 通知状态 */
    private String state_notify;
    /** 通知时间 */
    private Date time_notify;
    /**
     * 通知配置信息的主键
     */
    private int id_notifyConfig;

    /**
     * 交易流水号
     */
    private String oid_billno;
    /**
     * 订单号
     */
    private String order_id;
    /**
     * 是否为同步
     */
    private String is_sync;

    /**
     * A primitive int, so it is never null and reads 0 when never set; 0 cannot be told apart from
     * a missing config key.
     */
    public int getId_notifyConfig() {
        return id_notifyConfig;
    }

    public void setId_notifyConfig(int id_notifyConfig) {
        this.id_notifyConfig = id_notifyConfig;
    }

    /**
     * @return the url_notify
     */
    public String getUrl_notify() {
        return url_notify;
    }

    /**
     * @param url_notify
     *            the url_notify to set
     */
    public void setUrl_notify(String url_notify) {
        this.url_notify = url_notify;
    }

    /**
     * @return the content_notify
     */
    public String getContent_notify() {
        return content_notify;
    }

    /**
     * @param content_notify
     *            the content_notify to set
     */
    public void setContent_notify(String content_notify) {
        this.content_notify = content_notify;
    }

    /**
     * @return the id_notifyinfo
     */
    public Integer getId_notifyinfo() {
        return id_notifyinfo;
    }

    /**
     * @param id_notifyinfo
     *            the id_notifyinfo to set
     */
    public void setId_notifyinfo(Integer id_notifyinfo) {
        this.id_notifyinfo = id_notifyinfo;
    }

    /**
     * @return the oid_billno
     */
    public String getOid_billno() {
        return oid_billno;
    }

    /**
     * @param oid_billno
     *            the oid_billno to set
     */
    public void setOid_billno(String oid_billno) {
        this.oid_billno = oid_billno;
    }

    /**
     * @return the order_id
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * @param order_id
     *            the order_id to set
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * @return the is_sync
     */
    public String getIs_sync() {
        // A string flag; no particular values are enforced here.
        return is_sync;
    }

    /**
     * @param is_sync
     *            the is_sync to set
     */
    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    /**
     * @return the actionname
     */
    public String getActionname() {
        return actionname;
    }

    /**
     * @param actionname
     *            the actionname to set
     */
    public void setActionname(String actionname) {
        this.actionname = actionname;
    }

    /**
     * @return the namespace
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * @param namespace
     *            the namespace to set
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol
     *            the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the type_notify
     */
    public String getType_notify() {
        return type_notify;
    }

    /**
     * @param type_notify
     *            the type_notify to set
     */
    public void setType_notify(String type_notify) {
        this.type_notify = type_notify;
    }

    /**
     * @return the data_type
     */
    public String getData_type() {
        return data_type;
    }

    /**
     * @param data_type
     *            the data_type to set
     */
    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * @return the content_type
     */
    public String getContent_type() {
        return content_type;
    }

    /**
     * @param content_type
     *            the content_type to set
     */
    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    /**
     * @return the dual_time
     */
    public Integer getDual_time() {
        return dual_time;
    }

    /**
     * @param dual_time
     *            the dual_time to set
     */
    public void setDual_time(Integer dual_time) {
        this.dual_time = dual_time;
    }

    /**
     * @return the times_notify
     */
    public Integer getTimes_notify() {
        // The counters and intervals are Integer and may be null; unboxing one in arithmetic or a
        // comparison throws NullPointerException.
        return times_notify;
    }

    /**
     * @param times_notify
     *            the times_notify to set
     */
    public void setTimes_notify(Integer times_notify) {
        this.times_notify = times_notify;
    }

    /**
     * @return the times_notified
     */
    public Integer getTimes_notified() {
        // Nothing here keeps times_notified at or below times_notify, or keeps either of them
        // non-negative.
        return times_notified;
    }

    /**
     * @param times_notified
     *            the times_notified to set
     */
    public void setTimes_notified(Integer times_notified) {
        this.times_notified = times_notified;
    }

    /**
     * @return the increament
     */
    public Integer getIncreament() {
        return increament;
    }

    /**
     * @param increament
     *            the increament to set
     */
    public void setIncreament(Integer increament) {
        this.increament = increament;
    }

    /**
     * @return the last_dual
     */
    public Integer getLast_dual() {
        return last_dual;
    }

    /**
     * @param last_dual
     *            the last_dual to set
     */
    public void setLast_dual(Integer last_dual) {
        this.last_dual = last_dual;
    }

    /**
     * @return the nextnotify_time
     */
    public Date getNextnotify_time() {
        // Dates are stored and returned by reference, so changing the returned object changes this
        // bean. Shift a copy when computing the next time.
        return nextnotify_time;
    }

    /**
     * @param nextnotify_time
     *            the nextnotify_time to set
     */
    public void setNextnotify_time(Date nextnotify_time) {
        this.nextnotify_time = nextnotify_time;
    }

    /**
     * @return the expiration
     */
    public Date getExpiration() {
        // Same reference sharing as nextnotify_time; nothing here checks that expiration is after
        // nextnotify_time.
        return expiration;
    }

    /**
     * @param expiration
     *            the expiration to set
     */
    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    /**
     * @return the response_notify
     */
    public String getResponse_notify() {
        return response_notify;
    }

    /**
     * @param response_notify
     *            the response_notify to set
     */
    public void setResponse_notify(String response_notify) {
        this.response_notify = response_notify;
    }

    /**
     * @return the state_notify
     */
    public String getState_notify() {
        return state_notify;
    }

    /**
     * @param state_notify
     *            the state_notify to set
     */
    public void setState_notify(String state_notify) {
        this.state_notify = state_notify;
    }

    /**
     * @return the time_notify
     */
    public Date getTime_notify() {
        return time_notify;
    }

    /**
     * @param time_notify
     *            the time_notify to set
     */
    public void setTime_notify(Date time_notify) {
        this.time_notify = time_notify;
    }

}
