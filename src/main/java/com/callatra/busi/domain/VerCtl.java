/*
 * Describes one released version: its number, type, download location, change text and an update
 * SQL script. These are exposed both as public fields and through matching getters and setters
 * that read and write those same fields.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 版本控制 对象
 */
public class VerCtl extends BaseBean {
	private static final long serialVersionUID = 1L;

	// 最新版本下载地址
    public String releaseURL;

	// 版本号
    public String version;
    
	// 版本类型
    public String verType;
    
	// 更新sql
    public String updateSql;
    
	// 版本内容
    public String verContent;
    
    
    
	public String getReleaseURL() {
		return releaseURL;
	}
	public void setReleaseURL(String releaseURL) {
		this.releaseURL = releaseURL;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVerType() {
		return verType;
	}
	public void setVerType(String verType) {
		this.verType = verType;
	}
	public String getUpdateSql() {
		return updateSql;
	}
	public void setUpdateSql(String updateSql) {
		this.updateSql = updateSql;
	}
	public String getVerContent() {
		return verContent;
	}
	public void setVerContent(String verContent) {
		this.verContent = verContent;
	}
	
	
}
