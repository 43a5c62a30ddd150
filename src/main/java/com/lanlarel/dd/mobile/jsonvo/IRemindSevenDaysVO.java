package com.lanlarel.dd.mobile.jsonvo;

/**
 * 提醒列表的一行：与续保查询同一种记录（data.renewals）
 */
public class IRemindSevenDaysVO extends RenewalVO {
}
