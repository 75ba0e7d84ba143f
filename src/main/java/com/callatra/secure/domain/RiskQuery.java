/*
 * Gathers what a risk-control check is sent or returns. This includes order, partner and user
 * identifiers, bound phone and id numbers, card number and payment type, a score and risk text,
 * and a large frms_ block of request, device, card-holder, goods and recharge-card details. Unlike
 * the other beans, it extends no base type and implements no interface. Most fields are Strings
 * that start as null, but score is a long and frms_biz_code is an int, so both read 0 when unset.
 * No accessor validates or converts, and several similar values live in separate fields that
 * nothing here keeps in step.
 */
package com.callatra.secure.domain;

/**
 *富友安全
 */
public class RiskQuery{
	
    /**订单号*/
    private String oid_partner;

    /**商户号*/
    private String busi_partner;
    
    /**用户名*/
    private String user_login;
    
	/**用户id*/
    private String oid_userno;
    
    /**用户手机号码*/
    private String mobile_bind;
	
    /**用户身份证号*/
    private String idcard_bind;
    
    /**银行卡号*/
    private String no_card;
    
    /**交易类型*/
    private String type_pay;
    
    /**分值*/
    private long score;
    
    /**风控信息描述*/
    private String riskInfo;
    
    /**支付渠道*/
    private String pay_chnl;
    
    /**是否是移动电话充值*/
    private String mobile_recharge;
    
	/** 风控号  */
    private String frms_trans_id;
    
    /** 风控请求订单号  */
    private String frms_primary_id;
    
    /** 风控请求日期 yyyyMMddHHmmss */
    private String frms_dt_request;
    
    /** 是否守护 */
    private String frms_is_secure;
    
    /** 守护版本 */
    private String frms_version;
    
    /** 业务来源 */
    private String frms_biz_category;
    
    /** 用户访问IP */
    private String frms_ip_addr;
    
    /** 用户使用的机器CPU型号及序列号  */
    private String frms_cpu;
    
    /** 用户使用的机器MAC地址  */
    private String frms_mac_addr;
    
    /** 用户使用的机器硬盘序列号  */
    private String frms_disk;
    
    /** 手机号码  */
    private String frms_notify_phoneno;
    
    /** 异常缺失的守护节点号*/
    private String type_auth;
    
	/** 内部系统用户号*/
    private String frms_user_id;
    
    /** 用户登陆名 */
    private String frms_user_login;
    
    /** 信用卡号 */
    private String frms_bank_card_no;
    
    /** 信用卡手机号 */
    private String frms_bank_phone;
    
    /** 持卡人身份证号 */
    private String frms_bank_idno;
    
    /** 持卡人姓名 */
    private String frms_bank_name;
    
    /** 消费品类别 */
    private String frms_ware_category;
    
    /** 消费者类型 */
    private String frms_user_type;
    /** 充值卡运营商 */
    private String frms_rechargecard_carrier;
    /** 充值卡卡金额 */
    private String frms_rechargecard_vol;
    /** 充值卡号码 */
    private String frms_rechargecard_no;
    
    /** 明路府业务Code*/
    private int    frms_biz_code;
    
    /** 富友业务类型：transaction、trans_reg、user_reg*/
    private String frms_trans_vol;
    
    /**
     * This request time is kept apart from frms_dt_request. Setting one never updates the other.
     */
    private String dt_request;
    
    /**
     * The request-side values from here through mac_request are stored exactly as set, with no
     * format check. They are separate storage from the similar frms_ip_addr and frms_mac_addr
     * fields.
     */
    private String ip_request;
    
    private String imei_request;
    
    private String imsi_request;
    
    private String machine_id;
    
    private String mac_request;
    
