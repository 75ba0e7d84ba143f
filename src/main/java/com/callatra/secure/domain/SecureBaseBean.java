/*
 * Holds the common request and response fields of a signed client exchange as private strings,
 * each with a getter and setter. SignsPasswd and VerifyCode extend it, so their instances carry
 * these fields alongside their own. No accessor checks, trims or converts anything, so null and
 * empty text pass through unchanged.
 */
package com.callatra.secure.domain;

import java.io.Serializable;

public class SecureBaseBean implements Serializable{

	/**
	 * Fixed explicitly, so Java serialization keeps accepting earlier streams after a compatible
	 * field change. Altering it makes previously serialized beans fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String imsi_request;		
	private String imei_request;	
    private String mac_request;     //终端mac地址
    private String machine_id;      //机子的序列号
    private String token;
	/**
	 * The response code and message sit beside the request fields, so the same type carries both
	 * directions of an exchange.
	 */
	private String ret_code	  	;	
	private String ret_msg		;
    private String sign_type;
    private String transcode;
    private String sign;  //签名本身
    private String ver_app;	//客户端版本号
    private String flag_chn;

	public String getMac_request() {
		return mac_request;
	}
	public void setMac_request(String mac_request) {
		this.mac_request = mac_request;
	}
	public String getTranscode() {
		return transcode;
	}
	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}
	public String getImsi_request() {
		return imsi_request;
	}
	
	public void setImsi_request(String imsi_request) {
		this.imsi_request = imsi_request;
	}
	
	public String getImei_request() {
		return imei_request;
	}
	
	public void setImei_request(String imei_request) {
		this.imei_request = imei_request;
	}
	
	public String getMachine_id() {
		return machine_id;
	}
	
	public void setMachine_id(String machine_id) {
		this.machine_id = machine_id;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getRet_code() {
		return ret_code;
	}
	
	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}
	
	public String getRet_msg() {
		return ret_msg;
	}
	
	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}
	
	
	public String getSign_type() {
		return sign_type;
	}
	
	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}
	
	public String getSign() {
		return sign;
	}
	
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	public String getVer_app() {
		return ver_app;
	}
	
	public void setVer_app(String ver_app) {
		this.ver_app = ver_app;
	}
	
	public String getFlag_chn() {
		return flag_chn;
	}
	
	public void setFlag_chn(String flag_chn) {
		this.flag_chn = flag_chn;
	}
	
}
