/*
 * Base for commands that pass security parameters to the reader: selectParam and selectCallback
 * hand out the static posParam and posCallback when the pattern code is 1, and null otherwise.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import com.landicorp.mpos.reader.zaltedex.ZalteDexPosParam;
import com.landicorp.mpos.reader.zaltedex.sync.ZalteDexPosCallBack;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DevicePatternEnum;

/**
 * @ClassName: SecurityParamCommand
 * @Description: 安全参数设置指令 抽象类
 */
public abstract class SecurityParamCommand extends DeviceLinkCommand {

    /**
     * Static, so shared by every subclass and instance; this class only reads them.
     */
    private static ZalteDexPosParam posParam;

    private static ZalteDexPosCallBack posCallback;

    public static ZalteDexPosParam getPosParam() {
        return posParam;
    }

    public static ZalteDexPosCallBack getPosCallback() {
        return posCallback;
    }

    /**
     * @Description: 选择安全参数，工作模式编码为1时返回安全参数，否则返回null
     */
    public ZalteDexPosParam selectParam(DeviceLinkModeEnum linkMode, DevicePatternEnum pattern) {
        // linkMode is not consulted; pattern must be non-null, since getCode is called on it.
        return 1 == pattern.getCode() ? getPosParam() : null;
    }

    /**
     * @Description: 选择回调接口，工作模式编码为1时返回回调接口，否则返回null
     * @param: linkMode
     */

    public ZalteDexPosCallBack selectCallback(DeviceLinkModeEnum linkMode, DevicePatternEnum pattern) {
        return 1 == pattern.getCode() ? getPosCallback() : null;
    }

}