    /**
     * This returns 0 when the code was never set, because an int field cannot hold null. So a
     * caller cannot tell an unset code from a real code of 0.
     */
    public int getFrms_biz_code() {
        return frms_biz_code;
    }
    public void setFrms_biz_code(int frms_biz_code) {
        this.frms_biz_code = frms_biz_code;
    }
    public String getFrms_trans_id() {
        return frms_trans_id;
    }
    public void setFrms_trans_id(String frms_trans_id) {
        this.frms_trans_id = frms_trans_id;
    }
    public String getFrms_primary_id() {
        return frms_primary_id;
    }
    public void setFrms_primary_id(String frms_primary_id) {
        this.frms_primary_id = frms_primary_id;
    }
    public String getDt_request() {
		return dt_request;
	}
	public void setDt_request(String dt_request) {
		this.dt_request = dt_request;
	}
	public String getIp_request() {
		return ip_request;
	}
	public void setIp_request(String ip_request) {
		this.ip_request = ip_request;
	}
	public String getImei_request() {
		return imei_request;
	}
	public void setImei_request(String imei_request) {
		this.imei_request = imei_request;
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
	public String getMac_request() {
		return mac_request;
	}
	public void setMac_request(String mac_request) {
		this.mac_request = mac_request;
	}
	public String getOid_partner() {
		return oid_partner;
	}
	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}
	public String getBusi_partner() {
		return busi_partner;
	}
	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}
	public String getUser_login() {
		return user_login;
	}
	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}
	public String getOid_userno() {
		return oid_userno;
	}
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	/**
	 * This is plain text, and nothing here links it to the numeric frms_biz_code.
	 */
	public String getFrms_trans_vol() {
		return frms_trans_vol;
	}
	public void setFrms_trans_vol(String frms_trans_vol) {
		this.frms_trans_vol = frms_trans_vol;
	}
	public String getType_pay() {
		return type_pay;
	}
	public void setType_pay(String type_pay) {
		this.type_pay = type_pay;
	}
	/**
	 * This card number is independent of frms_bank_card_no. Filling one leaves the other null.
	 */
	public String getNo_card() {
		return no_card;
	}
	public void setNo_card(String no_card) {
		this.no_card = no_card;
	}
    /**
	 * @return the mobile_bind
	 */
	public String getMobile_bind() {
		return mobile_bind;
	}
	/**
	 * @param mobile_bind the mobile_bind to set
	 */
	public void setMobile_bind(String mobile_bind) {
		this.mobile_bind = mobile_bind;
	}
	/**
	 * @return the idcard_bind
	 */
	public String getIdcard_bind() {
		return idcard_bind;
	}
	/**
	 * @param idcard_bind the idcard_bind to set
	 */
	public void setIdcard_bind(String idcard_bind) {
		this.idcard_bind = idcard_bind;
	}
	/**
	 * @return the score
	 */
	public long getScore() {
		return score;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(long score) {
		this.score = score;
	}
	/**
	 * @return the riskInfo
	 */
	public String getRiskInfo() {
		return riskInfo;
	}
	/**
	 * @param riskInfo the riskInfo to set
	 */
	public void setRiskInfo(String riskInfo) {
		this.riskInfo = riskInfo;
	}
	/**
	 * @return the pay_chnl
	 */
	public String getPay_chnl() {
		return pay_chnl;
	}
	/**
	 * @param pay_chnl the pay_chnl to set
	 */
	public void setPay_chnl(String pay_chnl) {
		this.pay_chnl = pay_chnl;
	}
	/**
	 * @return the mobile_recharge
	 */
	public String getMobile_recharge() {
		return mobile_recharge;
	}
	/**
	 * @param mobile_recharge the mobile_recharge to set
	 */
	public void setMobile_recharge(String mobile_recharge) {
		this.mobile_recharge = mobile_recharge;
	}
    public String getFrms_biz_category() {
        return frms_biz_category;
    }
    public void setFrms_biz_category(String frms_biz_category) {
        this.frms_biz_category = frms_biz_category;
    }
    /**
     * The stated 14-character timestamp is never parsed or checked here, so an ill-formed value is
     * kept as it is.
     */
    public String getFrms_dt_request() {
        return frms_dt_request;
    }
    public void setFrms_dt_request(String frms_dt_request) {
        this.frms_dt_request = frms_dt_request;
    }
    public String getFrms_ip_addr() {
        return frms_ip_addr;
    }
    public void setFrms_ip_addr(String frms_ip_addr) {
        this.frms_ip_addr = frms_ip_addr;
    }
    public String getFrms_cpu() {
        return frms_cpu;
    }
    public void setFrms_cpu(String frms_cpu) {
        this.frms_cpu = frms_cpu;
    }
    public String getFrms_mac_addr() {
        return frms_mac_addr;
    }
    public void setFrms_mac_addr(String frms_mac_addr) {
        this.frms_mac_addr = frms_mac_addr;
    }
    public String getFrms_disk() {
        return frms_disk;
    }
    public void setFrms_disk(String frms_disk) {
        this.frms_disk = frms_disk;
    }
    /**
     * This is a String flag, not a boolean, so callers compare text values. A null means it was
     * never set.
     */
    public String getFrms_is_secure() {
        return frms_is_secure;
    }
    public void setFrms_is_secure(String frms_is_secure) {
        this.frms_is_secure = frms_is_secure;
    }
    public String getFrms_version() {
        return frms_version;
    }
    public void setFrms_version(String frms_version) {
        this.frms_version = frms_version;
    }
    /**
     * This is separate from user_login, just as frms_user_id is separate from oid_userno. Copying
     * values between these pairs is left to whoever fills the object.
     */
    public String getFrms_user_login() {
        return frms_user_login;
    }
    public void setFrms_user_login(String frms_user_login) {
        this.frms_user_login = frms_user_login;
    }
    public String getFrms_user_id() {
        return frms_user_id;
    }
    public void setFrms_user_id(String frms_user_id) {
        this.frms_user_id = frms_user_id;
    }
    public String getFrms_bank_card_no() {
        return frms_bank_card_no;
    }
    public void setFrms_bank_card_no(String frms_bank_card_no) {
        this.frms_bank_card_no = frms_bank_card_no;
    }
    public String getFrms_bank_phone() {
        return frms_bank_phone;
    }
    public void setFrms_bank_phone(String frms_bank_phone) {
        this.frms_bank_phone = frms_bank_phone;
    }
    /**
     * This identity number is independent of idcard_bind, and both are unchecked strings.
     */
    public String getFrms_bank_idno() {
        return frms_bank_idno;
    }
    public void setFrms_bank_idno(String frms_bank_idno) {
        this.frms_bank_idno = frms_bank_idno;
    }
    public String getFrms_bank_name() {
        return frms_bank_name;
    }
    public void setFrms_bank_name(String frms_bank_name) {
        this.frms_bank_name = frms_bank_name;
    }
    public String getFrms_ware_category() {
        return frms_ware_category;
    }
    public void setFrms_ware_category(String frms_ware_category) {
        this.frms_ware_category = frms_ware_category;
    }
    public String getFrms_user_type() {
        return frms_user_type;
    }
    public void setFrms_user_type(String frms_user_type) {
        this.frms_user_type = frms_user_type;
    }
    public String getFrms_rechargecard_carrier() {
        return frms_rechargecard_carrier;
    }
    public void setFrms_rechargecard_carrier(String frms_rechargecard_carrier) {
        this.frms_rechargecard_carrier = frms_rechargecard_carrier;
    }
    /**
     * The recharge-card value is held as text, so it has to be parsed before amounts are compared.
     * As strings, "100" sorts before "50".
     */
    public String getFrms_rechargecard_vol() {
        return frms_rechargecard_vol;
    }
    public void setFrms_rechargecard_vol(String frms_rechargecard_vol) {
        this.frms_rechargecard_vol = frms_rechargecard_vol;
    }
    public String getFrms_rechargecard_no() {
        return frms_rechargecard_no;
    }
    public void setFrms_rechargecard_no(String frms_rechargecard_no) {
        this.frms_rechargecard_no = frms_rechargecard_no;
    }
    /**
     * This phone number is stored separately from mobile_bind and frms_bank_phone. There are three
     * phone fields, and none is derived from another.
     */
    public String getFrms_notify_phoneno() {
        return frms_notify_phoneno;
    }
	public void setFrms_notify_phoneno(String frms_notify_phoneno) {
		this.frms_notify_phoneno = frms_notify_phoneno;
	}
	/**
	 * This is a plain string without the frms_ prefix, and nothing here links it to frms_is_secure
	 * or frms_version.
	 */
	public String getType_auth() {
		return type_auth;
	}
	public void setType_auth(String type_auth) {
		this.type_auth = type_auth;
	}
}
