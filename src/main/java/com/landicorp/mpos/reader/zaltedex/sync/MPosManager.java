/*
 * Wraps the callback-based ZalteDexReader in one blocking interface. Each command closes a shared
 * ConditionVariable, issues the reader call with an anonymous listener, then blocks until that
 * listener stores an MPosManagerResult in mOperResult and opens the condition. The command methods
 * are synchronized on the single instance handed out by getInstance, so one command waits at a
 * time and reads the result its own listener wrote; cancel is left unsynchronized so it can run
 * alongside. openDevice must succeed first: it records the channel, address and work mode that
 * closeDevice, isDeviceOpen, getDeviceType and getDeviceAddress read later, and closeDevice resets
 * them. Many commands turn a timeout in seconds into milliseconds for the reader's command
 * timeout, while others use a fixed five, ten or thirty seconds.
 */
package com.landicorp.mpos.reader.zaltedex.sync;

import android.content.Context;
import android.os.ConditionVariable;
import android.util.Log;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.BasicReader;
import com.landicorp.mpos.reader.BasicReaderListeners.AddAidListener;
import com.landicorp.mpos.reader.BasicReaderListeners.AddPubKeyListener;
import com.landicorp.mpos.reader.BasicReaderListeners.CalcMacListener;
import com.landicorp.mpos.reader.BasicReaderListeners.ClearAidsListener;
import com.landicorp.mpos.reader.BasicReaderListeners.ClearPubKeysListener;
import com.landicorp.mpos.reader.BasicReaderListeners.ClearReversalListener;
import com.landicorp.mpos.reader.BasicReaderListeners.ClearScreenListener;
import com.landicorp.mpos.reader.BasicReaderListeners.CloseDeviceListener;
import com.landicorp.mpos.reader.BasicReaderListeners.DisplayLinesListener;
import com.landicorp.mpos.reader.BasicReaderListeners.EnterFirmwareUpdateModeListener;
import com.landicorp.mpos.reader.BasicReaderListeners.GetDeviceCapabilityListener;
import com.landicorp.mpos.reader.BasicReaderListeners.GetPANCipherListener;
import com.landicorp.mpos.reader.BasicReaderListeners.GetPANListener;
import com.landicorp.mpos.reader.BasicReaderListeners.GetTrackDataPlainListener;
import com.landicorp.mpos.reader.BasicReaderListeners.InputPinListener;
import com.landicorp.mpos.reader.BasicReaderListeners.OpenDeviceListener;
import com.landicorp.mpos.reader.BasicReaderListeners.PrintListener;
import com.landicorp.mpos.reader.BasicReaderListeners.ReadReversalListener;
import com.landicorp.mpos.reader.BasicReaderListeners.SendListener;
import com.landicorp.mpos.reader.BasicReaderListeners.TestCommunicationLinkListener;
import com.landicorp.mpos.reader.BasicReaderListeners.WriteReversalListener;
import com.landicorp.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.landicorp.mpos.reader.model.MPosCapability;
import com.landicorp.mpos.reader.model.MPosException;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.mpos.reader.model.MPosScreenLine;
import com.landicorp.mpos.reader.model.MPosTrackParameter;
import com.landicorp.mpos.reader.model.PANParameter;
import com.landicorp.mpos.reader.zaltedex.ZalteDexDeviceInfo;
import com.landicorp.mpos.reader.zaltedex.ZalteDexElecSignParam;
import com.landicorp.mpos.reader.zaltedex.ZalteDexKeyCipher;
import com.landicorp.mpos.reader.zaltedex.ZalteDexPosParam;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReader;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.CLearM15KeysResultListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.DelElecSignListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.DelScriptResultListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.DownloadKeyListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.ElecSignAndPrintListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.ExeCombinedOperListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.GetDeviceInfoListener_ZalteDex;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.GetElecSignIdListListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.GetElecSignListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.GetTrackDataCipherListener_ZalteDex;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.InitDownloadKeyListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.ProcICOnlineResultListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.ReadScriptResultListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.SetWorkModeListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.UpdatePosParamListener;
import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners.UpdateScrollLineListener;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Singleton. The private constructor runs only from getInstance, and every public command follows
 * the same close, issue, block, close sequence around mOperBlockCondition. Because the methods are
 * synchronized and Java locks are reentrant, one command may call another, as openDevice does with
 * setWorkMode and updatePosParam, without deadlocking.
 */
public class MPosManager
{

    /**
     * Sentinel for mCurrentWorkMode before any openDevice has succeeded and after closeDevice. It
     * is private, so callers can only ask for MODE_READER or MODE_POS.
     */
    private static final int MODE_NONE = -1;

    /**
     * Sentinel for mCurrentDevice. While it holds, closeDevice returns without calling the reader,
     * and isDeviceOpen answers false without asking the reader.
     */
    private static final int DEVICE_NONE = -1;

    /**
     * Work modes accepted by openDevice and switchWorkMode; any other value is rejected with
     * result code 1. MODE_READER leads to setWorkMode((byte) 0), and MODE_POS leads to
     * updatePosParam followed by setWorkMode((byte) 1).
     */
    public static final int MODE_READER = 0;

    public static final int MODE_POS = 1;


    /**
     * Channels accepted by openDevice. DEVICE_AUDIO selects the audio-jack channel with no
     * identifier, and DEVICE_BLUETOOTH selects the Bluetooth channel with deviceAddress as its
     * identifier.
     */
    public static final int DEVICE_AUDIO = 0;

    public static final int DEVICE_BLUETOOTH = 1;

    /**
     * Written once by getInstance under the class lock and never cleared, so every later caller
     * receives the same manager and reader.
     */
    private static MPosManager mInstance = null;

    private final String TAG = "MPosManager";

    /**
     * Reported as the AsyncCommandLib entry in getLibVersion.
     */
    private final String VERSION = "V2.05_20140904";

    /**
     * Connection state is written by the private openDevice only when the open succeeds, and
     * closeDevice puts it back to the none values. getDeviceType and getDeviceAddress return these
     * fields directly.
     */
    private int mCurrentDevice = DEVICE_NONE;

