/*
 * Carries the shared routing, paging, file and reply fields of a request as strings, and is the
 * parent of EbankSignedRequestInfo. Every instance field is public and also has a getter and
 * setter, so callers can bypass the accessors by writing fields directly, and no accessor
 * validates or converts. Five fields start with a textual default (rpcmode, sqlmode, maxrecords,
 * offset, countall), and the rest start null. It is independent of SecureBaseBean, so names both
 * share, such as token, flag_chn and transcode, belong to unrelated classes.
 */
package com.callatra.share.domain;

import java.io.Serializable;

public class BaseBean implements Serializable{

	/**
	 * Fixed explicitly, so the serialized form is tied to this value rather than to one computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Like every field here, it stores whatever text it is given, so a channel value outside the
	 * listed codes is not rejected.
	 */
	public String flag_chn;//1：android专属 2：android渠道 3：IOS专属 4：IOS渠道 5：WP专属 6：WP渠道 7：公共API 
	public String channel;//渠道
	public String chndate;//渠道递交日期 
	public String chntime;//渠道递交时间 
	public String sqlscript;//sql语句 
	public String resultmode;//响应模式 
	public String structflag;//结构标志 
	public String sqlid;
	public String datefmt;//日期格式 
	public String counts;
	public String filemd5;//文件的md5的值 
	public String zipmode;//压缩模式 1：压缩 0：不压缩 
	public String mquery;//查询实时性 1：实时查询 默认是0 ：延迟查询 
	/**
	 * rpc_retcode and rpc_retmsg are separate from retcode and retmsg further down. Setting one
	 * pair leaves the other null or unchanged.
	 */
	public String rpc_retcode;//响应码 
	public String rpc_retmsg;//响应消息 
	public String fileflag;//文件标志 1：基本信息文件 2.子信息文件 
	public String curcounts;//当前记录条数 
	public String filemode;//文件模式 0：全文件 1：文件片段 
	public String memcache_key;//文件片段的key 
	public String mq;//mq 路由key 
	public String transdesp;
	public String call_flag;//回调标志 
	public String token;
	public String client_ip;//客户端ip 
	public String signature;//签名 
	public String traderno;//商户号
	public String oid_chn;//渠道编码
	public String id_spreader;//推广人ID 
	public String imsi_spread;//推广人IMSI 
	public String simk_spread;//推广simkey
	public String simcard_id;//手机id
	public String ver_app;//客户端版本号 
	public String oper;//操作类型 
	/**
	 * A new instance defaults to "0" here and in sqlmode. Because these are strings, a caller
	 * testing them must compare text, and a value such as "00" would not match "0".
	 */
	public String rpcmode = "0";//请求方式 0:OA 1:API
	public String sqlmode = "0";//请求方式 1：普通列查询 0:存储过程
	public String retcode;//响应码 
	public String retmsg;//响应消息 
	public String orgcode;//机构代码 
	/**
	 * Paging defaults: a fresh bean asks for up to "10" records beginning at position "1". Both
	 * are text, and nothing here checks that they are numeric or positive, so "0" or "-5" is
	 * stored as given.
	 */
	public String maxrecords = "10";//查询最大条数 
	public String offset = "1";//开始条目数定位 
	public String countall = "0";   //0（默认）:需要查询日志库实际的记录条数、1：不需要查询日志库实际的记录条数
	public String sptrim;//是否需要过滤结果 1：去除所有空格 2：去除左空格 3：去除右空格
    public String transcode;
    public String filename;
	public String code_verify;
	public String sign_type;
	
