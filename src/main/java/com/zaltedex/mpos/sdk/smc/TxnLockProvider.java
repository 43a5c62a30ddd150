/*
 * Eager singleton that lazily builds one shared FileTxnLock; later calls return it and ignore
 * their Context argument.
 */
package com.zaltedex.mpos.sdk.smc;

import android.content.Context;

public class TxnLockProvider {
	private static TxnLockProvider instance = new TxnLockProvider();
	private TxnLock lock;
	
	private TxnLockProvider() {
		
	}
	
	public static TxnLockProvider getInstance() {
		return instance;
	}
	
	synchronized public TxnLock getLock(Context context) {
		if (lock == null) {
			lock = new FileTxnLock(context);
		}
		return lock;
	}
}
