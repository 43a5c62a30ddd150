package com.landicorp.mpos.reader.zaltedex;

import com.landicorp.mpos.reader.model.MPosDeviceInfo;

/**
 * 盛付通刷卡器的设备信息
 * @see com.landicorp.mpos.reader.model.MPosDeviceInfo
 */

public class ZalteDexDeviceInfo extends MPosDeviceInfo {
    /** 是否已经下载过密码密钥 */
    public boolean isKeyDownload;
    /** 设备内部用于存储电子签名的存储空间是否已满 */
    public boolean isElecSignFileFull;
}
