package com.zaltedex.mpos.sdk.device.common.exception;

/**
 * 设备未连接异常
 *
 */
public class DeviceNotLinkedException extends Exception {

}