    public String getFlag_chn() {
		return flag_chn;
	}
	/**
	 * The parameter name differs from the field, so the plain assignment reaches the field without
	 * this.
	 */
	public void setFlag_chn(String flagChn) {
		flag_chn = flagChn;
	}
	public String getId_spreader() {
		return id_spreader;
	}
	public void setId_spreader(String id_spreader) {
		this.id_spreader = id_spreader;
	}
	public String getImsi_spread() {
		return imsi_spread;
	}
	public void setImsi_spread(String imsi_spread) {
		this.imsi_spread = imsi_spread;
	}
	public String getSimk_spread() {
		return simk_spread;
	}
	public void setSimk_spread(String simk_spread) {
		this.simk_spread = simk_spread;
	}
	public String getVer_app() {
		return ver_app;
	}
	public void setVer_app(String ver_app) {
		this.ver_app = ver_app;
	}
	public String getCode_verify() {
		return code_verify;
	}
	public void setCode_verify(String code_verify) {
		this.code_verify = code_verify;
	}
    public String getSign_type() {
		return sign_type;
	}
	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}
	public String getRpcmode() {
        return rpcmode;
    }
    public void setRpcmode(String rpcmode) {
        this.rpcmode = rpcmode;
    }
    public String getRetcode() {
        return retcode;
    }
    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
    public String getRetmsg() {
        return retmsg;
    }
    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
    public String getSqlmode() {
        return sqlmode;
    }
    public void setSqlmode(String sqlmode) {
        this.sqlmode = sqlmode;
    }
    public String getMaxrecords() {
        return maxrecords;
    }
    public void setMaxrecords(String maxrecords) {
        this.maxrecords = maxrecords;
    }
    public String getOffset() {
        return offset;
    }
    public void setOffset(String offset) {
        this.offset = offset;
    }
    public String getCountall() {
        return countall;
    }
    /**
     * Accepts any text. Only "0" and "1" are described by the field comment, but other values are
     * kept unchanged.
     */
    public void setCountall(String countall) {
        this.countall = countall;
    }
    public String getFilename() {
        return filename;
    }
    public void setFilename(String filename) {
        this.filename = filename;
    }
	
	/**
	 * counts and curcounts are distinct fields, both text, and no code here keeps one consistent
	 * with the other.
	 */
	public String getCounts() {
		return counts;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public String getSptrim() {
		return sptrim;
	}
	public void setSptrim(String sptrim) {
		this.sptrim = sptrim;
	}
	public String getTranscode() {
		return transcode;
	}
	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}
    public String getOper() {
		return oper;
	}
	public void setOper(String oper) {
		this.oper = oper;
	}
	public String getOrgcode() {
		return orgcode;
	}
	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getChndate() {
		return chndate;
	}
	public void setChndate(String chndate) {
		this.chndate = chndate;
	}
	public String getChntime() {
		return chntime;
	}
	public void setChntime(String chntime) {
		this.chntime = chntime;
	}
	public String getSqlscript() {
		return sqlscript;
	}
	public void setSqlscript(String sqlscript) {
		this.sqlscript = sqlscript;
	}
	public String getResultmode() {
		return resultmode;
	}
	public void setResultmode(String resultmode) {
		this.resultmode = resultmode;
	}
	public String getStructflag() {
		return structflag;
	}
	public void setStructflag(String structflag) {
		this.structflag = structflag;
	}
	public String getSqlid() {
		return sqlid;
	}
	public void setSqlid(String sqlid) {
		this.sqlid = sqlid;
	}
	public String getDatefmt() {
		return datefmt;
	}
	public void setDatefmt(String datefmt) {
		this.datefmt = datefmt;
	}
	public String getFilemd5() {
		return filemd5;
	}
	public void setFilemd5(String filemd5) {
		this.filemd5 = filemd5;
	}
	public String getZipmode() {
		return zipmode;
	}
	public void setZipmode(String zipmode) {
		this.zipmode = zipmode;
	}
	public String getMquery() {
		return mquery;
	}
	public void setMquery(String mquery) {
		this.mquery = mquery;
	}
	public String getRpc_retcode() {
		return rpc_retcode;
	}
	public void setRpc_retcode(String rpc_retcode) {
		this.rpc_retcode = rpc_retcode;
	}
	public String getRpc_retmsg() {
		return rpc_retmsg;
	}
	public void setRpc_retmsg(String rpc_retmsg) {
		this.rpc_retmsg = rpc_retmsg;
	}
	public String getFileflag() {
		return fileflag;
	}
	public void setFileflag(String fileflag) {
		this.fileflag = fileflag;
	}
	public String getFilemode() {
		return filemode;
	}
	public void setFilemode(String filemode) {
		this.filemode = filemode;
	}
	public String getCurcounts() {
		return curcounts;
	}
	public void setCurcounts(String curcounts) {
		this.curcounts = curcounts;
	}
	public String getMemcache_key() {
		return memcache_key;
	}
	public void setMemcache_key(String memcache_key) {
		this.memcache_key = memcache_key;
	}
	public String getMq() {
		return mq;
	}
	public void setMq(String mq) {
		this.mq = mq;
	}
	public String getTransdesp() {
		return transdesp;
	}
	public void setTransdesp(String transdesp) {
		this.transdesp = transdesp;
	}
	public String getCall_flag() {
		return call_flag;
	}
	public void setCall_flag(String call_flag) {
		this.call_flag = call_flag;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getSimcard_id() {
		return simcard_id;
	}
	public void setSimcard_id(String simcard_id) {
		this.simcard_id = simcard_id;
	}
	public String getClient_ip() {
		return client_ip;
	}
	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}
	public String getSignature() {
		return signature;
	}
	/**
	 * Only stores the value; nothing here computes or verifies a signature.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getTraderno() {
		return traderno;
	}
	public void setTraderno(String traderno) {
		this.traderno = traderno;
	}
	public String getOid_chn() {
		return oid_chn;
	}
	/**
	 * Like setFlag_chn, it assigns directly because the parameter name does not shadow oid_chn.
	 */
	public void setOid_chn(String oidChn) {
		oid_chn = oidChn;
	}
}
