/*
 * Gathers one user's data in a single bean. It holds login and pay passwords with their confirm
 * and new-password copies, bound email and phone with old/new pairs for changes, and identity and
 * enterprise license details. It also holds login tracking, address, account fields and start/end
 * pairs for date ranges. Every value is a public String except bindList, which holds further
 * UserBase objects. Getters and setters only read or assign one field, so nothing enforces that
 * fields are set together or in any order, and any unset field is null.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

/**
 * @explain: 用户POJO
 */
public class UserBase extends BaseBean {

	/**
	 * Fixed serialization id; if instances are serialized, it stays the same when fields change,
	 * so older serialized forms keep matching.
	 */
	private static final long serialVersionUID = 1L;

	public String user_login; // 用户登录号
	public String pwd_login; // 登录密码
	public String dt_lastupdate; // 最近更新日期
	public String pwd_pay; // 支付密码
	/**
	 * Kept as text; no method here reads it, so its allowed values are not fixed by this class.
	 */
	public String flag_paypasswd; // 是否效验支付密码

	public String eml_bind; // 绑定Email
	public String mob_bind; // 绑定手机号
	/**
	 * These old/new pairs let one object carry both sides of a change; setting them does not touch
	 * eml_bind or mob_bind.
	 */
	public String old_eml_bind; // 更换Email时,原Email
	public String new_eml_bind; // 更换Email时,新Email
	public String old_mob_bind; // 更换手机号时,原手机号
	public String new_mob_bind; // 更换手机号时,新手机号
	public String name_user; // 真实姓名
	public String flg_sex; // 性别
	public String date_birthday; // 出生日期
	public String type_idcard; // 证件类型
	public String no_idcard; // 证件号
	public String tel_user; // 手机号
	public String addr_conn; // 联系地址
	public String no_postcode; // 邮政编码
	public String date_reg; // 注册日期
	public String date_unreg; // 撤销日期
	public String date_lock; // 锁定时间
	public String ip_login; // 登录IP
	public String ip_lastlogin; // 最近登录IP
	public String dt_lastlogin; // 最近登录日期
	/**
	 * A retry count kept as text: it starts null rather than "0", so code that increments it must
	 * parse it and handle null first.
	 */
	public String tims_logretye; // 登录重试次数
	public String dt_access; // 访问时间 用户记录在线时间

	// 重置密码相关参数
	public String pwd_login_new; // 新登录密码
	/**
	 * No method here creates or checks this signature; it is only stored and returned.
	 */
	public String signs;// 密码保护数字签名


	// 收货 地址信息

	public String addr_pro; // 省

	public String addr_city; // 市

	public String addr_dist; // 区

	public String nation_user;
	
	public String  oid_traderno;
	
	public String exter_name;
	
    /**
     * The only field that is not a String; it nests further UserBase objects and stays null until
     * set.
     */
    public List<UserBase> bindList;
    
    public String date_lastauth; //最近一次重新认证时间
    
    /**
     * A general flag whose meaning is not fixed by any code here.
     */
    public String flag;

	// 证件有效期
	public String exp_idcard;

	// 企业用户类型
	public String type_user;
	// 营业执照号
	public String busi_user;
	// 组织机构代码证
	public String copy_license;
	// 注册号
	public String num_license;
	// 有效期
	public String exp_license;
	// 公司保管信息
	public String preserving_info;

	// 状态
	public String stat_user;
	// 安全级别
	public String level_security;

	public String is_reg;// 是否注册完成
	public String use_location;// 证书使用地(使用人停留地)
	public String certificate_sn;// 证书签发人
	public String open_flag; // 开户标志

	// 分页
	public String acctno_dirc_flag;
	/**
	 * The start/end pairs here hold range bounds as text; nothing checks that a start precedes its
	 * end, and string order only matches time order when both values share one fixed-width format.
	 */
	public String dt_start;
	public String dt_end;
	public String date_reg_start;
	public String date_reg_end;
	
	/**
	 * These repeat the UserAcct account type, name and description so one object can carry user
	 * and account data together; nothing keeps them in step with a UserAcct.
	 */
	public String type_acctno;
	public String dt_acctno;
	public String memo_acctno;
	
	public String machine_id; // 机器ID
	
	/**
	 * Confirmation copies of the passwords; nothing here compares them with pwd_login or pwd_pay.
	 */
	public String pwd_login_confirm;
	public String pwd_pay_confirm;
	/**
	 * Balance as text; parse it before arithmetic, since strings compare character by character.
	 */
	public String amt_balance;
	/**
	 * Text flag; no method here reads it.
	 */
	public String  flag_signcode;
	
    public String exter_userno;
    
    /**
     * oid_userno and oid_acctno also appear on UserAcct; nothing here ties them to user_login or
     * to each other.
     */
    public String oid_userno; // 用户号
	public String oid_acctno; // 用户账号
	
	
	/**
	 * Accessors follow bean naming with the underscore kept, so getPwd_login_confirm maps to the
	 * property pwd_login_confirm; renaming a field or accessor changes the name that bean-style
	 * tools see.
	 */
	public String getPwd_login_confirm() {
		return pwd_login_confirm;
	}

