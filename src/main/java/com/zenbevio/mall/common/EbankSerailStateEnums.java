/*
 * Maps string status codes to Chinese labels. getValue scans every constant in declaration order
 * and returns the label of the first key that equals its argument. For example, getValue("4")
 * returns "撤销". An unknown key such as "3", or a null key, returns null.
 */
package com.zenbevio.mall.common;

public enum EbankSerailStateEnums
{

    SUCCESS("0", "成功"), PROCESS("1", "处理中"), FAILURE("2", "失败"), CANCEL("4",
            "撤销"), EXCEPTION("9", "异常");

    public String key;

    public String value;

    EbankSerailStateEnums(String key, String value)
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
        EbankSerailStateEnums[] beans = values();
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
