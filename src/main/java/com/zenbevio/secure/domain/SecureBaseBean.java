/*
 * Carries fields shared by request and reply messages as a serializable bean: paging values,
 * identifiers, a transaction code, a token, and a return code and message. Every field is a String
 * with a plain getter and setter, and nothing here checks or converts the values.
 */
package com.zenbevio.secure.domain;

import java.io.Serializable;

public class SecureBaseBean implements Serializable {

    /**
     * Fixed serial version. Keep it only while the field set stays compatible with already
     * serialized copies.
     */
    private static final long serialVersionUID = 1L;

    private String flag_chn;

    /**
     * Kept as text, like count_all and max_records, so callers must parse the numbers and handle
     * null or non-numeric values themselves.
     */
    private String offset;

    private String count_all;

    private String max_records;

    private String imei_request;

    private String imsi_request;

    private String ver_app;

    private String transcode;

    private String machine_id;

    private String token;

    /**
     * Reply status fields, which stay null until a caller sets them.
     */
    private String ret_code;

    private String ret_msg;

    public String getFlag_chn() {
	return flag_chn;
    }

    public void setFlag_chn(String flag_chn) {
	this.flag_chn = flag_chn;
    }

    public String getOffset() {
	return offset;
    }

    public void setOffset(String offset) {
	this.offset = offset;
    }

    public String getCount_all() {
	return count_all;
    }

    public void setCount_all(String count_all) {
	this.count_all = count_all;
    }

    public String getMax_records() {
	return max_records;
    }

    public void setMax_records(String max_records) {
	this.max_records = max_records;
    }

    public String getImei_request() {
	return imei_request;
    }

    public void setImei_request(String imei_request) {
	this.imei_request = imei_request;
    }

    public String getVer_app() {
	return ver_app;
    }

    public void setVer_app(String ver_app) {
	this.ver_app = ver_app;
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
}
