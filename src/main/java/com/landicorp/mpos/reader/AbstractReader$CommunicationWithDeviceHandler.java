package com.landicorp.mpos.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.List;

/**
 * Runs on the communication HandlerThread. Each case carries out one device operation and then
 * posts its outcome to the main thread.
 */
class AbstractReader$CommunicationWithDeviceHandler extends Handler {
	public static final int MESSAGE_TYPE_OPEN = 0;
	public static final int MESSAGE_TYPE_CLOSE = 1;
	public static final int MESSAGE_TYPE_EXCHANGE = 2;
	public static final int MESSAGE_TYPE_DOWNLOAD = 3;
	public static final int MESSAGE_TYPE_CANCELTRADE = 4;
	//全双工模式发送打开设备信息
	public static final int MESSAGE_TYPE_OPEN_DUPLEX = 5;
	//全双工模式发送数据
	public static final int MESSAGE_TYPE_EXCHANGE_DUPLEX = 6;
	final AbstractReader reader;
	public AbstractReader$CommunicationWithDeviceHandler(AbstractReader reader,Looper looper) {
		super(looper);
		this.reader=reader;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MESSAGE_TYPE_OPEN: {
				int resultCode = -1;
				// When no manager was chosen, for example after openDevice with a null dev, the
				// open fails at once without touching a device.
				if (reader.mCommunicationManager == null) {
					if (reader.openDeviceListener != null) {
						reader.mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								reader.openDeviceListener.openFail();
							}
						});
					}
					return;
				}
				// A result code of 0 means success; every other value, including -1, is reported
				// through openFail.
				resultCode = reader.mCommunicationManager.openDevice((String) msg.obj);

				switch (resultCode) {
					case 0:
						if (reader.openDeviceListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.openDeviceListener.openSucc();
								}
							});
						}
						break;
					default:
						if (reader.openDeviceListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.openDeviceListener.openFail();
								}
							});
						}
						break;
				}
				break;
			}
			case MESSAGE_TYPE_CLOSE: {

				if (reader.mCommunicationManager != null) {
					reader.mCommunicationManager.closeDevice();
				}
				// closeSucc is reported even when no manager exists. The close result is not
				// checked.
				if (reader.closeDeviceListener != null) {
					reader.mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							reader.closeDeviceListener.closeSucc();
						}
					});
				}
				break;
			}
			case MESSAGE_TYPE_EXCHANGE: {

				byte[] sendBuff = StringUtil
						.ByteList2byteArray((List<Byte>) msg.obj);

				if (reader.isShowLog) {
					Log.d("AbstractReader",
							"Send Data 2 M35:" + com.landicorp.mpos.util.StringUtil.bytesToHexString(sendBuff, sendBuff.length));
				}

				// Error 16 means nothing has been opened yet; it is reported the same way as an
				// exchange failure.
				if (reader.mCommunicationManager == null) {
					reader.mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							reader.processResultOnError(
									16,
									MPosResultCode
											.getDescription(16));
						}
					});
					return;
				}

				int iResult = -1;
				// This check is always true here, because the null case already returned above.
				if (reader.mCommunicationManager != null) {
					iResult = reader.mCommunicationManager.exchangeData(
							(List<Byte>) msg.obj, msg.arg1,
							reader.mCommunicationCallback);
				}
				// A result of 0 only means the exchange started. Reply, timeout and errors arrive
				// later through mCommunicationCallback. Any other value is reported as error 18.
				switch (iResult) {
					case 0:
						break;
					default:
						reader.mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								reader.processResultOnError(
										18,
										MPosResultCode
												.getDescription(18));
							}
						});
						break;
				}
				break;
			}
			case MESSAGE_TYPE_DOWNLOAD: {
				Bundle b = msg.getData();
				String filePath = (String) b.get("filepath");
				if (reader.mCommunicationManager != null)
					reader.mCommunicationManager.downLoad(filePath,
							(DownloadCallback) msg.obj);
				break;
			}
			case MESSAGE_TYPE_CANCELTRADE: {
				if (reader.mCommunicationManager != null) {
					reader.mCommunicationManager.cancelExchange();
				}
				break;
			}
			case MESSAGE_TYPE_OPEN_DUPLEX: {
				int resultCode = -1;
				if (reader.mCommunicationManager == null) {
					if (reader.openDeviceListener != null) {
						reader.mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								reader.openDeviceListener.openFail();
							}
						});
					}
					return;
				}
				// The callback is registered when the duplex channel opens, because a duplex
				// exchange passes no callback of its own.
				resultCode = reader.mCommunicationManager.openDevice((String) msg.obj,
						reader.mCommunicationCallback,
						CommunicationMode.MODE_DUPLEX);

				switch (resultCode) {
					case 0:
						if (reader.openDeviceListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.openDeviceListener.openSucc();
								}
							});
						}
						break;
					default:
						if (reader.openDeviceListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.openDeviceListener.openFail();
								}
							});
						}
						break;
				}
				break;
			}
			case MESSAGE_TYPE_EXCHANGE_DUPLEX: {
				byte[] sendBuff = StringUtil
						.ByteList2byteArray((List<Byte>) msg.obj);

				if (reader.isShowLog) {
					Log.d("AbstractReader",
							"Send Data 2 M35:" + com.landicorp.mpos.util.StringUtil.bytesToHexString(sendBuff, sendBuff.length));
				}

				if (reader.mCommunicationManager == null) {
					if (reader.sendListener != null) {
						reader.mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								// The duplex path reports failure only through sendListener.
								// Unlike the master-slave path, it never calls
								// processResultOnError.
								reader.sendListener.sendFail(16);
							}
						});
					}
					return;
				}

				int iResult = -1;
				if (reader.mCommunicationManager != null) {
					// Uses the two-argument overload without a callback. The value in arg1 comes
					// from send().
					iResult = reader.mCommunicationManager.exchangeData((List<Byte>) msg.obj, msg.arg1);
				}
				switch (iResult) {
					case 0:
						if (reader.sendListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.sendListener.sendSucc();
								}
							});
						}
						break;
					default:
						if (reader.sendListener != null) {
							reader.mMainHandler.post(new Runnable() {
								@Override
								public void run() {
									reader.sendListener.sendFail(18);
								}
							});
						}
						break;
				}
				break;
			}
			default:
				break;
		}
	}

}
