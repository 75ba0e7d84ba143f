/*
 * Maps each interface entry to a numeric-string code, a request path and two boolean flags, and
 * offers static lookups from a code to its path or to its signFlag. Each lookup scans values() in
 * declaration order and stops at the first matching code, so the entries need not be sorted by
 * code. A miss returns "" or false rather than throwing. riskFlag has no lookup method and is read
 * through its public field.
 */
package com.callatra.trans;

/**
 * 交易接口编号、URI 和 签名标记枚举类
 * 
 */
public enum TransType
{
	/**
	 * Arguments are, in order, code, path, signFlag and riskFlag. For example,
	 * TRANS_LOGIN_PASS_MODIFY below has signFlag false and riskFlag true.
	 */
	TRANS_USERLOGIN("1001","/mall/userLogin.htm",false,false),		
	TRANS_USERCHECK("1002","/mall/userCheck.htm",false,false),		
	TRANS_USER_REGISTER("1003","/mall/userRegister.htm",false,false),  
	TRANS_LOGIN_PASS_SET("1004","/mall/loginPasswdSet.htm",false,false),  
	TRANS_LOGIN_PASS_MODIFY("1005","/mall/loginPasswdModify.htm",false,true),  
	TRANS_PAY_PASS_SET("1006","/mall/payPasswdSet.htm",false,true),		
	TRANS_PAY_PASS_MODIFY("1007","/mall/payPasswdModify.htm",false,true), 
	TRANS_VERIFY_CODE_SEND("1008","/mall/verifyCodeSend.htm",false,false), 
	TRANS_VERIFY_CODE_CONFIRM("1009","/mall/verifyCodeConfirm.htm",false,false),
	TRANS_IDCARD_CODE_CONFIRM("1010","/mall/idCardConfirm.htm",false,false),  
	
	/**
	 * These three entries set signFlag, so needsSign returns true for codes "1011" to "1013".
	 */
	TRANS_SIGNS_PASS_SET("1011","/mall/signsPasswdSet.htm",true,false),	               	
	TRANS_SIGNS_CHECK("1012","/mall/signsCheck.htm",true,false),  
	TRANS_IDCARD_CONFIRM_BY_SIGN("1013","/mall/idCardConfirmBySign.htm",true,false), 
	
	TRANS_ACCT_INFO_QUERY("3001","/mall/acctInfoQuery.htm",false,true),
	TRANS_PAYPASS_VERIFY("3002","/mall/payPasswdVerify.htm",false,false),

	TRANS_CASHAPPLY("3003","/mall/cashApply.htm",false,true),//提现交易
	TRANS_USERCARD_QUERY("3004","/mall/userCardQuery.htm",true,true),//用户银行卡查询
	TRANS_USERCARD_BIND("3005","/mall/userCardBind.htm",false,true),//银行卡绑定
	TRANS_FUNDMULQUERY("3006","/mall/fundMulQuery.htm",true,true),//多笔资金交易账户查询
	TRANS_FUNSIGQUERY("3007","/mall/fundSigQuery.htm",false,true),//单笔资金交易账户查询
	TRANS_BANKCARD_QUERY("3008","/mall/cardMulQuery.htm",true,true),//多笔银行卡绑定查询
	TRANS_BANKCARD_BIND("3009","/mall/cardBind.htm",false,true),//增加银行卡绑定
	TRANS_BANKCARD_CANCEL("3010","/mall/bankSignCancel.htm",false,true),//取消一张银行卡的绑定
	/**提现交易结束**/

	TRANS_PRODUCT_BUY("5001","/mall/productBuy.htm",false,true),//商品购买

	TRANS_ORDERMULQUERY("5002","/mall/orderMulQuery.htm",true,true),//多笔订单交易查询
	TRANS_ORDERSIGQUERY("5003","/mall/orderSigQuery.htm",false,true),//单笔订单交易查询

	TRANS_PROSIGQUERY("5005","/mall/productSigQuery.htm",false,false), //单笔商品查询

	TRANS_TRANSCASH("5006","/mall/queryTransCash.htm",true,false), //冻结流水查询
	TRANS_BANKSERIAL("5007","/mall/bankSerialQuery.htm",true,false), //银行入账流水

	TRANS_GETCASH("5008","/mall/queryGetCash.htm",true,false), //个人对公金额(入账方)

	TRANS_VELOGOODSLIST("5009","/mall/queryVeloGoodsList.htm",true,false),//朋友圈活动商品信息列表
	TRANS_VELOGOODSDETAIL("5010","/mall/queryVeloGoodsDetail.htm",true,false),//朋友圈活动商品信息详情
	TRANS_VELOGOODSLIMIT("5011","/mall/queryVeloGoodsLimit.htm",true,false),//购买次数查询
	TRANS_VELOORDERLIST("5012","/mall/queryVeloOrderList.htm",true,false),//朋友圈中奖列表查询

