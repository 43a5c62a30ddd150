/*
 * Routes execute straight to handle, so subclasses put their device work in handle and inherit the
 * rest from DeviceLinkCommand.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;

/**
 * 需要连接设备、由 handle 做具体处理的指令。
 */
public abstract class BaseCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback callback) throws Exception {
		handle(bundle, callback);
	}

	public abstract void handle(Bundle bundle, CommandCallback callback) throws Exception;
}