    private int mCurrentWorkMode = MODE_NONE;

    private String mCurrentDeviceAddress = null;


    /**
     * The one reader every command goes through. It is obtained and initialised in the
     * constructor, so it is ready before any command runs.
     */
    private ZalteDexReader mReader = null;

    /**
     * Hand-off between a blocked command and its listener. It is created closed, so block waits
     * until a listener calls open. Every command closes it before issuing its request and again
     * after waking, so an open left over from an earlier callback cannot let the next block return
     * at once.
     */
    ConditionVariable mOperBlockCondition = new ConditionVariable(false);

    /**
     * Result of the latest command. A listener writes it, directly or through _onSucc or _onError,
     * before opening the condition, and the command reads it after block returns. Each callback
     * replaces it with a new object rather than changing the old one.
     */
    MPosManagerResult mOperResult = null;


    /**
     * Runs once, from the first getInstance call. The reader is fetched through getInstance_2 and
     * initialised with that first call's context; later getInstance calls never reach this code,
     * so their contexts are ignored.
     */
    private MPosManager(Context context)
    {
        // 缺省工作在非连接模式
        mCurrentDevice = DEVICE_NONE;
        mReader = ZalteDexReader.getInstance_2();
        mCurrentWorkMode = MODE_NONE;

        mReader.init(context);
    }

    public String getLibVersion()
    {
        // Joins three version strings, each on its own line: this class's VERSION, then
        // BasicReader's, then CommunicationManagerBase's.
        return "AsyncCommandLib : " + VERSION + "\n" + "SyncCommandLib : " + BasicReader.getLibVersion() + "\n" + "CommunicationLib :" + CommunicationManagerBase.getLibVersion();
    }

    /**
     * Static and synchronized, so two threads calling at the same moment cannot both see null and
     * build two managers with two initialised readers.
     */
    public synchronized static MPosManager getInstance(Context context)
    {
        if (mInstance == null)
        {
           mInstance = new MPosManager(context);
        }

        return mInstance;
    }

    /**
     * Sends raw request bytes through the reader and waits for sendSucc or sendFail. A null array
     * is rejected with result code 1 before the condition or the reader is touched. The code from
     * sendFail becomes a result whose description is looked up from MPosResultCode.
     */
    public synchronized MPosManagerResult send8583(final byte[] requestData)
    {
        MPosManagerResult ret;

        if(null == requestData)
        {
            ret = new MPosManagerResult(1);
        }
        else {
            // Closed before the request goes out. If the listener fires quickly, even before block
            // is reached, the condition is already open and block returns at once instead of
            // missing the signal.
            mOperBlockCondition.close();

            mReader.send8583(requestData, new SendListener()
            {
                @Override
                public void sendSucc()
                {
                    _onSucc();
                }

                @Override
                public void sendFail(int error)
                {
                    _onError(error);
                }
            });

            Log.d(TAG, "send8583: block, wait for result");
            // block has no timeout of its own, so this call returns only when one of the two
            // listener methods runs.
            mOperBlockCondition.block();
            // Closed again right after waking so the next command starts from a closed condition.
            mOperBlockCondition.close();
            Log.d(TAG, "send8583: awake, return result");
           ret = mOperResult;
        }

        return ret;
    }

    /**
     * Connects and puts the device into the requested work mode in up to three blocking steps. The
     * do/while(false) lets each failed step break out carrying that step's own result, and a fresh
     * code-0 result is returned only when every step succeeds. For example, with MODE_POS and a
     * failing updatePosParam, the caller gets that error, setWorkMode is never sent, and the
     * connection and state recorded by step one remain.
     */
    public synchronized MPosManagerResult openDevice(final int deviceType,
                                                             String deviceAddress,
                                                             final int workMode,
                                                             final ZalteDexPosParam posParam ,
                                                             final ZalteDexPosCallBack nfcCallBack)
    {
        MPosManagerResult ret;

        do{
            // Both arguments are checked before any I/O, so an invalid value never opens a
            // connection.
            if(deviceType != MPosManager.DEVICE_BLUETOOTH && deviceType != MPosManager.DEVICE_AUDIO)
            {
                ret = new MPosManagerResult(1);
                break;
            }

            if(workMode != MPosManager.MODE_POS && workMode != MPosManager.MODE_READER)
            {
                ret = new MPosManagerResult(1);
                break;
            }

            // Calls the private four-argument overload, which opens the link and records the
            // device state on success; posParam is not passed to it.
            ret = openDevice(deviceType, deviceAddress,workMode, nfcCallBack);
            if(0 != ret.result)
            {
                break;
            }
            if(workMode == MODE_READER)
            {
                ret = setWorkMode((byte) 0);
                if(0 != ret.result)
                {
                    break;
                }
            }
            else
            {
                ret = updatePosParam(posParam);
                if(0 != ret.result)
                {
                    break;
                }

                ret = setWorkMode((byte) 1);
                if(0 != ret.result)
                {
                    break;
                }
            }

            // Replaces the last step's result with a new code-0 result, so none of the
            // intermediate results' fields reach the caller.
            ret = new MPosManagerResult(0);
        }while (false);

        return ret;
    }

    /**
     * Applies the same argument checks as openDevice. Switching from reader mode to reader mode
     * succeeds without any device traffic. Every other case reruns the full public openDevice
     * sequence with posParam, including a request for POS mode while already in POS mode and any
     * request while nothing is open.
     */
    public synchronized MPosManagerResult switchWorkMode(final int deviceType,
                                                     String deviceAddress,
                                                     final int workMode,
                                                     final ZalteDexPosParam posParam,
                                                     final ZalteDexPosCallBack nfcCallBack) {

        MPosManagerResult ret;

        do{
            if((deviceType != MPosManager.DEVICE_BLUETOOTH && deviceType !=MPosManager.DEVICE_AUDIO))
            {
                ret = new MPosManagerResult(1);
                break;
            }

            if((workMode != MPosManager.MODE_POS && workMode != MPosManager.MODE_READER))
            {
                ret = new MPosManagerResult(1);
                break;
            }

            // 读卡器模式下切换到读卡器模式， 直接返回成功
            if(this.mCurrentWorkMode == MODE_READER && workMode == MODE_READER)
            {
                ret = new MPosManagerResult(0);
            }
            else
            {
                // The break skips the success assignment below, so the caller receives
                // openDevice's own result.
                ret = openDevice(deviceType, deviceAddress, workMode, posParam, nfcCallBack);
                break;
            }

            // Reached only from the reader-to-reader branch, which already holds a code-0 result.
            ret = new MPosManagerResult(0);

        }while (false);

        return ret;
    }

