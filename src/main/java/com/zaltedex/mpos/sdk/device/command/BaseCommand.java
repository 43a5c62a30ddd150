/*
 * Keeps a per-class log tag and the callback a command reports results to.
 */
package com.zaltedex.mpos.sdk.device.command;

/**
 * 指令基类：日志标签为指令类名，记下本次执行的结果回调。
 */
public abstract class BaseCommand {
	protected String tag = getClass().getSimpleName();
	protected CommandCallback callback;

	public void setCallback(CommandCallback callback) {
		this.callback = callback;
	}
}