	//银行卡代理支付 
	TRANS_PAY_SIGN("5013","/mall/paySign.htm",false,true), 
	/* For PC Gateway */
	TRANS_PAYPOST("8001","/payment/payPost.htm",false,false),
	TRANS_REPAYPOST("8002","/payment/rePayPost.htm",false,false),
	TRANS_DEFRAY("8003","/payment/defray.htm",false,false),
	TRANS_USRACCTQRY("8005","/payment/userAcctQuery.htm",false,false),
	/**
	 * Code "8004" is declared after "8005". Order does not affect any lookup, because each scan
	 * compares codes until one matches.
	 */
	TRANS_TRDINFQRY("8004","/payment/traderInfoQuery.htm",false,false),
	TRANS_PAYQUERY("8006","/payment/payQuery.htm",false,false),
	TRANS_ACCOUTRECE("8007","/mall/accoutRece.htm",false,false),

	TRANS_VERCOMPARE("9001","/mall/verCompare.htm",false,false),
	TRANS_FEEDBACK("9003","/mall/feedback.htm",false,true),

	//无卡支付 
	TRANS_NOCARDMULQRY("3011","/mall/nocardMulQuery.htm",true,true),
	TRANS_NOCARDBIND("3012","/mall/nocardBind.htm",false,true),
	TRANS_NOCARDSIGNCANCEL("3013","/mall/nocardSignCancel.htm",false,true), //彻底解约             
	TRANS_NOCARDPAYPOST("8008","/payment/nocardPayPost.htm",false,true),

	TRANS_MOBILEBELONGQRY("2001","/mall/mobileBelongQuery.htm",false,false),
	TRANS_USERBOOKSET("2002","/mall/userBookSet.htm",true,false),
	TRANS_USERBOOKQUERY("2003","/mall/userBookQuery.htm",true,false),
	TRANS_USERBOOKMODIFY("2004","/mall/userBookModify.htm",true,false),
	TRANS_PROMOTION_QUERY("2005","/mall/userPromotionQuery.htm",true,false),
	TRANS_PROMOTION_KICK("2006","/mall/userPromotionKick.htm",true,false),
	TRANS_PROMOTION_AWARD("2007","/mall/userPromotionAward.htm",true,false),
	TRANS_PRODUCT_QUERY("2008","/mall/productquery.htm",true,false),

	//移动充值
	TRANS_EASYCHARGE_SIGN_QUERY("2009","/mall/yczSignedQuery.htm",false,false),//验签协议
	TRANS_EASYCHARGE_IDNO_CHECK("2010","/mall/idnoCheck.htm",false,false),//用户激活检测
	TRANS_EASYCHARGE_USER_ACTIVATION("2011","/mall/userActivation.htm",false,false),//用户激活	
	TRANS_CARDNO_CHECK("2012","/mall/cardnoCheck.htm",false,false); // 借记卡档次检测

	public final String code;

	public final String path;

	public final boolean signFlag;

	/*
	 * 是否经过风控系统
	 */
	public final boolean riskFlag;

	private TransType(final String code, final String path,final boolean signFlag,final boolean riskFlag) {
		this.code = code;
		this.path = path;
		this.signFlag = signFlag ;
		this.riskFlag = riskFlag ;
	}

	/**
	 * 获取交易代码
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * 根据交易代码获取交易路径
	 */
	public static String getPathByCode(final String code) {
		// Starts as the not-found result. For example, getPathByCode("3003") returns
		// "/mall/cashApply.htm", while "9999" or null leaves "" because type.code.equals(null) is
		// false.
		String ret = "";
		// values() returns a fresh array on each call, so each lookup allocates and walks one
		// array of all constants.
		for (final TransType type : values()) {
			if (type.code.equals(code)) {
				ret = type.path;
				break;
			}
		}
		return ret;
	}

	/**
	 * 检查交易代码是否合法
	 */
	public static boolean isKnownCode(final String code) {
		// Relies on every path being non-empty. An entry added with path "" would be reported as
		// unknown even though its code exists.
		return !"".equals(getPathByCode(code));
	}

	/**
	 * 检查该交易是否需要验签
	 */
	public static boolean needsSign(String code) {
		// An unknown or null code gives false, the same answer as a known code whose signFlag is
		// false. For example, needsSign("3001") and needsSign("0000") both return false.
		boolean ret=false;
		for (final TransType type : values()) {
			if (type.code.equals(code)) {
				ret=type.signFlag;
				break;
			}
		}
		return ret;
	}
}
