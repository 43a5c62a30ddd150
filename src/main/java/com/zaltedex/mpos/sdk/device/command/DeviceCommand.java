/*
 * attach supplies the context and a manager object, then execute runs the command.
 */
package com.zaltedex.mpos.sdk.device.command;

import android.content.Context;
import android.os.Bundle;

/**
 * 一条设备指令：attach 交给它上下文和设备管理器，execute 同步执行并回调结果。
 */
public interface DeviceCommand {

	void attach(Context context, Object attr);

	void execute(Bundle bundle, CommandCallback callback) throws Exception;
}