	public void setPwd_login_confirm(String pwd_login_confirm) {
		this.pwd_login_confirm = pwd_login_confirm;
	}

	public String getPwd_pay() {
		return pwd_pay;
	}

	public void setPwd_pay(String pwd_pay) {
		this.pwd_pay = pwd_pay;
	}

	public String getPwd_pay_confirm() {
		return pwd_pay_confirm;
	}

	public void setPwd_pay_confirm(String pwd_pay_confirm) {
		this.pwd_pay_confirm = pwd_pay_confirm;
	}

	public String getFlag_paypasswd() {
		return flag_paypasswd;
	}

	public void setFlag_paypasswd(String flag_paypasswd) {
		this.flag_paypasswd = flag_paypasswd;
	}

	public String getFlag_signcode() {
		return flag_signcode;
	}

	public void setFlag_signcode(String flag_signcode) {
		this.flag_signcode = flag_signcode;
	}

	public String getAmt_balance() {
		return amt_balance;
	}

	public void setAmt_balance(String amt_balance) {
		this.amt_balance = amt_balance;
	}

	public String getMachine_id() {
		return machine_id;
	}

	public void setMachine_id(String machine_id) {
		this.machine_id = machine_id;
	}

	public String getSigns() {
		return signs;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}

	public String getIs_reg() {
		return is_reg;
	}

	public void setIs_reg(String is_reg) {
		this.is_reg = is_reg;
	}

	public String getUse_location() {
		return use_location;
	}

	public void setUse_location(String use_location) {
		this.use_location = use_location;
	}

	public String getCertificate_sn() {
		return certificate_sn;
	}

	public void setCertificate_sn(String certificate_sn) {
		this.certificate_sn = certificate_sn;
	}

	public String getOpen_flag() {
		return open_flag;
	}

	public void setOpen_flag(String open_flag) {
		this.open_flag = open_flag;
	}

	public String getIp_login() {
		return ip_login;
	}

	public void setIp_login(String ip_login) {
		this.ip_login = ip_login;
	}

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public String getPwd_login() {
		return pwd_login;
	}

	public void setPwd_login(String pwd_login) {
		this.pwd_login = pwd_login;
	}

	public String getStat_user() {
		return stat_user;
	}

	public void setStat_user(String stat_user) {
		this.stat_user = stat_user;
	}

	public String getLevel_security() {
		return level_security;
	}

	public void setLevel_security(String level_security) {
		this.level_security = level_security;
	}

	public String getEml_bind() {
		return eml_bind;
	}

	public void setEml_bind(String eml_bind) {
		this.eml_bind = eml_bind;
	}

	public String getMob_bind() {
		return mob_bind;
	}

	public void setMob_bind(String mob_bind) {
		this.mob_bind = mob_bind;
	}

	public String getName_user() {
		return name_user;
	}

	public void setName_user(String name_user) {
		this.name_user = name_user;
	}

	public String getFlg_sex() {
		return flg_sex;
	}

	public void setFlg_sex(String flg_sex) {
		this.flg_sex = flg_sex;
	}

	public String getDate_birthday() {
		return date_birthday;
	}

	public void setDate_birthday(String date_birthday) {
		this.date_birthday = date_birthday;
	}

	public String getType_idcard() {
		return type_idcard;
	}

	public void setType_idcard(String type_idcard) {
		this.type_idcard = type_idcard;
	}

	public String getNo_idcard() {
		return no_idcard;
	}

	public void setNo_idcard(String no_idcard) {
		this.no_idcard = no_idcard;
	}

	public String getTel_user() {
		return tel_user;
	}

	public void setTel_user(String tel_user) {
		this.tel_user = tel_user;
	}

	public String getAddr_conn() {
		return addr_conn;
	}

	public void setAddr_conn(String addr_conn) {
		this.addr_conn = addr_conn;
	}

	public String getNo_postcode() {
		return no_postcode;
	}

	public void setNo_postcode(String no_postcode) {
		this.no_postcode = no_postcode;
	}

	public String getDate_reg() {
		return date_reg;
	}

	public void setDate_reg(String date_reg) {
		this.date_reg = date_reg;
	}

	public String getDate_unreg() {
		return date_unreg;
	}

	public void setDate_unreg(String date_unreg) {
		this.date_unreg = date_unreg;
	}

	public String getDate_lock() {
		return date_lock;
	}

	public void setDate_lock(String date_lock) {
		this.date_lock = date_lock;
	}

	public String getIp_lastlogin() {
		return ip_lastlogin;
	}

	public void setIp_lastlogin(String ip_lastlogin) {
		this.ip_lastlogin = ip_lastlogin;
	}

	public String getDt_lastlogin() {
		return dt_lastlogin;
	}

	public void setDt_lastlogin(String dt_lastlogin) {
		this.dt_lastlogin = dt_lastlogin;
	}

	public String getTims_logretye() {
		return tims_logretye;
	}

	public void setTims_logretye(String tims_logretye) {
		this.tims_logretye = tims_logretye;
	}
	
