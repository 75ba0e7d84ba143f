/*
 * Fixed payment result codes with Chinese messages, read through getCode and getMessage.
 */
package com.zenbevio.secure.util;

/**
 * 返回码枚举
 */
public enum PayResultCode {
    TRANS_SUCC("0000", "交易成功"),
    SYSTEM_EXCEPTION("9999", "交易异常，请联系客服!"),
    SIGN_INVALID("1001", "商户请求签名错误"),
    PAY_TIMEOUT("1002", "支付服务超时，请重新支付"),
    RISK_PREVENT("1003", "该笔交易高风险，终止支付，请联系客服"),
    /**
     * Messages with [%s] are templates for String.format: String.format(getMessage(), "amount")
     * ends in "[amount]".
     */
    PARAM_INVALID("1004", "商户请求参数校验错误[%s]"),
    PAY_FAIL("1005", "支付处理失败"),
    USER_CANCEL("1006", "用户中途取消支付操作"),
    CONN_EXCPTION("1007", "网络链接异常"),
    REQ_IP_INVALID("1008", "商户请求IP错误"),
    
    PAY_PROCESSING("2008", "交易处理中"),
    TRANS_PAYED("2007", "交易已支付成功"),
    /**
     * Has the same code and message as PAY_FAIL, so a code alone cannot tell the two apart. Codes
     * are not in numeric order, so ordinal says nothing about them.
     */
    TRANS_FAILURE("1005", "支付处理失败"),
    TRANS_TIMEOUT("2006", "交易已过期"),
    
    DUPLICATE_ORDER("9983", "订单号重复"),
    REQ_IP_ILLEGAL("9900", "来源请求IP非法"),
    REQ_ILLEGAL("9901", "请求报文非法"),
    REQ_PARAM_REQUIRED("9902", "请求参数缺失[%s]"),
    REQ_PARAM_INVALID("9903", "请求参数错误[%s]"),
    
    PARTNER_ILLEGAL("3001", "非法商户"),
    PARTNER_BUSI_ILLEGAL("3002", "商户无此业务权限"),
    
    DAY_AMT_OVERRUNS("1014", "日累计金额或笔数超限"),
    ORDER_AMT_OVERRUNS("1019", "单笔金额超限");
    
    /**
     * Both fields are set once in the constructor and never changed.
     */
    private String code;
    private String message;
    
    private PayResultCode(String code, String message) {
        this.code = code;
        this.message = message;
    }
    
    public final String getCode() {
        return code;
    }
    
    public final String getMessage() {
        return message;
    }
}
