package com.landicorp.mpos.reader;

import android.util.Log;

import com.landicorp.mpos.util.StringUtil;
import com.landicorp.robert.comm.api.CommunicationCallBack;

/**
 * Bridges the communication library's callbacks to the reader by re-posting each one to the main
 * thread.
 */
class AbstractReader$CommunicationCallBackImp implements CommunicationCallBack {
	final AbstractReader reader;
	AbstractReader$CommunicationCallBackImp(AbstractReader reader){
		 this.reader=reader;
	}

	@Override
	public void onError(final int ret, final String errorDesc) {
		if (reader.isShowLog) {
			Log.e("arg0==", ret + "");
		}
		// read (12) and write (13) errors are not reported
		if (ret == 12
				|| ret == 13) {
			return;
		}
		// This throws NullPointerException if a callback arrives after uninit, because
		// mMainHandler is null by then.
		reader.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				reader.processResultOnError(ret, errorDesc);
			}
		});
	}

	@Override
	public void onProgress(final byte[] data) {
		reader.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				reader.processResultOnProgress(data);
			}
		});
	}

	@Override
	public void onReceive(final byte[] data) {
		if (reader.isShowLog) {
			// The log call reads data.length, so a null data argument throws here only when
			// logging is on.
			Log.d("AbstractReader",
					"Recv Data from M35:" + StringUtil.bytesToHexString(data, data.length));
		}
		reader.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				reader.processResultOnReceive(data);
			}
		});
	}

	@Override
	public void onSendOK() {
		reader.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				reader.processResultOnSendOK();
			}
		});
	}

	@Override
	public void onTimeout() {
		reader.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				reader.processResultOnTimeout();
			}
		});
	}

}
