package com.landicorp.mpos.reader.model;

/**
 * 刷卡器的设备信息
 */
public class MPosDeviceInfo {
    /** 设备SN号 */
    public String deviceSN;
    /** 密码键盘SN号 */
    public String pinpadSN;
    /** 主控APP版本号 */
    public String userSoftVer;
    /** 主控ROM版本号 */
    public String ctrlSoftVer;
    /** 启动程序版本号 */
    public String bootSoftVer;
    /** 文件系统版本号 */
    public String filesysSoftVer;
    /** 主板硬件版本 */
    public String hardwareVer;
}