    /**
     * Builds a DeviceInfo for the chosen channel, opens it through the reader and blocks until
     * openSucc or openFail runs. On failure, openFail reports the fixed code 17 through _onError
     * and the recorded state is left unchanged. On success, deviceType, deviceAddress and workMode
     * become the current state.
     */
    private synchronized MPosManagerResult openDevice(final int deviceType,
                                                     String deviceAddress,
                                                     final int workMode,
                                                     final ZalteDexPosCallBack nfcCallBack)
    {

        Log.d(TAG, "openDevice: deviceType = " + deviceType + " , address = " + deviceAddress);

        MPosManagerResult ret;

        DeviceInfo deviceInfo1 = new DeviceInfo();

        if(deviceType == DEVICE_AUDIO)
        {
            // The audio channel takes no identifier, so deviceAddress is not sent here, yet it is
            // still recorded on success.
            deviceInfo1.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK);
        }
        else if(DEVICE_BLUETOOTH == deviceType)
        {
            deviceInfo1.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
            deviceInfo1.setIdentifier(deviceAddress);
        }
        else
        {
            // Any other device type returns result code 1 before the condition or the reader is
            // used.
            ret = new MPosManagerResult(1);
            return ret;
        }

        mOperBlockCondition.close();


        mReader.openDevice(deviceInfo1, workMode, nfcCallBack, new OpenDeviceListener() {
            @Override
            public void openSucc() {
                _onSucc();
            }

            @Override
            public void openFail() {
                _onError(17);
            }
        });

        Log.d(TAG, "openDevice: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "openDevice: awake, return result");

        // State is recorded only on success, so a failed reopen leaves the previous device,
        // address and mode in place.
        if(0 == mOperResult.result)
        {
            this.mCurrentDevice = deviceType;
            this.mCurrentDeviceAddress = deviceAddress;
            this.mCurrentWorkMode = workMode;
        }

        // The code is logged in hex, so 17 prints as 11.
        Log.d(TAG, "openDevice: result " + Integer.toHexString(mOperResult.result) + mOperResult.resultDescription);

        return mOperResult;
    }

    /**
     * Disconnects only when a device has been recorded; with DEVICE_NONE the switch falls to
     * default and nothing happens. block returns once closeSucc runs, and only then are the
     * address, device type and work mode cleared, so the state never shows closed while the reader
     * is still closing.
     */
    public synchronized void closeDevice(boolean resetBluetooth)
    {
        Log.d(TAG, "closeDevice");

        switch (mCurrentDevice)
        {

            case DEVICE_AUDIO:
            case DEVICE_BLUETOOTH:
            {
                // 先断连接， 由关闭设备动作触发恢复到非连接模式
                mOperBlockCondition.close();

                mReader.closeDevice(new CloseDeviceListener()
                {
                    @Override
                    public void closeSucc()
                    {
                        _onSucc();
                    }
                });

                mOperBlockCondition.block();
                mOperBlockCondition.close();

                // Cleared after the close has completed. From here on, isDeviceOpen answers false
                // without asking the reader, and another closeDevice call does nothing.
                mCurrentDeviceAddress = null;
                mCurrentDevice = DEVICE_NONE;

                this.mCurrentWorkMode = MODE_NONE;
                break;
            }

            default:
                break;
        }
    }

    /**
     * Null until an openDevice succeeds and again after closeDevice. For the audio channel it
     * holds whatever address the caller passed.
     */
    public String getDeviceAddress()
    {
        return this.mCurrentDeviceAddress;
    }

    /**
     * Returns DEVICE_AUDIO or DEVICE_BLUETOOTH after a successful open, otherwise -1.
     */
    public int getDeviceType()
    {
        return this.mCurrentDevice;
    }

    /**
     * Private step of openDevice. It sends the mode byte, 0 for MODE_READER or 1 for MODE_POS as
     * chosen there, and applies 5000 ms both as the command timeout and as the reader call's own
     * timeout argument.
     */
    @SuppressWarnings("deprecation")
	private synchronized MPosManagerResult setWorkMode(byte mode)
    {
        Log.d(TAG, "switchWorkMode: enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.setWorkMode(mode, 5 * 1000, new SetWorkModeListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onSetWorkModeSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "switchWorkMode: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "switchWorkMode: awake, return result");

        return mOperResult;
    }

