/*
 * Drives a card reader over a CommunicationManagerBase link by turning each public call into a
 * Message for a private HandlerThread, where CommunicationWithDeviceHandler does the blocking
 * open, close, exchange, download and cancel work one message at a time. Every result goes back to
 * the main looper through mMainHandler, either to a stored listener or to one of the abstract
 * processResultOn* hooks that subclasses implement. init must run first because it creates the
 * worker thread, both handlers and the callback. openDevice then picks mCommunicationManager,
 * which every later queued message reads. request serializes a packet, boxes its bytes into a
 * List<Byte> and queues it with a timeout.
 */
package com.landicorp.mpos.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.liu.comm.api.BluetoothLog;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.model.MPosContext;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceSearchListener;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractReader
{

    private static final String DEBUG_TAG = "AbstractReader";

    /**
     * Set by init and cleared by uninit; it is passed to the library for device search, the
     * bonded-device lookup and channel instances.
     */
    private Context mContext;

    /**
     * Chosen only when openDevice gets a non-null device, or through the setter. Handler cases
     * read it when they run, and if it is null they report a failure or skip the call.
     */
    CommunicationManagerBase mCommunicationManager;
    /**
     * Created by init and bound to this reader; it is handed to exchangeData in master-slave mode
     * and to openDevice in duplex mode.
     */
    CommunicationCallBackImp mCommunicationCallback;
    /**
     * The worker thread runs every device I/O call in queue order; its handler is the only way
     * requests reach the manager.
     */
    private HandlerThread mCommunicationHandlerThread = null;
    private Handler mCommunicationHandler = null;
    /**
     * Bound to the main looper, so listener callbacks and processResultOn* hooks posted through it
     * run on the UI thread.
     */
    Handler mMainHandler = null;
    /**
     * Reset to 0 by init, the same value as COMMAND_NONE; this file only reads and writes it
     * through the accessors.
     */
    protected long mCommandId = 0;

    /**
     * Each field holds the listener for one request kind until its result arrives. In this file
     * only openDeviceListener, closeDeviceListener, cancelListener and sendListener are assigned.
     */
    protected BasicReaderListeners.LoadX509CrtListener loadX509CrtListener;
    protected BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener;
    protected BasicReaderListeners.LoadPinKeyListener loadPinKeyListener;
    protected BasicReaderListeners.LoadTrackKeyListener loadTrackKeyListener;
    protected BasicReaderListeners.LoadMacKeyListener loadMacKeyListener;
    protected BasicReaderListeners.LoadSessionKeyListener loadSessionKeyListener;
    protected BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener;
    protected BasicReaderListeners.PackAndEncDataListener packAndEncDataListener;
    protected BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener;
    protected BasicReaderListeners.GetDeviceKeyBoardListener keyBoardInputListener;
    protected BasicReaderListeners.InputPinListener inputPinListener;
    protected BasicReaderListeners.TestCommunicationLinkListener testCommunicationLinkListener;
    protected BasicReaderListeners.SendCommandListnener sendCommandListnener;
    protected BasicReaderListeners.WaitForInputDataListener waitForInputDataListener;
    protected BasicReaderListeners.GetRandomCodeListener getRandomCodeListener;
    protected BasicReaderListeners.DisplayLinesListener displayLinesListener;
    protected BasicReaderListeners.GetSignatureDataListener getSignatureDataListener;
    protected BasicReaderListeners.BackLightOnListener backLightOnListener;
    protected BasicReaderListeners.BackLightOffListener backLightOffListener;
    protected BasicReaderListeners.SetBackLightLevelListener setBackLightLevelListener;
    protected BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener;
    protected BasicReaderListeners.GetSignImageListener getSignImageListener;
    protected BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener;
    protected BasicReaderListeners.GetDeviceInfoListener getDeviceInfoListener;
    protected BasicReaderListeners.GetDeviceCapabilityListener getDeviceCapabilityListener;
    protected BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener;
    protected BasicReaderListeners.EncryptPinDataListener encryptPinDataListener;
    protected BasicReaderListeners.RequestRSAPinListener requestRSAPinListener;
    protected BasicReaderListeners.ActiveM1CardListener activeM1CardListener;
    protected BasicReaderListeners.ConfigDolListener configDolListener;
    protected BasicReaderListeners.GetDolDataListener getDolDataListener;
    protected BasicReaderListeners.GetCipherDataListener getCipherDataListener;
    protected BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener;
    protected BasicReaderListeners.GetTrackDataCipherListener getTrackDataCipherListener;
    protected BasicReaderListeners.GetPANListener getPANListener;
    protected BasicReaderListeners.GetPANCipherListener getPANCipherListener;
    protected BasicReaderListeners.ClearPubKeysListener clearPubKeysListener;
    protected BasicReaderListeners.AddPubKeyListener addPubKeyListener;
    protected BasicReaderListeners.DeletePubKeyListener deletePubKeyListener;
    protected BasicReaderListeners.AddPubKeyCipherListener addPubKeyCipherListener;
    protected BasicReaderListeners.ClearAidsListener clearAidsListener;
    protected BasicReaderListeners.AddAidListener addAidListener;
    protected BasicReaderListeners.DeleteAidListener deleteAidListener;
    protected BasicReaderListeners.FinalSelectListener finalSelectListener;
    protected BasicReaderListeners.CopyDataFromM1CardListener copyDataFromM1CardListener;
    protected BasicReaderListeners.AddDataToM1CardListener addDataToM1CardListener;
    protected BasicReaderListeners.SubDataFromM1CardListener subDataFromM1CardListener;
    protected BasicReaderListeners.PowerDownICCardListener powerDownICCardListener;
    protected BasicReaderListeners.PowerUpICCardListener powerUpICCardListener;
    protected BasicReaderListeners.OpenDeviceListener openDeviceListener;
    protected BasicReaderListeners.SendAPDUListener sendAPDUListener;
    protected BasicReaderListeners.CloseDeviceListener closeDeviceListener;
    protected BasicReaderListeners.ClearScreenAndBackLightOffListener clearScreenAndBackLightOffListener;
    protected BasicReaderListeners.StartEmvTradeListener startEmvTradeListener;
    protected BasicReaderListeners.ClearScreenListener clearScreenListener;
    protected BasicReaderListeners.CancelTradeListener cancelListener;
    protected BasicReaderListeners.SendListener sendListener;
    protected BasicReaderListeners.ResetDeviceListener resetDeviceListener;
    protected BasicReaderListeners.CheckICCardOnListener checkICCardOnListener;
    protected BasicReaderListeners.GetTaximeterDataListener getTaximeterDataListener;
    protected BasicReaderListeners.EMVProcessListener eMVProcessListener;
    protected BasicReaderListeners.EMVCompleteListener eMVCompleteListener;
    protected BasicReaderListeners.EMVContinueTradeListener eMVContinueTradeListener;
    protected BasicReaderListeners.EMVStopListener eMVStopListener;
    protected BasicReaderListeners.SetTerminalInfoListener setTerminalInfoListener;
    protected BasicReaderListeners.ReadReversalListener readReversalListener;
    protected BasicReaderListeners.WriteReversalListener writeReversalListener;
    protected BasicReaderListeners.ClearReversalListener clearReversalListener;
    protected BasicReaderListeners.ReadOfflineFlowListener readOfflineFlowListener;
    protected BasicReaderListeners.GetOfflineFlowNumListener getOfflineFlowNum;
    protected BasicReaderListeners.DeleteOfflineFlowListener deleteOfflineFlowListener;
    protected BasicReaderListeners.DeleteAllOfflineFlowListener deleteAllOfflineFlow;
    protected BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener;
    protected BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener;
    protected BasicReaderListeners.AuthM1CardListener authM1CardListener;
    protected BasicReaderListeners.ReadM1CardDataListener readM1CardDataListener;
    protected BasicReaderListeners.WriteM1CardDataListener writeM1CardDataListener;
    protected BasicReaderListeners.SetUserDataListener setTraceNOListener;
    protected BasicReaderListeners.GetUserDataListener getTraceNOListener;
    protected BasicReaderListeners.GetDateTimeListener getDateTimeListener;
    protected BasicReaderListeners.SetDateTimeListener setDateTimeListener;
    protected BasicReaderListeners.QpbocStartListener qpbocStartListener;
    protected BasicReaderListeners.WaitingCardListener waitingCardListener;
    protected BasicReaderListeners.WaitingCardUnplugListener waitingCardUnplugListener;
    protected BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener;
    protected BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener;
    protected BasicReaderListeners.GetPrintStateListener getPrintStateListener;
    protected BasicReaderListeners.PrintListener printListener;
    protected BasicReaderListeners.SetTLVListener setTLVListener;
    protected BasicReaderListeners.PowerOffW1CardListener powerOffW1CardListener;
    protected BasicReaderListeners.GetDeviceElectricityListener getDeviceElectricityListener;
    protected BasicReaderListeners.CalcMacListener calcMacListener;
    protected BasicReaderListeners.BeepListener beepListener;
    protected BasicReaderListeners.LightOnListener lightOnListener;
    protected BasicReaderListeners.LightOffListener lightOffListener;

    /**
     * Gates the hex dumps of sent and received bytes and the error-code log line.
     */
    protected boolean isShowLog = false;

    public AbstractReader() {}

    /**
     * Must run before any open, close, send or exchange call, because those dereference
     * mCommunicationHandler without a null check and would throw otherwise. Calling it again
     * stops the earlier HandlerThread once its queued messages are handled, and starts a new one.
     */
    public synchronized void init(Context ctx) {
        mContext = ctx;
        if (mCommunicationHandlerThread != null) {
            // quitSafely lets the old thread finish the messages already due before it stops, so a
            // request queued before re-init still runs on the old thread.
            mCommunicationHandlerThread.quitSafely();
        }
        mCommunicationHandlerThread = new HandlerThread("CommunicationWithDeviceThread");
        mCommunicationHandlerThread.start();
        // The callback and handler keep an explicit reader reference. The handler is built on the
        // new thread's looper, so handleMessage runs off the main thread.
        mCommunicationCallback = new CommunicationCallBackImp(this);
        mCommunicationHandler = new CommunicationWithDeviceHandler(this,
                mCommunicationHandlerThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());
        mCommandId = 0;
        Log.e(DEBUG_TAG, CommunicationManagerBase.getLibVersion());
        // Sets the library's log level to 0 on every init, whatever was set earlier.
        CommunicationManagerBase.getLogCtrl().setDebugLevel(0);
        MPosContext.setContext(mContext);
    }

    public synchronized void uninit() {
        // quit drops any messages still pending. With the handler then null, open, close, send and
        // exchange throw until init runs again, while cancelExchange and updateFirmware do
        // nothing.
        mCommunicationHandlerThread.getLooper().quit();
        mCommunicationHandler = null;
        mMainHandler = null;
        mContext = null;
    }

    /**
     * Also switches the library's Bluetooth logging to the same setting.
     */
    public void setShowLog(boolean isShow) {
        isShowLog = isShow;
        BluetoothLog.setBluetoothLog(isShow);
    }

    public synchronized void startSearchDev(DeviceSearchListener searchListener,
                                     boolean bBluetooth, boolean bUSB, long timeout) {
        // Both transport flags and the timeout are passed straight to the library; results reach
        // searchListener, not this class.
        CommunicationManagerBase.searchDevices(searchListener, bBluetooth,
                bUSB, timeout, mContext);
    }

    public ArrayList<DeviceInfo> getBondedDevices() {
        // Always asks the Bluetooth channel instance, whatever device is open.
        CommunicationManagerBase commmag = CommunicationManagerBase
                .getInstance(DeviceCommunicationChannel.BLUETOOTH, mContext);
        return commmag.getBondedDevices();
    }

    public synchronized void stopSearchDev() {
        CommunicationManagerBase.stopSearchDevices();
    }

    /**
     * Runs on the caller's thread instead of being queued, so it is not held behind an open
     * already running on the worker thread.
     */
    public void breakOpenProcess() {
        if (mCommunicationManager != null)
            mCommunicationManager.breakOpenProcess();
    }

    /**
     * The listener is stored before queuing, so a second call before the first is handled sends
     * both results to the newer listener. With a null dev, the manager keeps its previous value
     * and msg.obj stays null. The handler then opens the old manager with a null identifier, or
     * reports openFail if no manager was ever set.
     */
    public synchronized void openDevice(DeviceInfo dev,
                                 BasicReaderListeners.OpenDeviceListener listener) {
        openDeviceListener = listener;
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;
        if (dev != null) {
            mCommunicationManager = CommunicationManagerBase.getInstance(
                    dev.getDevChannel(), mContext);
            msg.obj = dev.getIdentifier();
        }
        mCommunicationHandler.sendMessage(msg);
    }

    public synchronized void openDevice(CommunicationMode mode, DeviceInfo dev,
                                 BasicReaderListeners.OpenDeviceListener listener) {
        openDeviceListener = listener;
        // A recycled Message has what 0, which is MESSAGE_TYPE_OPEN. Any mode other than the two
        // checked, null included, therefore falls back to a master-slave open.
        Message msg = Message.obtain();
        if (CommunicationMode.MODE_MASTERSLAVE == mode) {
            msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;
        } else if (CommunicationMode.MODE_DUPLEX == mode) {
            // A duplex open hands the callback to the manager for the whole link, whereas
            // master-slave passes it with each exchange.
            msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN_DUPLEX;
        }
        if (dev != null) {
            mCommunicationManager = CommunicationManagerBase.getInstance(
                    dev.getDevChannel(), mContext);
            msg.obj = dev.getIdentifier();
        }
        mCommunicationHandler.sendMessage(msg);
    }

    /**
     * Calls init again each time, which replaces the HandlerThread on every call.
     */
    public synchronized void openDevice(Context context, DeviceInfo deviceInfo,
                                 BasicReaderListeners.OpenDeviceListener listener) {
        this.init(context);
        this.openDevice(deviceInfo, listener);
    }

    public boolean isConnected() {
        // Reports false until some openDevice call with a device has set a manager.
        return (mCommunicationManager == null) ? false : mCommunicationManager
                .isConnected();
    }

    /**
     * closeSucc is posted even when there is no manager, because the handler ignores closeDevice's
     * outcome.
     */
    public synchronized void closeDevice(BasicReaderListeners.CloseDeviceListener listener) {
        closeDeviceListener = listener;
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CLOSE;
        mCommunicationHandler.sendMessage(msg);
    }

    /**
     * Queued like the other requests, so it reaches the manager only after messages already ahead
     * of it in the queue have been handled.
     */
    public synchronized void cancelExchange() {
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CANCELTRADE;
        if (mCommunicationHandler != null)
            mCommunicationHandler.sendMessage(msg);
    }

    public synchronized void cancelTrade(BasicReaderListeners.CancelTradeListener cancelTradeListener) {
        // The listener is stored before the cancel is queued; this file does not invoke it.
        cancelListener = cancelTradeListener;
        cancelExchange();
    }

    /**
     * Copies bytes one by one into a boxed list, because the manager's exchangeData takes
     * List<Byte>. This method is not synchronized, unlike open and close. Results come back
     * through sendListener: sendSucc, sendFail(16) with no manager, or sendFail(18) on a nonzero
     * return.
     */
    public void send(byte[] data, BasicReaderListeners.SendListener listener) {
        List<Byte> listData = new ArrayList<Byte>();
        for (int i = 0; i < data.length; i++) {
            listData.add(data[i]);
        }
        sendListener = listener;
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE_DUPLEX;
        msg.obj = listData;
        // Fixed at 1 and passed unchanged by the duplex case as exchangeData's second argument.
        msg.arg1 = 1;
        mCommunicationHandler.sendMessage(msg);
    }

    /**
     * The path travels in the Bundle under "filepath" and the callback in msg.obj. If there is no
     * handler or no manager, the request is dropped and the callback is never called here.
     */
    public void updateFirmware(String filePath, DownloadCallback callback) {
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_DOWNLOAD;
        msg.obj = callback;
        Bundle b = new Bundle();
        b.putString("filepath", filePath);
        msg.setData(b);
        if (mCommunicationHandler != null) {
            mCommunicationHandler.sendMessage(msg);
        }
    }

    protected static final long COMMAND_NONE = 0;
    /**
     * 20 * 1000 = 20000, carried in msg.arg1 and passed to the manager's exchangeData as the
     * timeout argument.
     */
    private static int DEFAULT_TIMEOUT = 20 * 1000;

    /**
     * Any exception from serializing or queuing is reported as code 22. That call to
     * processResultOnError happens directly on the caller's thread, not posted to main, unlike
     * every other error path.
     */
    protected void request(AbstractPacket pkt) {
        try {
			request(pkt, DEFAULT_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
            processResultOnError(22,
                    MPosResultCode.getDescription(22));
        }
    }

    /**
     * Has no catch, so exceptions from toBytes or a null handler propagate to the caller.
     */
    protected void request(AbstractPacket pkt, int timeout) {
        byte[] pktBuff = pkt.toBytes();
        exchangeData(pktBuff, timeout);
    }

    protected void exchangeData(byte sendingRealData[], int timeout) {
        // An empty array still queues an exchange with an empty list.
        List<Byte> listData = new ArrayList<Byte>();
        for (int i = 0; i < sendingRealData.length; i++) {
            listData.add(sendingRealData[i]);
        }
        exchangeData(listData, timeout);
    }

    private void exchangeData(List<Byte> listData, int timeout) {
        Message msg = Message.obtain();
        msg.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE;
        msg.obj = listData;
        // arg1 carries the timeout, for example 20000 from request(pkt).
        msg.arg1 = timeout;
        mCommunicationHandler.sendMessage(msg);
    }

    /**
     * Subclasses supply the packer used to build instruction packets; this file never calls it.
     */
    protected abstract BasicPacker createInstructionPacker();

    /**
     * The hooks run on the main thread when posted by the callback or handler. The exception is
     * request's code-22 path, which runs on the caller's thread.
     */
    protected abstract void processResultOnError(int code, String errorDesc);
    protected abstract void processResultOnTimeout();
    protected abstract void processResultOnReceive(byte[] data);
    protected abstract void processResultOnSendOK();
    protected abstract void processResultOnProgress(byte[] data);
    /**
     * The accessors let subclasses swap shared state. Replacing the handler changes where all
     * later requests are queued, and replacing the callback affects only exchanges and duplex
     * opens issued afterwards.
     */
    protected CommunicationManagerBase getmCommunicationManager() {
		return mCommunicationManager;
	}

	protected void setmCommunicationManager(
			CommunicationManagerBase mCommunicationManager) {
		this.mCommunicationManager = mCommunicationManager;
	}

	protected CommunicationCallBackImp getmCommunicationCallback() {
		return mCommunicationCallback;
	}

	protected void setmCommunicationCallback(
			CommunicationCallBackImp mCommunicationCallback) {
		this.mCommunicationCallback = mCommunicationCallback;
	}

	public Context getmContext() {
		return mContext;
	}

	protected void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	protected HandlerThread getmCommunicationHandlerThread() {
		return mCommunicationHandlerThread;
	}

	protected void setmCommunicationHandlerThread(
			HandlerThread mCommunicationHandlerThread) {
		this.mCommunicationHandlerThread = mCommunicationHandlerThread;
	}

	protected Handler getmCommunicationHandler() {
		return mCommunicationHandler;
	}

	protected void setmCommunicationHandler(Handler mCommunicationHandler) {
		this.mCommunicationHandler = mCommunicationHandler;
	}

	protected Handler getmMainHandler() {
		return mMainHandler;
	}

	protected void setmMainHandler(Handler mainHandler) {
		this.mMainHandler = mainHandler;
	}

	protected long getmCommandId() {
		return mCommandId;
	}

	protected void setmCommandId(long mCommandId) {
		this.mCommandId = mCommandId;
	}

	/**
	 * Static, so it holds the reader through an explicit field rather than an implicit outer
	 * reference. Each library event is re-posted to the main looper, so the hooks never run on the
	 * library's thread.
	 */
	static class CommunicationCallBackImp implements CommunicationCallBack {
		final AbstractReader reader;
		CommunicationCallBackImp(AbstractReader reader){
			 this.reader=reader;
		}

		@Override
		public void onError(final int ret, final String errorDesc) {
			// Logged before filtering, so codes 12 and 13 still appear in the log.
			if (reader.isShowLog) {
				Log.e("arg0==", ret + "");
			}
			// read (12) and write (13) errors are not reported
			if (ret == 12
					|| ret == 13) {
				return;
			}
			// Other codes, such as the 16 and 18 used by the handler, reach processResultOnError
			// unchanged with the library's description.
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
			// The hex dump happens on the library's thread before the data is posted; the same
			// array object is handed to the hook.
			if (reader.isShowLog) {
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

	/**
	 * Each case reads reader.mCommunicationManager when the message is handled, not when it was
	 * queued. A later openDevice that switches the manager therefore also redirects messages
	 * already waiting.
	 */
	static class CommunicationWithDeviceHandler extends Handler {
		/**
		 * These are Message.what codes; 0 is also the default what of an obtained Message.
		 */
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
		public CommunicationWithDeviceHandler(AbstractReader reader,Looper looper) {
			super(looper);
			this.reader=reader;

		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_TYPE_OPEN: {
					int resultCode = -1;
					// No manager means openDevice was never given a device, so the open fails
					// without calling the library.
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
					// msg.obj is null when the caller passed no device.
					resultCode = reader.mCommunicationManager.openDevice((String) msg.obj);

					// Only 0 counts as success; every other return, negative values included,
					// posts openFail.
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

					// closeDevice's return value is ignored.
					if (reader.mCommunicationManager != null) {
						reader.mCommunicationManager.closeDevice();
					}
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

					// The unboxed array is used only for the log; the boxed list itself goes to
					// exchangeData.
					byte[] sendBuff = com.landicorp.robert.comm.util.StringUtil
							.ByteList2byteArray((List<Byte>) msg.obj);

					if (reader.isShowLog) {
						Log.d("AbstractReader",
								"Send Data 2 M35:" + com.landicorp.mpos.util.StringUtil.bytesToHexString(sendBuff, sendBuff.length));
					}

					// Reports code 16 through the error hook when no device has been chosen.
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
					if (reader.mCommunicationManager != null) {
						iResult = reader.mCommunicationManager.exchangeData(
								(List<Byte>) msg.obj, msg.arg1,
								reader.mCommunicationCallback);
					}
					// A zero return posts nothing here. Later results for a master-slave exchange
					// arrive through mCommunicationCallback, passed in the call above. A nonzero
					// return is reported as code 18.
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
					// Reads back the path stored by updateFirmware under the same "filepath" key.
					String filePath = (String) b.get("filepath");
					if (reader.mCommunicationManager != null)
						reader.mCommunicationManager.downLoad(filePath,
								(DownloadCallback) msg.obj);
					break;
				}
				case MESSAGE_TYPE_CANCELTRADE: {
					// Without a manager the cancel is silently ignored and no listener is told.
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
					// Passing the callback and MODE_DUPLEX here is what lets later duplex
					// exchanges omit it.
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
				// Unlike MESSAGE_TYPE_EXCHANGE, results go to sendListener rather than to
				// processResultOn*, using the same codes 16 and 18. Success is reported as soon as
				// exchangeData returns 0.
				case MESSAGE_TYPE_EXCHANGE_DUPLEX: {
					byte[] sendBuff = com.landicorp.robert.comm.util.StringUtil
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
									reader.sendListener.sendFail(16);
								}
							});
						}
						return;
					}

					int iResult = -1;
					if (reader.mCommunicationManager != null) {
						// No callback is passed; it was registered by the duplex open.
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
				// Unknown what codes are ignored without any callback.
				default:
					break;
			}
		}

	}
}
