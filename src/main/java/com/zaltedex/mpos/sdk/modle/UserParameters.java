package com.zaltedex.mpos.sdk.modle;

/**
 * 商家对应参数字段
 */
public class UserParameters {
    /**
     * 发卡行名称
     */
    public String paramOne;

    /**隶属销售名称*/
    public String paramTwo;


    /**搜索型名称*/
    public String paramThree;
}
