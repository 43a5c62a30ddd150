package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

/**
 * 设定设备各属性
 * 
 *
 */
public class DeviceAttribute implements Serializable{
    //是否支持刷卡
    public boolean supportMagCard;
    //是否支持读卡
    public boolean supportRFCard;
    //是否支持读I/C卡
    public boolean supportICCard;
    //LCD屏幕显示最大行
    public int screenLineMax = 5;
    //最大列
    public int screenColumnMax = 11;
    //是否支持打印
    public boolean supportPrint;
    //支持USB通信模式
    public boolean supportUSB;
    //支持蓝牙通信模式
    public boolean supportBlueTooth;
    //是否支持电子签名
    public boolean supportElecSign;

    //是否支持声音验证
    public boolean supportAudio;
}