    /**
     * On success the capability object from the reader is attached to a new code-0 result. Errors
     * go through _onError, whose description comes from the code. timeout is in seconds, so 8
     * gives an 8000 ms command timeout.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getDeviceCapability(int timeout)
    {
        Log.d(TAG, "getDeviceCapability: enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(timeout * 1000);
        mReader.getDeviceCapability(new GetDeviceCapabilityListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }


            @Override
            public void onGetDeviceCapabilitySucc(MPosCapability capability) {
                // The result is filled in before open, so the woken caller already sees the
                // capability.
                mOperResult = new MPosManagerResult(0);
                mOperResult.capability = capability;
                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getDeviceCapability: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getDeviceCapability: awake, return result");

        return mOperResult;
    }

    /**
     * Public, and also called by openDevice for MODE_POS. It uses a fixed 10-second timeout for
     * both the command and the reader call. If the reader throws MPosException while issuing the
     * request, that error code is returned at once without blocking; the condition is closed again
     * by the next command before it is reused.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult updatePosParam(ZalteDexPosParam posParam)
    {
        Log.d(TAG, "updatePosParam: enter");

        mOperBlockCondition.close();

        try {

            mReader.setCommandTimeOut(10 * 1000);
            mReader.updatePosParam(posParam, 10 * 1000, new UpdatePosParamListener() {

                @Override
                public void onError(int error, String desc) {
                    _onError(error, desc);
                }

                @Override
                public void onUpdatePosParamSucc() {
                   _onSucc();
                }
            });
        } catch (MPosException e) {
            return new MPosManagerResult(e.getErrorCode());
        }

        Log.d(TAG, "updatePosParam: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "updatePosParam: awake, return result");

        return mOperResult;
    }

    /**
     * Copies the serial numbers and version strings of the returned ZalteDexDeviceInfo into a new
     * code-0 result, together with the elec-sign-full and key-downloaded flags. It then builds the
     * two display strings from the copied values rather than from deviceInfo.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getDeviceInfo()
    {
        Log.d(TAG, "getDeviceInfo: enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.getDeviceInfo(new GetDeviceInfoListener_ZalteDex() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onGetDeviceInfoSucc(ZalteDexDeviceInfo deviceInfo) {
                mOperResult = new MPosManagerResult(0);
                mOperResult.deviceSN = new String(deviceInfo.deviceSN);
                mOperResult.pinpadSN = new String(deviceInfo.pinpadSN);
                mOperResult.userSoftVer = new String(deviceInfo.userSoftVer);
                mOperResult.ctrlSoftVer = new String(deviceInfo.ctrlSoftVer);
                mOperResult.bootSoftVer = new String(deviceInfo.bootSoftVer);
                mOperResult.filesysSoftVer = new String(deviceInfo.filesysSoftVer);
                mOperResult.hardwareVer = new String(deviceInfo.hardwareVer);
                mOperResult.isElecSignFileFull = deviceInfo.isElecSignFileFull;
                mOperResult.isKeyDownload = deviceInfo.isKeyDownload;

                // softwareInfo holds the firmware version lines and harewareInfo the hardware
                // version.
                mOperResult.softwareInfo = "BOOT VESION : " + mOperResult.bootSoftVer + '\n'
                        + "CTRL VERSION : " + mOperResult.ctrlSoftVer + '\n'
                        + "USER VERSION： " + mOperResult.userSoftVer + '\n'
                        + "FILESYS VERSION : " + mOperResult.filesysSoftVer;

                mOperResult.harewareInfo = "HARDWARE VERSION : " + mOperResult.hardwareVer + '\n';

                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getDeviceInfo: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getDeviceInfo: awake, return result");

        return mOperResult;
    }

    /**
     * Sends one text line with a fixed 5-second timeout. If the reader throws
     * UnsupportedEncodingException while issuing the request, the trace is printed and result code
     * 1 is returned without waiting.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult updateIdleScrollLine(String line)
    {
        Log.d(TAG, "updateIdleScrollLine: enter");

        mOperBlockCondition.close();

        try {

            mReader.setCommandTimeOut(5 * 1000);
            mReader.updateIdleScrollLine(line, 5 * 1000, new UpdateScrollLineListener() {
                @Override
                public void onUpdateScrollLineSucc() {
                    _onSucc();
                }

                @Override
                public void onError(int error, String desc) {
                    _onError(error, desc);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return  new MPosManagerResult(1);
        }

        Log.d(TAG, "updateIdleScrollLine: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "updateIdleScrollLine: awake, return result");

        return mOperResult;
    }

    /**
     * Stores reversalToWrite on the device. Success carries no data. timeout is in seconds and
     * becomes the command timeout in milliseconds.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult writeReversal(byte[] reversalToWrite, int timeout)
    {
        Log.d(TAG, "writeReversal: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeout * 1000);
        mReader.writeReversal(reversalToWrite, new WriteReversalListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onWriteReversalSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "writeReversal: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "writeReversal: awake, return result");

        return mOperResult;
    }

    /**
     * Asks the reader to clear the stored reversal. It reports only success or the error code,
     * with timeout given in seconds.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult clearReversal(int timeout)
    {
        Log.d(TAG, "clearReversal: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeout * 1000);
        mReader.clearReversal(new ClearReversalListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onClearReversalSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "clearReversal: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "clearReversal: awake, return result");

        return mOperResult;
    }

    /**
     * On success the returned bytes are copied into a new array in result.reversal, so the caller
     * does not share the listener's array.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult readReversal(int timeout)
    {
        Log.d(TAG, "readReversal: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeout * 1000);
        mReader.readReversal(new ReadReversalListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onReadReversalSucc(byte[] reversal) {
                mOperResult = new MPosManagerResult(0);
                mOperResult.reversal = new byte[reversal.length];
                System.arraycopy(reversal, 0, mOperResult.reversal, 0, reversal.length);
                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "readReversal: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "readReversal: awake, return result");

        return mOperResult;
    }


    /**
     * Answers false at once when no device is recorded. Otherwise the answer comes from
     * mReader.isConnected, not from the recorded state alone.
     */
    public synchronized boolean isDeviceOpen()
    {
        boolean ret;

        if(DEVICE_NONE == mCurrentDevice)
        {
            ret = false;
        }
        else
        {
            ret = mReader.isConnected();
        }

        return ret   ;
    }

    public void cancel()
    {
        // Not synchronized, so it reaches the reader while another call is blocked waiting for
        // the result of the command it cancels.
        mReader.cancelExchange();
    }

