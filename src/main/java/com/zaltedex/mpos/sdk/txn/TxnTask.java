/*
 * Runs one transaction on the AsyncTask thread pool. doInBackground builds a TxnHandler from the
 * current device command factory and TxnHelper's servers, routes its results through
 * TxnStateMachine, and returns the result of startTxn. TxnHelper.txnRunning is true while it runs.
 */
package com.zaltedex.mpos.sdk.txn;

import android.content.Context;
import android.os.AsyncTask;

import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.TxnStateMachine;

/**
 * 在后台线程跑一笔交易的状态机：设备指令用当前设备的指令工厂，POSP用 TxnHelper 的主备服务器，
 * 结果经 TxnStateMachine 回到主线程的 callback。forceOnline 为 true 时刷卡后停在等待密码。
 */
public class TxnTask extends AsyncTask<Void, Void, Boolean> {
	private final Context context;
	private final MPosTxn txn;
	private final TxnCallback<?> callback;
	private boolean forceOnline;

	public TxnTask(Context context, MPosTxn txn, TxnCallback<?> callback) {
		// The application context is kept, so the task holds no activity.
		this.context = context.getApplicationContext();
		this.txn = txn;
		this.callback = callback;
	}

	/**
	 * Set this before startTask, since doInBackground reads the flag when it starts.
	 */
	public void setForceOnline(boolean forceOnline) {
		this.forceOnline = forceOnline;
	}

	public void startTask() {
		// The thread pool lets this run beside other AsyncTasks instead of waiting in the serial
		// queue.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		TxnHelper.txnRunning = true;
		try {
			TxnHandler handler = new TxnHandler(context, DeviceManager.getInstance().getCommandFactory());
			handler.setPosHandlers(TxnHelper.getInstance().getPrimaryServer(), TxnHelper.getInstance().getBackupServer());
			handler.setStateMachine(new TxnStateMachine(callback));
			return handler.startTxn(txn, forceOnline);
		} finally {
			// Cleared in finally, so an exception from startTxn does not leave the flag set.
			TxnHelper.txnRunning = false;
		}
	}
}
