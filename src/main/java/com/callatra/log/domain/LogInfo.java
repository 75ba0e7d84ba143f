/*
 * Carries one log entry as five private text fields (four tags and a source content string). Each
 * is exposed through a getter and setter that read or replace it unchanged, and nothing is
 * validated or formatted here.
 */
package com.callatra.log.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 日志模块
 */
public class LogInfo extends BaseBean {
	/**
	 * Serialization version, kept fixed for compatibility of stored instances.
	 */
	private static final long serialVersionUID = 1L;
	
	private String oper_tag;
	private String opsrc_tag;
	private String sys_tag;
	private String func_tag;
	private String opsrc_cont;
	
	
	public String getOper_tag() {
		return oper_tag;
	}
	public void setOper_tag(String oper_tag) {
		this.oper_tag = oper_tag;
	}
	public String getOpsrc_tag() {
		return opsrc_tag;
	}
	public void setOpsrc_tag(String opsrc_tag) {
		this.opsrc_tag = opsrc_tag;
	}
	public String getSys_tag() {
		return sys_tag;
	}
	public void setSys_tag(String sys_tag) {
		this.sys_tag = sys_tag;
	}
	public String getFunc_tag() {
		return func_tag;
	}
	public void setFunc_tag(String func_tag) {
		this.func_tag = func_tag;
	}
	public String getOpsrc_cont() {
		return opsrc_cont;
	}
	public void setOpsrc_cont(String opsrc_cont) {
		this.opsrc_cont = opsrc_cont;
	}
	
	
}
