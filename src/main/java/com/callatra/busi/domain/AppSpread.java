/*
 * Carries one spread report as a set of string properties, and can also carry a list of further
 * reports of the same type, so one object can stand for a batch. Every value is stored and
 * returned exactly as set, with no parsing, trimming or checking, so null and empty strings pass
 * through unchanged. Several accessors override ones declared in a supertype, so code that only
 * holds the supertype still reaches the fields of this class.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class AppSpread extends BaseBean{
	
	
    private static final long serialVersionUID = 1L;
	/**
	 * Nested reports of this same type. The field stays null until it is set, and the setter keeps
	 * the caller's list itself, so later changes to that list show through here.
	 */
	private List<AppSpread> appSpreads;
    private String oid_spread;	//主键
    private String oid_userno; 	//用户id
    private String user_login;	//用户登录账号
    private String flag_chn;	//渠道标识
    private String dt_spread;	//广播时间
    private String id_spreader;	//推荐人id
    private String imsi_spread;	//IMSI 号码SIM卡唯一标识
    private String simk_spread;	//插入SIM卡引发的上报
    private String ip_client;	//手机上报时的IP
    private String ver_app;		//接入平台版本号
    private String code_verify;	//验证码
    private String memo_spread;	//备注
    private String type_user;	//用户类型
    /**
     * Any string, including null, is accepted; this class gives the value no fixed set of choices
     * and never reads it.
     */
    private String valid_spread;
    /**
     * Both bounds are plain strings; nothing here compares dt_from with dt_end or checks a date
     * format.
     */
    private String dt_from;    	//开始上报的时间
    private String dt_end;	  	//上次广播时间
    
	public List<AppSpread> getAppSpreads() {
		return appSpreads;
	}
	public void setAppSpreads(List<AppSpread> appSpreads) {
		this.appSpreads = appSpreads;
	}
	
	public String getOid_spread() {
		return oid_spread;
	}
	public void setOid_spread(String oid_spread) {
		this.oid_spread = oid_spread;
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
	/**
	 * Marked as an override, so a supertype declares this accessor. Calls made through that
	 * supertype reach this version and read the field of this class, not one held higher up. The
	 * same holds for every other accessor below that carries the annotation.
	 */
	@Override
	public String getFlag_chn() {
		return flag_chn;
	}
	@Override
	public void setFlag_chn(String flag_chn) {
		this.flag_chn = flag_chn;
	}
	public String getDt_spread() {
		return dt_spread;
	}
	public void setDt_spread(String dt_spread) {
		this.dt_spread = dt_spread;
	}
	@Override
	public String getId_spreader() {
		return id_spreader;
	}
	@Override
	public void setId_spreader(String id_spreader) {
		this.id_spreader = id_spreader;
	}
	@Override
	public String getImsi_spread() {
		return imsi_spread;
	}
	@Override
	public void setImsi_spread(String imsi_spread) {
		this.imsi_spread = imsi_spread;
	}
	@Override
	public String getSimk_spread() {
		return simk_spread;
	}
	@Override
	public void setSimk_spread(String simk_spread) {
		this.simk_spread = simk_spread;
	}
	public String getIp_client() {
		return ip_client;
	}
	public void setIp_client(String ip_client) {
		this.ip_client = ip_client;
	}
	@Override
	public String getVer_app() {
		return ver_app;
	}
	@Override
	public void setVer_app(String ver_app) {
		this.ver_app = ver_app;
	}
	@Override
	public String getCode_verify() {
		return code_verify;
	}
	@Override
	public void setCode_verify(String code_verify) {
		this.code_verify = code_verify;
	}
	public String getMemo_spread() {
		return memo_spread;
	}
	public void setMemo_spread(String memo_spread) {
		this.memo_spread = memo_spread;
	}
	public String getType_user() {
		return type_user;
	}
	public void setType_user(String type_user) {
		this.type_user = type_user;
	}
	public String getValid_spread() {
		return valid_spread;
	}
	public void setValid_spread(String valid_spread) {
		this.valid_spread = valid_spread;
	}
	public String getDt_from() {
		return dt_from;
	}
	public void setDt_from(String dt_from) {
		this.dt_from = dt_from;
	}
	public String getDt_end() {
		return dt_end;
	}
	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}
	   
}
