/*
 * Maps string payment-bill status codes to Chinese labels. getValue does a linear scan and returns
 * the matching label, for example "6" gives "请求处理中". Codes with no constant, such as "2", "3" and
 * "5", or a null key, return null.
 */
package com.zenbevio.mall.common;

public enum PaybillStateEnums
{

    SUCCESS("0", "支付完成"), WAIT_FOR_PAY("1", "等待付款"), REFUND("4", "退款"), PREPAY_SUCC(
            "6", "请求处理中"), FAILURE("7", "支付关闭");

    public String key;

    public String value;

    PaybillStateEnums(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * 
     * 根据key获取对应的value
     */
    public static String getValue(String key)
    {
        String ret = null;
        PaybillStateEnums[] beans = values();
        for (int i = 0; i < beans.length; i++)
        {
            if (beans[i].key.equals(key))
            {
                ret = beans[i].value;
                break;
            }
        }
        return ret;
    }
}
