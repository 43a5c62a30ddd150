/*
 * Lock contract; acquire returns whether the lock was obtained.
 */
package com.zaltedex.mpos.sdk.smc;

public interface TxnLock {
	boolean acquire();
	void release();
	void close();
}
