/*
 * Abstract factory whose subclasses map a CommandType to a DeviceCommand; getCommand only
 * delegates to createCommand, and the Context given to the constructor stays in a protected field
 * for subclasses.
 */
package com.zaltedex.mpos.sdk.device.command;

import android.content.Context;

import com.zaltedex.mpos.sdk.enums.CommandType;

/**
 * 设备指令工厂：按指令类型创建指令，设备型号决定用哪个工厂。
 */
public abstract class CommandFactory {
	protected Context context;

	public CommandFactory(Context context) {
		this.context = context;
	}

	public abstract DeviceCommand createCommand(CommandType commandType);

	public DeviceCommand getCommand(CommandType commandType) {
		return createCommand(commandType);
	}
}
