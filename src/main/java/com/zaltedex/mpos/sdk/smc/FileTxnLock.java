/*
 * Implements TxnLock with a flag kept in the app-private file "transactionFlag", whose first line
 * reads "Locked=lock" or "Locked=unlock". acquire reads the flag and writes the locked line only
 * if it is not already locked, while release and close write the unlocked line. Both are
 * synchronized on the instance, and because the flag lives in a file, a held lock persists beyond
 * this object until release rewrites it.
 */
package com.zaltedex.mpos.sdk.smc;

import android.content.Context;

import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class FileTxnLock implements TxnLock {
	private Context context;
	
	public FileTxnLock(Context context) {
		this.context = context;
	}

	@Override
	public boolean acquire() {
		synchronized (this) {
			// A missing or unreadable file counts as unlocked, so the first acquire with no flag
			// file succeeds.
			if (readFlag()) {
				AppLogger.logDebug("TransactionProcessLock", "acquire lock: false");
				return false;
			}
			// The lock counts as taken only if the write and flush succeeded.
			boolean isAcquireValue = writeFlag(true);
			AppLogger.logDebug("TransactionProcessLock", "acquire lock:"+isAcquireValue);
			return isAcquireValue;
		}
	}

	@Override
	public void release() {
		synchronized (this) {
			boolean isReleaseValue = writeFlag(false);
			AppLogger.logDebug("TransactionProcessLock", "Release value: "+isReleaseValue);
		}
	}
	
	private static String lockFlagLine(boolean flag) {
		return flag ? "Locked=lock" : "Locked=unlock";
	}

	private boolean writeFlag(boolean flag) {
		FileOutputStream fout = null;
		boolean result = false;

		try {
			// MODE_PRIVATE replaces the file's contents, so each write leaves exactly one line.
			fout = context.openFileOutput("transactionFlag", Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (fout != null) {
			String value = lockFlagLine(flag);
			try {
				fout.write(value.getBytes());
				fout.flush();
				// Success is fixed once the bytes are flushed; a later close error only prints a
				// stack trace.
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private boolean readFlag() {
		FileInputStream fin = null;
		InputStreamReader isReader = null;
		BufferedReader bfReader = null;
		boolean checkLockLine = false;

		try {
			fin = context.openFileInput("transactionFlag");
		} catch (FileNotFoundException e) {

		}

		if (fin != null) {
			try {
				isReader = new InputStreamReader(fin);
				bfReader = new BufferedReader(isReader);
				String line = bfReader.readLine();
				checkLockLine = parseLockLine(line);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bfReader != null) {
					try {
						bfReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return checkLockLine;
	}

	private static boolean parseLockLine(String line) {
		boolean value = false;
		AppLogger.logDebug("TransactionProcessLock", "checkLockLine:"+line);
		if (line != null) {
			String[] ret = line.split("=");
			// Exactly two parts are required and the value is compared case-insensitively:
			// "Locked=LOCK" gives true, "Locked=unlock" false, and "a=b=lock" false because it
			// splits into three parts.
			if (ret != null && ret.length == 2 && ret[1].equalsIgnoreCase("lock")) {
				value = true;
			}
		}
		return value;
	}
	
    @Override
	public void close() {
		release();
	}
}
