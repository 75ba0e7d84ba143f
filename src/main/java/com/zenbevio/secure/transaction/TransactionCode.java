/*
 * A fixed table that maps each transaction code string to its URL path and two flags, initOnly and
 * authRequired. TransactionTask uses the static lookups to refuse unknown codes and to build each
 * request URL from the base URL plus the path. Entries are not in numeric order, and lookups
 * follow declaration order.
 */
package com.zenbevio.secure.transaction;

/**
 * 交易码
 */
public enum TransactionCode {

    /**
     * 6001 初始化钱包
     */
    TRANS_LLWALLET_INIT("6001", "/llwalletInit.htm", true, false),

    /**
     * 6002 删除绑定银行卡
     */
    TRANS_BANKCARD_REMOVE("6002", "/bankcardRemove.htm", false, true),

    /**
     * 6003 设置签约密码
     */
    TRANS_SIGNSPASSWD_SET("6003", "/signsPasswdSet.htm", false, true),

    /**
     * 6004 修改签约密码
     */
    TRANS_SIGNSPASSWD_MODIFY("6004", "/signsPasswdModify.htm", false, true),

    /**
     * 6005 验证签约密码
     */
    TRANS_SIGNSPASSWD_VERIFY("6005", "/signsPasswdVerify.htm", false, true),

    /**
     * 6006 设置支付密码
     */
    TRANS_PAYPASSWD_SET("6006", "/payPasswdSet.htm", false, true),

    /**
     * 6007 修改支付密码
     */
    TRANS_PAYPASSWD_MODIFY("6007", "/payPasswdModify.htm", false, true),

    /**
     * 6008 发送短信验证码
     */
    TRANS_VERIFYCODE_SEND("6008", "/verifyCodeSend.htm", false, true),

    /**
     * 6009 确认短信验证码
     */
    TRANS_VERIFYCODE_CONFIRM("6009", "/verifyCodeConfirm.htm", false, true),

    /**
     * 6010 身份证验证接口
     */
    TRANS_VERIFY_IDCARD("6010", "/verifyIdCard.htm", false, true),

    /**
     * 6011 验证支付密码
     */
    TRANS_PAYPASSWD_VERIFY("6011", "/payPasswdVerify.htm", false, true),

    /**
     * 6012 忘记签约密码
     */
    TRANS_SIGNSPASSWD_FORGET("6012", "/signsPasswdForget.htm", false, true),

    /**
     * 6013 忘记支付密码
     */
    TRANS_PAYPASSWD_FORGET("6013", "/payPasswdForget.htm", false, true),

    /**
     * 9001
     */
    TRANS_VERCOMPARE("9001", "/x.htm", false, false),

    /**
     * 7003 支付使用绑定的卡
     */
    TRANS_BANKCARD_PAY("7003", "/bankcardSignedPay.htm", false, true),

    /**
     * 6015 检测银行卡可用性
     */
    TRANS_CARDNO_CHECK("6015", "/cardnoCheck.htm", false, true),

    /**
     * 6014 绑定银行卡
     */
    TRANS_BANKCARD_SIGN("6014", "/bankcardSigned.htm", false, true),

    /**
     * 6017 修改银行卡信息
     */
    TRANS_BANKCARD_UPDATE_SIGN("6017", "/changeBankcard.htm", false, true),

    /**
     * 6016 查询交易账单
     */
    TRANS_BILL_QUERY("6016", "/tradebillQuery.htm", false, false);

    /**
     * 交易码
     */
    public final String code;

    /**
     * 交易url
     */
    public final String path;

    /**
     * True only for 6001 (TRANS_LLWALLET_INIT).
     */
    public final boolean initOnly;

    /**
     * False for 6001, 9001 and 6016; true for every other entry.
     */
    public final boolean authRequired;

    TransactionCode(String code, String path, boolean initOnly, boolean authRequired) {
        this.code = code;
        this.path = path;
        this.initOnly = initOnly;
        this.authRequired = authRequired;
    }

    /**
     * 获取交易码
     *
     * @return String
     */
    public final String getCode() {
        return code;
    }

    /**
     * 通过交易码获取交易url目标，未知交易码返回空字符串
     *
     * @param transCode
     * @return String
     */
    public static String getPathByCode(String transCode) {
        String path = "";
        // Linear scan in declaration order, so if two entries shared a code the first would win. A
        // null transCode matches nothing, because equals(null) is false, and gives the empty
        // string.
        for (TransactionCode code : values()) {
            if (code.getCode().equals(transCode)) {
                path = code.path;
                break;
            }
        }
        return path;
    }

    /**
     * 验证是否为已知的交易码
     *
     * @param code
     * @return true：是
     *          false：否
     */
    public static boolean isKnownCode(String code) {
        // This relies on every entry having a non-empty path, since an entry with path "" would
        // count as unknown. For example, "6016" gives "/tradebillQuery.htm" and true, while "6018"
        // gives "" and false.
        return !"".equals(getPathByCode(code));
    }

}