    /**
     * Uses two separate timeouts. The byte timeout goes into MPosTrackParameter for the reader's
     * track request, while waitForSeconds sets the command timeout, so 60 becomes 60000 ms. The
     * three plain track strings are stored exactly as the listener gives them.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getTrack(byte timeout, int waitForSeconds)
    {
        Log.d(TAG, "getTrack: enter");

        mOperBlockCondition.close();

        MPosTrackParameter para = new MPosTrackParameter();
        para.setTimeout(timeout);

        mReader.setCommandTimeOut(waitForSeconds * 1000);
        mReader.getTrackDataPlain(para, new GetTrackDataPlainListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onGetTrackDataPlainSucc(String track1, String track2,
                                                String track3) {

                mOperResult = new MPosManagerResult(0);
                mOperResult.track1 = track1;
                mOperResult.track2 = track2;
                mOperResult.track3 = track3;

                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getTrack: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getTrack: awake, return result");

        return mOperResult;
    }

    /**
     * Passes 0x01 to setForceSwipe on the PAN parameter, then returns the plain PAN in result.PAN.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getPAN(int timeout)
    {
        Log.d(TAG, "getPAN: enter");

        mOperBlockCondition.close();

        PANParameter para = new PANParameter();
        para.setForceSwipe((byte) 0x01);

        mReader.setCommandTimeOut(timeout * 1000);
        mReader.getPANPlain(para, new GetPANListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onGetPANSucc(String pan) {
               mOperResult = new MPosManagerResult(0);
               mOperResult.PAN = new String(pan);
               mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getPAN: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getPAN: awake, return result");

        return mOperResult;
    }

    /**
     * A round trip that reports only success or the error code, using the caller's timeout in
     * seconds.
     */
    @SuppressWarnings("deprecation")
	private synchronized MPosManagerResult testCommunicationLink(int timeout)
    {
        Log.d(TAG, "testCommunicationLink: enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(timeout * 1000);
        mReader.testCommunicationLink(new TestCommunicationLinkListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onTestCommunicationLinkSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "testCommunicationLink: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "testCommunicationLink: awake, return result");

        return mOperResult;
    }

    /**
     * mode and lines go to the reader unchanged. timeoutSeconds, converted to milliseconds, is
     * used both as the command timeout and as the print call's own timeout argument.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult print(int mode, ArrayList<MPosPrintLine> lines,
                                             int timeoutSeconds)
    {

        Log.d(TAG, "print: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.print(mode, lines, timeoutSeconds * 1000, new PrintListener() {
            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onPrintSucc() {
               _onSucc();
            }
        });

        Log.d(TAG, "print: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "print: awake, return result");

        return mOperResult;
    }

    /**
     * Like print, but on success the signature id bytes are copied into result.elecSignId. An
     * MPosException thrown while issuing the request returns its error code without waiting.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult elecSignAndPrint(ZalteDexElecSignParam para, int mode,
                                                    ArrayList<MPosPrintLine> lines,
                                                    int timeoutSeconds)
    {
        Log.d(TAG, "elecSignAndPrint: enter");

        mOperBlockCondition.close();

        try {

            mReader.setCommandTimeOut(timeoutSeconds * 1000);
            mReader.elecSignAndPrint(para, mode, lines, timeoutSeconds * 1000, new ElecSignAndPrintListener() {

                @Override
                public void onError(int error, String desc) {
                    _onError(error, desc);
                }

                @Override
                public void onElecSignAndPrintSucc(byte[] elecSignId) {
                    mOperResult = new MPosManagerResult(0);
                    mOperResult.elecSignId = new byte[elecSignId.length];
                    System.arraycopy(elecSignId, 0, mOperResult.elecSignId, 0, elecSignId.length);
                    mOperBlockCondition.open();
                }
            });

        } catch (MPosException e) {
            return  new MPosManagerResult(e.getErrorCode());

        }

        Log.d(TAG, "elecSignAndPrint: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "elecSignAndPrint: awake, return result");

        return mOperResult;
    }

    /**
     * Returns result code 2 immediately, without contacting the reader or using the condition.
     */
    private synchronized MPosManagerResult getTerminalParam(int timeoutSeconds)
    {
        MPosManagerResult ret = new MPosManagerResult(2);

        return ret;
    }

    /**
     * Clears the device screen, reporting only success or the error code. timeout is in seconds.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult clearScreen(int timeout)
    {
        Log.d(TAG, "clearScreen: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeout * 1000);
        mReader.clearScreen(new ClearScreenListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onClearScreenSucc() {
                _onSucc();

            }
        });

        Log.d(TAG, "clearScreen: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "clearScreen: awake, return result");

        return mOperResult;
    }

    /**
     * displayLines, bDateTimeAutoAppend and countdownTime go to the reader unchanged. Only
     * timeoutSeconds is converted to milliseconds, and it is applied as the command timeout only.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult displayFormattedLines(
            ArrayList<MPosScreenLine> displayLines, boolean bDateTimeAutoAppend,
            int countdownTime, int timeoutSeconds)
    {

        Log.d(TAG, "displayFormattedLines: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.displayFormattedLines(displayLines, bDateTimeAutoAppend,
                countdownTime, new DisplayLinesListener() {

                    @Override
                    public void onError(int error, String desc) {
                      _onError(error, desc);
                    }

                    @Override
                    public void onDisplayLinesSucc() {
                        _onSucc();
                    }
                });

        Log.d(TAG, "displayFormattedLines: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "displayFormattedLines: awake, return result");

        return mOperResult;
    }

    /**
     * Shows text at the given line and column, clearing the screen first when bClearScreen is set.
     * keyTimeoutSeconds is passed through as given, while timeoutSeconds becomes the command
     * timeout in milliseconds.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult displayLines(int line, int column, String text,
                                                    boolean bClearScreen, int keyTimeoutSeconds,
                                                    int timeoutSeconds)
    {
        Log.d(TAG, "displayLines: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.displayLines(line, column, text, bClearScreen, keyTimeoutSeconds, new DisplayLinesListener() {
            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onDisplayLinesSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "displayLines: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "displayLines: awake, return result");

        return mOperResult;
    }


    /**
     * Calls the reader's getPIN with null in the ciphertext position, which is what separates this
     * call from encPIN. The PIN bytes from the listener are copied into result.PIN.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getPIN(byte[] dataFromTrack, int len, byte[] mainKeyIndex,
                                              byte[] workKeyIndex, int keyNeededDigit,
                                              int timeoutSeconds)
    {
        Log.d(TAG, "getPIN: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getPIN(dataFromTrack, len, mainKeyIndex, workKeyIndex, keyNeededDigit,
                timeoutSeconds * 1000, null, new InputPinListener() {
            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onInputPinSucc(byte[] pin) {
                mOperResult = new MPosManagerResult(0);
                mOperResult.PIN = new byte[pin.length];
                System.arraycopy(pin, 0, mOperResult.PIN, 0 , pin.length);
                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getPIN: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getPIN: awake, return result");

        return mOperResult;
    }


    /**
     * Uses the same reader getPIN call, but with len 0, a null work key index and the caller's
     * PinCiphertext array. The result has the same shape as getPIN's, with the returned bytes in
     * PIN.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult encPIN(byte[] Pindata, byte[] mainKeyIndex,
                                              int keyNeededDigit, int timeoutSeconds,byte[] PinCiphertext)
    {
        Log.e(TAG, "getPIN: ente----------------------r");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getPIN(Pindata, 0, mainKeyIndex, null, keyNeededDigit,
                timeoutSeconds * 1000, PinCiphertext, new InputPinListener() {
                    @Override
                    public void onInputPinSucc(byte[] pin) {
                        mOperResult = new MPosManagerResult(0);
                        mOperResult.PIN = new byte[pin.length];
                        System.arraycopy(pin, 0, mOperResult.PIN, 0 , pin.length);
                        mOperBlockCondition.open();
                    }

                    @Override
                    public void onError(int error, String desc) {
                        _onError(error, desc);
                    }
                });

        Log.d(TAG, "getPIN: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getPIN: awake, return result");

        return mOperResult;
    }

    /**
     * The listener delivers the encrypted PAN as a string. It is converted to bytes with
     * StringUtil.hexStr2Bytes and copied into result.PANCipher.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getPANCipher(int mainKeyIndex,
                                                    byte[] encryptedPAN,
                                                    int timeoutSeconds)
    {
        Log.d(TAG, "getPANCipher: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getPANCipher(mainKeyIndex, encryptedPAN, timeoutSeconds * 1000,
                         new GetPANCipherListener() {

                                 @Override
                                 public void onError(int error, String desc) {
                                     _onError(error, desc);
                                 }

                                 @Override
                                 public void onGetPANCipherSucc(String encryptedPAN) {
                                     mOperResult = new MPosManagerResult(0);
                                     byte[] pancipherbyte = StringUtil.hexStr2Bytes(encryptedPAN);
                                     mOperResult.PANCipher = new byte[pancipherbyte.length];
                                     System.arraycopy(pancipherbyte, 0, mOperResult.PANCipher, 0, pancipherbyte.length);
                                     mOperBlockCondition.open();
                                 }
                             });

        Log.d(TAG, "getPANCipher: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getPANCipher: awake, return result");

        return mOperResult;
    }

    /**
     * Returns the R1 bytes the reader supplies, copied into result.R1. timeoutSeconds is applied
     * both as the command timeout and as the reader call's argument.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult initDownloadKey(int timeoutSeconds)
    {
        Log.d(TAG, "initDownloadKey: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.initDownloadKey(timeoutSeconds * 1000, new InitDownloadKeyListener()
        {

            @Override
            public void onError(int error, String desc)
            {
                _onError(error, desc);

            }

            @Override
            public void onInitDownloadKeySucc(byte[] R1)
            {
                mOperResult = new MPosManagerResult(0);
                mOperResult.R1 = new byte[R1.length];
                System.arraycopy(R1, 0, mOperResult.R1, 0, R1.length);
                mOperBlockCondition.open();
            }

        });

        Log.d(TAG, "initDownloadKey: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "initDownloadKey: awake, return result");

        return mOperResult;
    }


    /**
     * Sends keyCipher to the reader. An MPosException thrown while issuing the request is returned
     * as its error code without waiting, and success carries no data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult downloadKey(ZalteDexKeyCipher keyCipher, int timeoutSeconds)
    {
        Log.d(TAG, "downloadKey: enter");

        mOperBlockCondition.close();

        try
        {
            mReader.setCommandTimeOut(timeoutSeconds * 1000);
            mReader.downloadKey(keyCipher, timeoutSeconds * 1000,
                    new DownloadKeyListener() {

                        @Override
                        public void onError(int error, String desc) {
                            _onError(error, desc);
                        }

                        @Override
                        public void onDownloadKeySucc() {
                            mOperResult = new MPosManagerResult(0);
                            mOperBlockCondition.open();
                        }
                    });
        }
        catch (MPosException e)
        {
            return  new MPosManagerResult(e.getErrorCode());
        }

        Log.d(TAG, "downloadKey: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "downloadKey: awake, return result");

        return mOperResult;
    }

    /**
     * Stores the count byte as the reader reports it and a new ArrayList that holds the same
     * byte[] references as the reader's list. The caller therefore owns the list but shares the
     * arrays in it.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getElecSignIdList(int timeoutSeconds)
    {
        Log.d(TAG, "getElecSignIdList: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getElecSignIdList(timeoutSeconds * 1000, new GetElecSignIdListListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onGetElecSignIdListSucc(byte count,
                                                ArrayList<byte[]> elecSignIdList) {
                mOperResult = new MPosManagerResult(0);
                mOperResult.elecSignIdCount = count;
                mOperResult.elecSignIdList = new ArrayList<byte[]>(elecSignIdList);
                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getElecSignIdList: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getElecSignIdList: awake, return result");

        return mOperResult;
    }

    /**
     * Fetches the signature record for elecSignId and copies its bytes into result.elecSignRecord.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getElecSign(byte[] elecSignId, int timeoutSeconds)
    {
        Log.d(TAG, "getElecSign: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getElecSign(elecSignId, timeoutSeconds * 1000, new GetElecSignListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onGetElecSignSucc(byte[] elecSign) {
                mOperResult = new MPosManagerResult(0);
                mOperResult.elecSignRecord = new byte[elecSign.length];
                System.arraycopy(elecSign, 0, mOperResult.elecSignRecord, 0, elecSign.length);
                mOperBlockCondition.open();
            }
        });

        Log.d(TAG, "getElecSign: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getElecSign: awake, return result");

        return mOperResult;
    }

    /**
     * Deletes the signature stored under elecSignId. Success carries no data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult delElecSign(byte[] elecSignId, int timeoutSeconds)
    {
        Log.d(TAG, "delElecSign: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.delElecSign(elecSignId, timeoutSeconds * 1000, new DelElecSignListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onDelElecSignSucc() {
                mOperResult = new MPosManagerResult(0);
                mOperBlockCondition.open();
            }
        });


        Log.d(TAG, "delElecSign: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "delElecSign: awake, return result");

        return mOperResult;
    }

    /**
     * mainKeyIndex, workKeyIndexs and trackDataType go to the reader unchanged. The encrypted
     * track bytes come back copied into result.trackCipher.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult getTrackCipher(int mainKeyIndex, byte[] workKeyIndexs,
                                                      int trackDataType, int timeoutSeconds)
    {
        Log.d(TAG, "getTrackCipher: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.getTrackCipher(mainKeyIndex, workKeyIndexs, trackDataType,
                timeoutSeconds * 1000, new GetTrackDataCipherListener_ZalteDex() {

                    @Override
                    public void onError(int error, String desc) {
                        _onError(error, desc);
                    }

                    @Override
                    public void onGetTrackDataCipherSucc(byte[] trackDataCipher) {
                        mOperResult = new MPosManagerResult(0);
                        mOperResult.trackCipher = new byte[trackDataCipher.length];
                        System.arraycopy(trackDataCipher, 0, mOperResult.trackCipher, 0, trackDataCipher.length);
                        mOperBlockCondition.open();
                    }
                });

        Log.d(TAG, "getTrackCipher: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "getTrackCipher: awake, return result");

        return mOperResult;
    }

    /**
     * Computes a MAC over dataForMACCalc using workKeyIndex and lastInitVector. The MAC bytes are
     * copied into result.MAC.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult calcMAC(int workKeyIndex, byte[] dataForMACCalc,
                                               byte[] lastInitVector, int timeoutSeconds)
    {

        Log.d(TAG, "calcMAC: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);
        mReader.calcMAC(workKeyIndex, dataForMACCalc, lastInitVector,
                timeoutSeconds * 1000, new CalcMacListener() {

                    @Override
                    public void onError(int error, String desc) {
                        _onError(error, desc);
                    }

                    @Override
                    public void onCalcMacSucc(byte[] MAC) {
                        mOperResult = new MPosManagerResult(0);
                        mOperResult.MAC = new byte[MAC.length];
                        System.arraycopy(MAC, 0, mOperResult.MAC, 0, MAC.length);
                        mOperBlockCondition.open();
                    }
                });

        Log.d(TAG, "calcMAC: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "calcMAC: awake, return result");

        return mOperResult;
    }

    /**
     * Runs the combined PIN, track, PAN and MAC request as one reader call with one wait. On
     * success the PIN, track and PAN ciphers are always copied, while field55, offlineServiceCode,
     * panSn and pan are stored only when they are non-null, leaving those fields as a new result
     * has them.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult exeCombinedOper(
            byte[] mainKeyIndex_PIN, int keyNeedNum, int PINLengthLimit,
            int forcedPIN, byte[] mainKeyIndex_MAC, int getTrackIndicator,
            int getTrackDataCipher, byte workKeyIndex, String ipekIndex,
            String deviceNum, String dataForMACCalc, int timeoutSeconds)
    {

        Log.d(TAG, "exeEombinedOper_ZalteDex: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(timeoutSeconds * 1000);

        mReader.exeCombinedOper(mainKeyIndex_PIN, keyNeedNum, PINLengthLimit,
                forcedPIN, mainKeyIndex_MAC, getTrackIndicator,
                getTrackDataCipher, workKeyIndex, ipekIndex, deviceNum,
                dataForMACCalc, timeoutSeconds * 1000,
                new ExeCombinedOperListener() {

                    @Override
                    public void onError(int error, String desc) {
                        _onError(error, desc);
                    }

                    @Override
                    public void onExeCombinedOperSucc(byte[] pinCipher,
                                                      byte[] trackCipher,
                                                      byte[] panCipher, byte[] field55,
                                                      String panSn, String offlineServiceCode,
                                                      String pan) {

                        mOperResult = new MPosManagerResult(0);


                        mOperResult.PIN = new byte[pinCipher.length];
                        System.arraycopy(pinCipher, 0, mOperResult.PIN, 0, pinCipher.length);


                        mOperResult.trackCipher = new byte[trackCipher.length];
                        System.arraycopy(trackCipher, 0, mOperResult.trackCipher , 0, trackCipher.length);


                        mOperResult.PANCipher = new byte[panCipher.length];
                        System.arraycopy(panCipher, 0, mOperResult.PANCipher, 0, panCipher.length);


                        if (field55 != null) {
                            mOperResult.field55 = new byte[field55.length];
                            System.arraycopy(field55, 0, mOperResult.field55, 0 , field55.length);
                            }
                        // offlineServiceCode is stored in icExpireDate.
                        if (offlineServiceCode != null) {
                            mOperResult.icExpireDate = new String(offlineServiceCode);
                        }
                        if (panSn != null) {
                            mOperResult.panSn = new String(panSn);
                        }
                        if (pan != null) {
                            // pan is stored as the same String object, which is immutable, so it
                            // needs no copy.
                            mOperResult.PAN = pan;

                        }

                        mOperBlockCondition.open();
                    }

                });

        Log.d(TAG, "exeEombinedOper_ZalteDex: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "exeEombinedOper_ZalteDex: awake, return result");

        return mOperResult;
    }

    /**
     * The log prefix comes from getMethodName. On success the result byte goes to emvResult, and
     * printData is copied, or left null when the reader returns none.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult procICOnlineResult(byte emvResultCode,
                                                          byte[] scriptDataFrom8583,
                                                          String transactionTime,
                                                          String tlvData
    )
    {

        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();

        // A fixed thirty seconds, the longest fixed timeout in this class, set only as the command
        // timeout because the reader call takes no timeout argument.
        mReader.setCommandTimeOut(30 * 1000);
        mReader.procICOnlineResult(emvResultCode,scriptDataFrom8583, transactionTime, tlvData,
                new ProcICOnlineResultListener() {

                    @Override
                    public void onError(int error, String desc) {
                        _onError(error, desc);
                    }

                    @Override
                    public void onProcICOnlineResultSucc(byte result,
                                                         byte[] printData) {
                        mOperResult = new MPosManagerResult(0);

                        mOperResult.emvResult = result;

                        mOperResult.printData = null;
                        if (printData != null) {
                            mOperResult.printData = new byte[printData.length];
                            System.arraycopy(printData, 0, mOperResult.printData, 0, printData.length);
                        }
                        mOperBlockCondition.open();
                    }
                }
        );


        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }


    /**
     * Uses a fixed 5-second timeout. Success carries no data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult delScriptResult()
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.delScriptResult(new DelScriptResultListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onDeleteScriptResultSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }

    /**
     * A null script result from the reader gives a null field55; otherwise the bytes are copied
     * into a new array.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult readScriptResult()
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.readScriptResult(new ReadScriptResultListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error, desc);
            }

            @Override
            public void onReadScriptResultSucc(byte[] r_55) {
                mOperResult = new MPosManagerResult(0);

                if (r_55 == null) {
                    mOperResult.field55 = null;
                } else {
					mOperResult.field55= new byte[r_55.length];
                    System.arraycopy(r_55, 0, mOperResult.field55, 0, r_55.length);
                }
				mOperBlockCondition.open();
            }
        });


        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }

    /**
     * Uses a fixed 5-second timeout. Its error path goes through the one-argument _onError, and
     * success carries no data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult enterFirmwareUpdateMode()
    {
        Log.d(TAG, "enterFirmwareUpdateMode: enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.enterFirmwareUpdateMode(new EnterFirmwareUpdateModeListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onEnterFirmwareUpdateModeSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, "enterFirmwareUpdateMode: block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, "enterFirmwareUpdateMode: awake, return result");

        return mOperResult;
    }

    /**
     * Does not wait, unlike the other commands. The call is handed straight to the reader, and
     * progress or completion reaches the caller only through callBack; the instance lock is held
     * just while the reader call runs.
     */
    public synchronized void updateFirmware(String fileToUpdate, final DownloadCallback callBack)
    {
        mReader.updateFirmware(fileToUpdate, callBack);
    }


    /**
     * Adds one AID described by an MPosAID object, with a fixed 5-second timeout. Errors are
     * reported through the one-argument _onError.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult AddAid(final MPosAID aid)
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.AddAid(aid, new AddAidListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onAddAidSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }


    /**
     * Overload that takes the AID as a byte array, with the same timeout and result handling.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult AddAid(byte[] hexAid)
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.AddAid(hexAid, new AddAidListener() {
            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onAddAidSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }


    /**
     * Removes every stored AID with a fixed 5-second timeout. Success carries no data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult clearAids()
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.clearAids(new ClearAidsListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onClearAidsSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }


    /**
     * Adds one public key described by MPosAddPublicKeyParameter, with a fixed 5-second timeout.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult addPubKey(final MPosAddPublicKeyParameter para)
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();

        mReader.setCommandTimeOut(5 * 1000);
        mReader.addPubKey(para, new AddPubKeyListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onAddPubKeySucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }

    /**
     * Overload that takes the public key as a byte array, with the same timeout and result
     * handling.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult addPubKey(byte[] hexPubKey)
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.addPubKey(hexPubKey, new AddPubKeyListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onAddPubKeySucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }

    /**
     * Passes 0x00 as the reader's first argument and uses a fixed 5-second timeout.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult clearPubKey()
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.clearPubKey((byte) 0x00, new ClearPubKeysListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onClearPubKeysSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }

    /**
     * Asks the reader to clear the M15 keys with a fixed 5-second timeout. Success carries no
     * data.
     */
    @SuppressWarnings("deprecation")
	public synchronized MPosManagerResult clearM15Keys()
    {
        String errorDescription = "";
        errorDescription = getMethodName();

        Log.d(TAG, errorDescription + ": enter");

        mOperBlockCondition.close();
        mReader.setCommandTimeOut(5 * 1000);

        mReader.clearM15Keys(new CLearM15KeysResultListener() {

            @Override
            public void onError(int error, String desc) {
                _onError(error);
            }

            @Override
            public void onClearM15KeysSucc() {
                _onSucc();
            }
        });

        Log.d(TAG, errorDescription + ": block, wait for result");
        mOperBlockCondition.block();
        mOperBlockCondition.close();
        Log.d(TAG, errorDescription + ": awake, return result");

        return mOperResult;
    }


    /**
     * Shared success path for listeners that return no data. A fresh code-0 result is stored first
     * and only then does open wake the waiting command; in the reverse order the caller could wake
     * and return the previous command's result.
     */
    final void _onSucc()
    {
        mOperResult = new MPosManagerResult(0);
        mOperBlockCondition.open();
    }

    /**
     * Builds a result for the code, with its description from MPosResultCode.getDescription, then
     * wakes the waiting command.
     */
    final void _onError(int error)
    {
        mOperResult = new MPosManagerResult(error, MPosResultCode.getDescription(error));
        mOperBlockCondition.open();
    }

    /**
     * Produces the same result as the one-argument form, since the description is looked up from
     * the error code.
     */
    final void _onError(int error, String desc)
    {
        mOperResult = new MPosManagerResult(error, MPosResultCode.getDescription(error));
        mOperBlockCondition.open();
    }
    /**
     * Returns the method name found at index 3 of the current thread's stack trace, past the
     * frames of the trace call and of this method. It is used only as a prefix in log messages.
     */
    private String getMethodName()
    {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();

        return ste[3].getMethodName();
    }
}