	public String getDt_access() {
		return dt_access;
	}

	public void setDt_access(String dt_access) {
		this.dt_access = dt_access;
	}

	public String getDt_lastupdate() {
		return dt_lastupdate;
	}

	public void setDt_lastupdate(String dt_lastupdate) {
		this.dt_lastupdate = dt_lastupdate;
	}

	public String getPwd_login_new() {
		return pwd_login_new;
	}

	public void setPwd_login_new(String pwd_login_new) {
		this.pwd_login_new = pwd_login_new;
	}

	public String getAddr_pro() {
		return addr_pro;
	}

	public void setAddr_pro(String addr_pro) {
		this.addr_pro = addr_pro;
	}

	public String getAddr_city() {
		return addr_city;
	}

	public void setAddr_city(String addr_city) {
		this.addr_city = addr_city;
	}

	public String getAddr_dist() {
		return addr_dist;
	}

	public void setAddr_dist(String addr_dist) {
		this.addr_dist = addr_dist;
	}

	public String getNation_user() {
		return nation_user;
	}

	public void setNation_user(String nation_user) {
		this.nation_user = nation_user;
	}

	public String getExp_idcard() {
		return exp_idcard;
	}

	public void setExp_idcard(String exp_idcard) {
		this.exp_idcard = exp_idcard;
	}

	public String getType_user() {
		return type_user;
	}

	public void setType_user(String type_user) {
		this.type_user = type_user;
	}

	public String getBusi_user() {
		return busi_user;
	}

	public void setBusi_user(String busi_user) {
		this.busi_user = busi_user;
	}

	public String getCopy_license() {
		return copy_license;
	}

	public void setCopy_license(String copy_license) {
		this.copy_license = copy_license;
	}

	public String getNum_license() {
		return num_license;
	}

	public void setNum_license(String num_license) {
		this.num_license = num_license;
	}

	public String getExp_license() {
		return exp_license;
	}

	public void setExp_license(String exp_license) {
		this.exp_license = exp_license;
	}

	public String getPreserving_info() {
		return preserving_info;
	}

	public void setPreserving_info(String preserving_info) {
		this.preserving_info = preserving_info;
	}

	public String getAcctno_dirc_flag() {
		return acctno_dirc_flag;
	}

	public void setAcctno_dirc_flag(String acctno_dirc_flag) {
		this.acctno_dirc_flag = acctno_dirc_flag;
	}

	public String getDt_start() {
		return dt_start;
	}

	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	public String getDt_end() {
		return dt_end;
	}

	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

	public String getOid_traderno() {
		return oid_traderno;
	}

	public void setOid_traderno(String oid_traderno) {
		this.oid_traderno = oid_traderno;
	}

	public String getExter_name() {
		return exter_name;
	}

	public void setExter_name(String exter_name) {
		this.exter_name = exter_name;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getDate_lastauth() {
		return date_lastauth;
	}

	public void setDate_lastauth(String date_lastauth) {
		this.date_lastauth = date_lastauth;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Returns the held list itself, not a copy, so changes made through the result show up in this
	 * object; null if never set.
	 */
	public List<UserBase> getBindList() {
		return bindList;
	}

	/**
	 * Stores the caller's list by reference; later changes to that list affect this object too.
	 */
	public void setBindList(List<UserBase> bindList) {
		this.bindList = bindList;
	}

	public String getOld_mob_bind() {
		return old_mob_bind;
	}

	public void setOld_mob_bind(String old_mob_bind) {
		this.old_mob_bind = old_mob_bind;
	}

	public String getNew_mob_bind() {
		return new_mob_bind;
	}

	public void setNew_mob_bind(String new_mob_bind) {
		this.new_mob_bind = new_mob_bind;
	}

	public String getOld_eml_bind() {
		return old_eml_bind;
	}

	public void setOld_eml_bind(String old_eml_bind) {
		this.old_eml_bind = old_eml_bind;
	}

	public String getNew_eml_bind() {
		return new_eml_bind;
	}

	public void setNew_eml_bind(String new_eml_bind) {
		this.new_eml_bind = new_eml_bind;
	}

	public String getDate_reg_start() {
		return date_reg_start;
	}

	public void setDate_reg_start(String date_reg_start) {
		this.date_reg_start = date_reg_start;
	}

	public String getDate_reg_end() {
		return date_reg_end;
	}

	public void setDate_reg_end(String date_reg_end) {
		this.date_reg_end = date_reg_end;
	}

	public String getType_acctno() {
		return type_acctno;
	}

	public void setType_acctno(String type_acctno) {
		this.type_acctno = type_acctno;
	}

	public String getDt_acctno() {
		return dt_acctno;
	}

	public void setDt_acctno(String dt_acctno) {
		this.dt_acctno = dt_acctno;
	}

	public String getMemo_acctno() {
		return memo_acctno;
	}

	public void setMemo_acctno(String memo_acctno) {
		this.memo_acctno = memo_acctno;
	}

	public String getExter_userno() {
		return exter_userno;
	}

	public void setExter_userno(String exter_userno) {
		this.exter_userno = exter_userno;
	}

}
