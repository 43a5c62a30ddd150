/*
 * Subclasses override handleMessage(T, Message) or dispatchResult; the final handleMessage
 * resolves the weak reference first, so a collected host gets no call.
 */
package com.zaltedex.mpos.sdk.device.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用其宿主(界面或上下文)的 Handler：宿主已回收时丢弃消息。默认在主线程处理。
 */
public abstract class ContextHandler<T> extends Handler {
	private final WeakReference<T> ref;

	public ContextHandler(T context) {
		this(context, Looper.getMainLooper());
	}

	public ContextHandler(T context, Looper looper) {
		super(looper);
		ref = new WeakReference<T>(context);
	}

	@Override
	public final void handleMessage(Message msg) {
		T context = ref.get();
		if (context != null) {
			handleMessage(context, msg);
		}
	}

	protected void handleMessage(T context, Message msg) {
		dispatchResult(context, msg);
	}

	/**
	 * Does nothing by default, so a subclass that overrides neither hook ignores every message.
	 */
	protected void dispatchResult(T context, Message msg) {
	}
}
