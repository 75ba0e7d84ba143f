/*
 * Holds one configuration row as public string fields with matching accessors. It carries a
 * business code, a config id, values, a parentid link, level and order, and four remark slots.
 * Nothing here parses conflevel or conforder, so any numeric ordering is applied by the caller.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 配置表
 * */
public class Config extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * All fields are public, so they can be set directly as well as through the setters, and both
	 * routes write the same field.
	 */
	public String busicode;
	public String confid;
	public String confvalues;
	/**
	 * Only stored; this class does not resolve or check the row it points to.
	 */
	public String parentid;
	public String remark1;
	public String remark2;
	public String remark3;
	public String remark4;
	public String vertype;
	public String conflevel;
	public String conforder;
	
	public String getRemark4() {
		return remark4;
	}
	public void setRemark4(String remark4) {
		this.remark4 = remark4;
	}
	public String getBusicode() {
		return busicode;
	}
	public void setBusicode(String busicode) {
		this.busicode = busicode;
	}
	public String getConfid() {
		return confid;
	}
	public void setConfid(String confid) {
		this.confid = confid;
	}
	public String getConfvalues() {
		return confvalues;
	}
	public void setConfvalues(String confvalues) {
		this.confvalues = confvalues;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getRemark1() {
		return remark1;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public String getRemark3() {
		return remark3;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
	public String getVertype() {
		return vertype;
	}
	public void setVertype(String vertype) {
		this.vertype = vertype;
	}
	public String getConflevel() {
		return conflevel;
	}
	public void setConflevel(String conflevel) {
		this.conflevel = conflevel;
	}
	public String getConforder() {
		return conforder;
	}
	public void setConforder(String conforder) {
		this.conforder = conforder;
	}
}
