/*
 * Adds no fields; subclasses inherit everything they read from BaseBean.
 */
package com.zenbevio.mall.bean;

import com.callatra.share.domain.BaseBean;

/**
 * 服务端应答的基类：retcode、retmsg、transcode 等都在 BaseBean 里
 */
public class ResponseBase extends BaseBean {

	private static final long serialVersionUID = 1L;
}
