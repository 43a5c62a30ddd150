/*
 * Runs a single reader instance that sends commands to a device and routes its replies to
 * per-command listeners. Each public command method records its listener and a command id in
 * mCommandId, builds the packet with ZalteDexPacker and passes it to request. request adds a
 * 16-byte header (channel byte, zero padding, two-byte big-endian length) before exchangeData.
 * Replies arrive in processResultOnReceive: while a command is pending, the frame is checked,
 * unwrapped, its status word compared with 0x9000, and the payload sent by mCommandId to a TLV
 * parser or listener; when idle, channel 0x01 frames go to the POS callback, matching what
 * send8583 sends. A Timer started on send-OK fires processResultOnTimeout after mTimeout unless a
 * reply or an error cancels it first, and every one of these endings resets mCommandId to 0.
 */
package com.landicorp.mpos.reader.zaltedex;

import android.util.Log;

import com.landicorp.mpos.reader.AbstractPacket;
import com.landicorp.mpos.reader.BasicReader;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.landicorp.mpos.reader.BasicReaderListeners.CalcMacListener;
import com.landicorp.mpos.reader.BasicReaderListeners.GetPANCipherListener;
import com.landicorp.mpos.reader.BasicReaderListeners.InputPinListener;
import com.landicorp.mpos.reader.BasicReaderListeners.OpenDeviceListener;
import com.landicorp.mpos.reader.OnErrorListener;
import com.landicorp.mpos.reader.model.BasicResponsePacket;
import com.landicorp.mpos.reader.model.MPosException;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosResultCode;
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
import com.landicorp.mpos.reader.zaltedex.sync.ZalteDexPosCallBack;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.TlvUtils;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class ZalteDexReader extends BasicReader {
	private static final String DEBUG_TAG = "ZalteDexReader";
	/**
	 * Shared instance, created on first use by getInstance_2.
	 */
	private static ZalteDexReader mReader; // 单例对象

	/**
	 * Command ids stored in mCommandId while a request is pending; processError and
	 * processResultOnReceive_Reader compare against them to pick the listener or parser. None may
	 * be 0, which marks the idle state, or -255, which selects the raw path in request and
	 * processResultOnReceive_Reader.
	 */
	private static final long ZALTEDEX_EXE_COMBINED_OPER = 1082382090240L;
	private static final long ZALTEDEX_PROC_IC_ONLINE_RESULT = 1082382155776L;
	private static final long ZALTEDEX_READ_SCRIPT_RESULT = 1082382221312L;
	private static final long ZALTEDEX_DELETE_SCRIPT_RESULT = 1082382221568L;
	private static final long ZALTEDEX_CLEAR_M15_KEYS = 1082383138816L;
	private static final long ZALTEDEX_UPDATE_SCROLL_LINE = 1082382286848L;
	private static final long ZALTEDEX_SET_WORK_MODE = 1082382417920L;
	private static final long ZALTEDEX_UPDATE_POS_PARAM = 1082382483456L;
	private static final long ZALTEDEX_ELEC_SIGN_AND_PRINT = 1082382548992L;
	private static final long ZALTEDEX_GET_ELEC_SIGN_ID_LIST = 1082382614528L;
	private static final long ZALTEDEX_GET_ELEC_SIGN = 1082382680064L;
	private static final long ZALTEDEX_DEL_ELEC_SIGN = 1082382745600L;
	private static final long ZALTEDEX_INIT_DOWNLOAD_KEY = 1082382876672L;
	private static final long ZALTEDEX_DOWNLOAD_KEY = 1082382942208L;
	private static final long ZALTEDEX_GET_DEVICE_INFO = 1082398867200L;
	private static final long ZALTEDEX_GET_TRACK_CIPHER = 1082398867201L;

	/**
	 * Each field keeps the listener from the latest call of its command; the next call of that
	 * command overwrites it, and nothing clears it when the command finishes.
	 */
	protected ZalteDexReaderListeners.DelScriptResultListener mDelScriptResultListener;
	protected ZalteDexReaderListeners.SetWorkModeListener mSetWorkModeListener;
	protected ZalteDexReaderListeners.InitDownloadKeyListener mInitDownloadKeyListener;
	protected ZalteDexReaderListeners.DownloadKeyListener mDownloadKeyListener;
	protected ZalteDexReaderListeners.CLearM15KeysResultListener mcLearM15KeysResultListener;
	protected ZalteDexReaderListeners.ReadScriptResultListener mReadScriptResultListener;
	protected ZalteDexReaderListeners.UpdatePosParamListener mUpdatePosParamListener;
	protected ZalteDexReaderListeners.GetElecSignIdListListener mGetElecSignIdListListener;
	protected ZalteDexReaderListeners.DelElecSignListener mDelElecSignListener;
	protected ZalteDexReaderListeners.GetElecSignListener mGetElecSignListener;
	protected ZalteDexReaderListeners.ExeCombinedOperListener mExeCombinedOperListener;
	protected ZalteDexReaderListeners.UpdateScrollLineListener mUpdateScrollLineListener;
	protected ZalteDexReaderListeners.ElecSignAndPrintListener mElecSignAndPrintListener;
	protected ZalteDexReaderListeners.ProcICOnlineResultListener mProcICOnlineResultListener;
	protected ZalteDexReaderListeners.GetDeviceInfoListener_ZalteDex mGetDeviceInfoListener_ZalteDex;
	protected ZalteDexReaderListeners.GetTrackDataCipherListener_ZalteDex mGetTrackDataCipherListener_ZalteDex;

	/**
	 * Only openDevice writes this field; the setWorkMode command sends a mode to the device
	 * without changing it.
	 */
	int mWorkMode = 1;
	/**
	 * Receives the payloads of channel 0x01 frames that arrive while no command is pending; while
	 * null, such frames are dropped.
	 */
	private ZalteDexPosCallBack mZalteDexPosCallBack = null;

	/**
	 * Delay in milliseconds for the reply timer that processResultOnSendOK starts (20 * 1000 = 20
	 * seconds); it is separate from the timeout arguments of the command methods, which go to
	 * exchangeData.
	 */
	int mTimeout = 20 * 1000;
	/**
	 * Timer for the command now pending; a new one is created on each send-OK and cancelled on
	 * reply, error or timeout.
	 */
	Timer mTimer = null;

	/**
	 * Delegates to getInstance_2, so both entry points return the same object, typed here as
	 * BasicReader.
	 */
	public static BasicReader getInstance() {
		return getInstance_2();
	}

	/**
	 * Protected, so callers obtain the instance through getInstance_2 rather than constructing
	 * one.
	 */
	protected ZalteDexReader() {
		super();
	}

	/**
	 * Only timers started by later sends use the new value; a timer already scheduled keeps its
	 * delay.
	 */
	public void setCommandTimeOut(int timeout) {
		mTimeout = timeout;
	}

	public synchronized int getWorkMode() {
		return mWorkMode;
	}

	/**
	 * The work mode and POS callback are stored before the base class opens the device, so they
	 * are in place before any frame can arrive; the link is always opened in duplex mode.
	 */
	public synchronized void openDevice(DeviceInfo deviceInfo, int workMode,
			ZalteDexPosCallBack zalteDexPosCallBack,
			OpenDeviceListener openDeviceListener) {

		mWorkMode = workMode;
		mZalteDexPosCallBack = zalteDexPosCallBack;
		super.openDevice(CommunicationMode.MODE_DUPLEX, deviceInfo,
				openDeviceListener);
	}

	/**
	 * The error goes to the listener of the current ZalteDex command. Commands not listed here
	 * fall through to the base handling.
	 */
	@Override
	public void processError(int errorCode) {
		Log.e(DEBUG_TAG, "error mCommandId=" + mCommandId);
		String err = MPosResultCode.getDescription(errorCode);
		// l also stays null when the id matches but that command's listener was never set, and
		// then the base class handles the error as well.
		OnErrorListener l = null;
		if (mCommandId == ZALTEDEX_EXE_COMBINED_OPER) {
			l = mExeCombinedOperListener;
		} else if (mCommandId == ZALTEDEX_PROC_IC_ONLINE_RESULT) {
			l = mProcICOnlineResultListener;
		} else if (mCommandId == ZALTEDEX_READ_SCRIPT_RESULT) {
			l = mReadScriptResultListener;
		} else if (mCommandId == ZALTEDEX_DELETE_SCRIPT_RESULT) {
			l = mDelScriptResultListener;
		} else if (mCommandId == ZALTEDEX_UPDATE_SCROLL_LINE) {
			l = mUpdateScrollLineListener;
		} else if (mCommandId == ZALTEDEX_SET_WORK_MODE) {
			l = mSetWorkModeListener;
		} else if (mCommandId == ZALTEDEX_UPDATE_POS_PARAM) {
			l = mUpdatePosParamListener;
		} else if (mCommandId == ZALTEDEX_ELEC_SIGN_AND_PRINT) {
			l = mElecSignAndPrintListener;
		} else if (mCommandId == ZALTEDEX_GET_ELEC_SIGN_ID_LIST) {
			l = mGetElecSignIdListListener;
		} else if (mCommandId == ZALTEDEX_GET_ELEC_SIGN) {
			l = mGetElecSignListener;
		} else if (mCommandId == ZALTEDEX_DEL_ELEC_SIGN) {
			l = mDelElecSignListener;
		} else if (mCommandId == ZALTEDEX_INIT_DOWNLOAD_KEY) {
			l = mInitDownloadKeyListener;
		} else if (mCommandId == ZALTEDEX_DOWNLOAD_KEY) {
			l = mDownloadKeyListener;
		} else if (mCommandId == ZALTEDEX_GET_DEVICE_INFO) {
			l = mGetDeviceInfoListener_ZalteDex;
		} else if (mCommandId == ZALTEDEX_GET_TRACK_CIPHER) {
			l = mGetTrackDataCipherListener_ZalteDex;
		} else if (mCommandId == ZALTEDEX_CLEAR_M15_KEYS) {
			l = mcLearM15KeysResultListener;
		}
		if (l != null) {
			l.onError(errorCode, err);
		} else {
			super.processError(errorCode);
		}
	}

	/**
	 * Lazy creation on the first call; the instance is also stored in the base class's
	 * mBasicReader so base-class code refers to the same object.
	 */
	public static ZalteDexReader getInstance_2() {
		if (mReader == null) {
			mReader = new ZalteDexReader();
			mBasicReader = mReader;
		}
		return mReader;
	}

	/**
	 * The cast in getPacker holds for any mInstructionPacker that came from this method.
	 */
	public ZalteDexPacker createInstructionPacker() {
		return new ZalteDexPacker();
	}

	private ZalteDexPacker getPacker() {
		return (ZalteDexPacker) mInstructionPacker;
	}

	/**
	 * This command and the PIN and PAN commands give their ids as numbers: they are BasicReader's
	 * CALC_MAC, INPUT_PIN and GET_PAN_CIPHER, whose errors and replies it routes to these listeners.
	 */
	public synchronized void calcMAC(int mode, byte[] barData, byte[] out, int timeout,
			CalcMacListener calcMacListener) {
		this.calcMacListener = calcMacListener;
		this.mCommandId = 1097532047360L;
		try {
			request(((ZalteDexPacker) mInstructionPacker).packetCalcMAC(mode,
					barData, out), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			// If packing or sending throws, result code 22 and its description go through
			// processResultOnError, which also cancels any timer and clears mCommandId.
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void getDeviceInfo(GetDeviceInfoListener_ZalteDex l) {
		// The listener and id are set before request because the reply path and processError read
		// these fields to dispatch, and a reply can only be matched through them.
		this.mGetDeviceInfoListener_ZalteDex = l;
		this.mCommandId = ZALTEDEX_GET_DEVICE_INFO;
		try {
			// Uses the one-argument request overload, so no timeout value is passed for this
			// command.
			request(mInstructionPacker.packetGetDeviceInfo());
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void getPIN(byte[] pin, int PinLen, byte[] panBlock, byte[] out,
			int mode, int timeout, byte[] flag, InputPinListener inputPinListener) {
		this.inputPinListener = inputPinListener;
		this.mCommandId = 1097532112896L;

		try {
			request(getPacker().packetGetPIN(pin, PinLen, panBlock, out, mode,
					flag), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void getTrackCipher(int mode, byte[] keyData,
			int keyIndex, int timeout,
			GetTrackDataCipherListener_ZalteDex l) {

		this.mGetTrackDataCipherListener_ZalteDex = l;
		// The reply is parsed by processResult_getTrackCipher, which needs tag FF08 in the
		// payload.
		this.mCommandId = ZALTEDEX_GET_TRACK_CIPHER;

		try {
			request(getPacker().packetGetTrackCipher(mode, keyData,
					keyIndex), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}
	
	public synchronized void getPANCipher(int keyIndex, byte[] macKey,int timeout, GetPANCipherListener getPANCipherListener) {
		this.getPANCipherListener = getPANCipherListener;
		this.mCommandId = 1097532244224L;
		try {
			request(getPacker().packetGetPANCipher(keyIndex, macKey),timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void initDownloadKey(int timeout,
			InitDownloadKeyListener initDownloadKeyListener) {
		this.mInitDownloadKeyListener = initDownloadKeyListener;
		this.mCommandId = ZALTEDEX_INIT_DOWNLOAD_KEY;
		// The packet is built before the try block, so an exception thrown while packing is not
		// turned into code 22 here, and the listener and id are already recorded.
		AbstractPacket packet = getPacker().packetInitDownloadKey();
		try {
			request(packet, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void downloadKey(ZalteDexKeyCipher keyCiphers, int timeout,
			DownloadKeyListener downloadKeyListener) throws MPosException {
		this.mDownloadKeyListener = downloadKeyListener;
		this.mCommandId = ZALTEDEX_DOWNLOAD_KEY;
		// packetDownloadKey runs outside the try, so an MPosException from it reaches the caller
		// instead of processResultOnError, with mCommandId already set.
		AbstractPacket packet = getPacker().packetDownloadKey(keyCiphers);
		try {
			request(packet, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void exeCombinedOper(byte[] macBarData,
			int macPanBlockType, int macMode, int trackMode, byte[] appData,
			int pinType, int pinPanBlockType, byte pinAutoSendFlag,
			String elecSignId, String fileId, String outerCertCode,
			int timeout, ExeCombinedOperListener exeCombinedOperListener) {
		this.mExeCombinedOperListener = exeCombinedOperListener;
		this.mCommandId = ZALTEDEX_EXE_COMBINED_OPER;
		try {
			// All arguments go unchanged into a single packet; the reply must carry the MAC, track
			// and PIN tags checked in processResult_exeCombinedOper.
			request(getPacker().packetExeCombinedOper(macBarData,
					macPanBlockType, macMode, trackMode, appData, pinType,
					pinPanBlockType, pinAutoSendFlag, elecSignId, fileId,
					outerCertCode), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void procICOnlineResult(byte stateFlag, byte[] scriptData,
			String idleInfo, String payfaceInfo,
			ProcICOnlineResultListener procICOnlineResultListener) {
		this.mProcICOnlineResultListener = procICOnlineResultListener;
		this.mCommandId = ZALTEDEX_PROC_IC_ONLINE_RESULT;
		try {
			// One-argument request overload, so no timeout is given; the reply is handled by
			// processResult_procICOnlineResult.
			request(getPacker().packetProcICOnlineResult(stateFlag, scriptData,
					idleInfo, payfaceInfo));
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void elecSignAndPrint(ZalteDexElecSignParam elecSignParam,
			int timeout, ArrayList<MPosPrintLine> printLines, int order,
			ElecSignAndPrintListener elecSignAndPrintListener)
			throws MPosException {
		this.mElecSignAndPrintListener = elecSignAndPrintListener;
		this.mCommandId = ZALTEDEX_ELEC_SIGN_AND_PRINT;
		// The timeout argument is packed into the command itself, while order is what this method
		// passes to request as its timeout argument.
		AbstractPacket packet = getPacker().packetElecSignAndPrint(
				elecSignParam, timeout, printLines);
		try {
			request(packet, order);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void delElecSign(byte[] elecSignId, int timeout,
			DelElecSignListener delElecSignListener) {
		this.mDelElecSignListener = delElecSignListener;
		this.mCommandId = ZALTEDEX_DEL_ELEC_SIGN;
		try {
			// The id bytes are packed as given; a 0x9000 reply with any payload calls
			// onDelElecSuccess without parsing.
			request(getPacker().packetDelElecSign(elecSignId), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void getElecSign(byte[] elecSignId, int timeout,
			GetElecSignListener getElecSignListener) {
		this.mGetElecSignListener = getElecSignListener;
		this.mCommandId = ZALTEDEX_GET_ELEC_SIGN;
		try {
			// The reply payload must contain tag DF08, whose value is passed to the listener.
			request(getPacker().packetGetElecSign(elecSignId), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void getElecSignIdList(int timeout,
			GetElecSignIdListListener getElecSignIdListListener) {
		this.mGetElecSignIdListListener = getElecSignIdListListener;
		this.mCommandId = ZALTEDEX_GET_ELEC_SIGN_ID_LIST;
		try {
			// The returned ID list is checked and split in processResult_getElecSignIDList.
			request(getPacker().packetGetElecSignIdList(), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void readScriptResult(
			ReadScriptResultListener readScriptResultListener) {
		this.mReadScriptResultListener = readScriptResultListener;
		this.mCommandId = ZALTEDEX_READ_SCRIPT_RESULT;
		try {
			// One-argument request overload, so no timeout is passed; the reply is handled by
			// processResult_readScriptResult.
			request(getPacker().packetReadScriptResult());
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void delScriptResult(
			DelScriptResultListener delScriptResultListener) {
		this.mDelScriptResultListener = delScriptResultListener;
		this.mCommandId = ZALTEDEX_DELETE_SCRIPT_RESULT;
		try {
			// Success takes only a 0x9000 status; no payload is read.
			request(getPacker().packetDelScriptResult());
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void clearM15Keys(
			CLearM15KeysResultListener cLearM15KeysResultListener) {
		this.mcLearM15KeysResultListener = cLearM15KeysResultListener;
		this.mCommandId = ZALTEDEX_CLEAR_M15_KEYS;
		try {
			// Success takes only a 0x9000 status; no payload is read.
			request(getPacker().packetClearM15Keys());
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void updateIdleScrollLine(String content, int timeout,
			UpdateScrollLineListener updateScrollLineListener) throws UnsupportedEncodingException {
		this.mUpdateScrollLineListener = updateScrollLineListener;
		this.mCommandId = ZALTEDEX_UPDATE_SCROLL_LINE;
		try {
			// Packing runs inside the try, so an encoding failure while packing the content
			// becomes result code 22 instead of reaching the caller.
			request(getPacker().packetUpdateIdleScrollLine(content), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void setWorkMode(byte workMode, int timeout, SetWorkModeListener s) {
		this.mSetWorkModeListener = s;
		this.mCommandId = ZALTEDEX_SET_WORK_MODE;
		try {
			request(getPacker().packetSetWorkMode(workMode), timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	public synchronized void updatePosParam(ZalteDexPosParam posParam, int timeout,
			UpdatePosParamListener updatePosParamListener)
			throws MPosException {
		this.mUpdatePosParamListener = updatePosParamListener;
		this.mCommandId = ZALTEDEX_UPDATE_POS_PARAM;
		// Packing runs outside the try, so an MPosException from packetUpdatePosParam reaches the
		// caller with the listener and id already recorded.
		AbstractPacket packet = getPacker().packetUpdatePosParam(posParam);
		try {
			request(packet, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22, MPosResultCode.getDescription(22));
		}
	}

	private void processResult_getTrackCipher(byte[] data) {
		// processError(19) below still reaches the track cipher listener, because
		// processResultOnReceive clears mCommandId only after this parser returns.
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_FF08_TLV_BERTLV = tlvDicTL.get("FF08".toUpperCase());
		if (tlv_FF08_TLV_BERTLV == null) {
			processError(19);
		} else {
			mGetTrackDataCipherListener_ZalteDex
					.onGetTrackDataCipherSucc(tlv_FF08_TLV_BERTLV
							.getValueBytes());
		}
	}

	/**
	 * Sends an 8583 payload on logical channel 0x01; the header layout matches the one request
	 * builds for channel 0x00.
	 */
	public synchronized void send8583(byte[] bData,
			BasicReaderListeners.SendListener l) {
		final byte WIRELESS_PACKET_HADER_LENGTH = (byte) 0x10;

		byte[] fullBytesWithLength = new byte[bData.length + WIRELESS_PACKET_HADER_LENGTH];
		// 8583数据的逻辑通道号为0x01
		fullBytesWithLength[0] = 1;
		for (int i = 1; i <= 13; i++) {
			fullBytesWithLength[i] = 0;
		}

		// High and low bytes of the payload length; for example, 300 bytes gives 300 / 256 = 1 and
		// 300 % 256 = 44. Two bytes can express at most 65535.
		fullBytesWithLength[14] = (byte) (bData.length / 256);
		fullBytesWithLength[15] = (byte) (bData.length % 256);

		System.arraycopy(bData, 0, fullBytesWithLength,
				WIRELESS_PACKET_HADER_LENGTH, bData.length);

		// Goes through send rather than request and sets no command id, so processResultOnSendOK
		// starts no timer while idle, and a reply on channel 0x01 goes to
		// processResultOnReceive_Pos.
		super.send(fullBytesWithLength, l);
	}

	/**
	 * Every tag is optional: a missing tag leaves that field at its ZalteDexDeviceInfo default,
	 * and the listener's success callback is called whatever the payload holds. Text fields are
	 * decoded as US-ASCII.
	 */
	private void processResult_getDeviceInfo(byte[] data) {
		ZalteDexDeviceInfo deviceInfo = new ZalteDexDeviceInfo();
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_FF21_TLV_BERTLV = tlvDicTL.get("FF21".toUpperCase());
		if (tlv_FF21_TLV_BERTLV != null) {
			try {
				deviceInfo.deviceSN = new String(
						tlv_FF21_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 设备SN号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF22_TLV_BERTLV = tlvDicTL.get("FF22".toUpperCase());
		if (tlv_FF22_TLV_BERTLV != null) {
			try {
				deviceInfo.pinpadSN = new String(
						tlv_FF22_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 密码键盘SN号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF26_TLV_BERTLV = tlvDicTL.get("FF26".toUpperCase());
		if (tlv_FF26_TLV_BERTLV != null) {
			try {
				deviceInfo.userSoftVer = new String(
						tlv_FF26_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 主控APP版本号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF27_TLV_BERTLV = tlvDicTL.get("FF27".toUpperCase());
		if (tlv_FF27_TLV_BERTLV != null) {
			try {
				deviceInfo.ctrlSoftVer = new String(
						tlv_FF27_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 主控ROM版本号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF28_TLV_BERTLV = tlvDicTL.get("FF28".toUpperCase());
		if (tlv_FF28_TLV_BERTLV != null) {
			try {
				deviceInfo.bootSoftVer = new String(
						tlv_FF28_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 启动程序版本号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF2A_TLV_BERTLV = tlvDicTL.get("FF2A".toUpperCase());
		if (tlv_FF2A_TLV_BERTLV != null) {
			try {
				deviceInfo.filesysSoftVer = new String(
						tlv_FF2A_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 文件系统版本号
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_FF29_TLV_BERTLV = tlvDicTL.get("FF29".toUpperCase());
		if (tlv_FF29_TLV_BERTLV != null) {
			try {
				deviceInfo.hardwareVer = new String(
						tlv_FF29_TLV_BERTLV.getValueBytes(), "US-ASCII"); // 主板硬件版本
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV tlv_DF09_TLV_BERTLV = tlvDicTL.get("DF09".toUpperCase());
		if (tlv_DF09_TLV_BERTLV != null) {
			// The flag is true when the first value byte is nonzero, for example 0x01, and false
			// for 0x00.
			deviceInfo.isElecSignFileFull = tlv_DF09_TLV_BERTLV.getValueBytes()[0] == 0 ? false
					: true;
		}

		BERTLV tlv_DF0A_TLV_BERTLV = tlvDicTL.get("DF0A".toUpperCase());
		if (tlv_DF0A_TLV_BERTLV != null) {
			deviceInfo.isKeyDownload = tlv_DF0A_TLV_BERTLV.getValueBytes()[0] == 0 ? false
					: true;
		}

		mGetDeviceInfoListener_ZalteDex.onGetDeviceInfoSucc(deviceInfo);
	}

	/**
	 * DF0B is required; its value is copied into a fresh array, so the listener gets an array
	 * separate from the parsed TLV.
	 */
	private void processResult_initDownloadKey(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_DF0B_TLV_BERTLV = tlvDicTL.get("DF0B".toUpperCase());
		if (tlv_DF0B_TLV_BERTLV == null) {
			processError(19);
		} else {
			byte[] coreDownloadRequest = new byte[tlv_DF0B_TLV_BERTLV
					.getValueBytes().length];
			System.arraycopy(tlv_DF0B_TLV_BERTLV.getValueBytes(), 0,
					coreDownloadRequest, 0, tlv_DF0B_TLV_BERTLV.getValueBytes().length);
			mInitDownloadKeyListener.onInitDownloadKeySucc(coreDownloadRequest);
		}
	}

	/**
	 * FF07, FF08 and FF0F are required and checked in that order; the first missing one reports
	 * error 19 and returns before the success callback.
	 */
	private void processResult_exeCombinedOper(byte[] data) {
		byte[] macData = null;
		byte[] trackData = null;
		byte[] pinData = null;
		byte[] keySerialNumber = null;
		String appInfo = null;
		String cardInf = null;
		String maskedCardNum = null;
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_FF07_TLV_BERTLV = tlvDicTL.get("FF07".toUpperCase());
		if (tlv_FF07_TLV_BERTLV == null) {
			processError(19);
			return;
		} else {
			macData = new byte[tlv_FF07_TLV_BERTLV.getValueBytes().length];
			System.arraycopy(tlv_FF07_TLV_BERTLV.getValueBytes(), 0, macData,
					0, tlv_FF07_TLV_BERTLV.getValueBytes().length);
		}

		BERTLV tlv_FF08_TLV_BERTLV = tlvDicTL.get("FF08".toUpperCase());
		if (tlv_FF08_TLV_BERTLV == null) {
			processError(19);
			return;
		} else {
			trackData = new byte[tlv_FF08_TLV_BERTLV.getValueBytes().length];
			System.arraycopy(tlv_FF08_TLV_BERTLV.getValueBytes(), 0,
					trackData, 0, tlv_FF08_TLV_BERTLV.getValueBytes().length);
		}

		BERTLV tlv_FF0F_TLV_BERTLV = tlvDicTL.get("FF0F".toUpperCase());
		if (tlv_FF0F_TLV_BERTLV == null) {
			processError(19);
			return;
		} else {
			pinData = new byte[tlv_FF0F_TLV_BERTLV.getValueBytes().length];
			System.arraycopy(tlv_FF0F_TLV_BERTLV.getValueBytes(), 0,
					pinData, 0, tlv_FF0F_TLV_BERTLV.getValueBytes().length);
		}

		// DF12 is optional; when absent, keySerialNumber reaches the listener as null.
		BERTLV tlv_DF12_TLV_BERTLV = tlvDicTL.get("DF12".toUpperCase());
		if (tlv_DF12_TLV_BERTLV != null) {
			keySerialNumber = new byte[tlv_DF12_TLV_BERTLV.getValueBytes().length];
			System.arraycopy(tlv_DF12_TLV_BERTLV.getValueBytes(), 0,
					keySerialNumber, 0, tlv_DF12_TLV_BERTLV.getValueBytes().length);
		}

		// The optional text tags 5F34, 5F24 and FF03 are decoded with the platform default
		// charset, unlike the US-ASCII decoding in processResult_getDeviceInfo, and stay null when
		// absent.
		BERTLV tlv_5F34_TLV_BERTLV = tlvDicTL.get("5F34".toUpperCase());
		if (tlv_5F34_TLV_BERTLV != null
				&& tlv_5F34_TLV_BERTLV.getValueBytes() != null) {
			maskedCardNum = new String(tlv_5F34_TLV_BERTLV.getValueBytes());
		}

		BERTLV tlv_5F24_TLV_BERTLV = tlvDicTL.get("5F24".toUpperCase());
		if (tlv_5F24_TLV_BERTLV != null
				&& tlv_5F24_TLV_BERTLV.getValueBytes() != null) {
			cardInf = new String(tlv_5F24_TLV_BERTLV.getValueBytes());
		}

		BERTLV tlv_FF03_TLV_BERTLV = tlvDicTL.get("FF03".toUpperCase());
		if (tlv_FF03_TLV_BERTLV != null && tlv_FF03_TLV_BERTLV.getValueBytes() != null) {
			appInfo = new String(tlv_FF03_TLV_BERTLV.getValueBytes());
		}
		mExeCombinedOperListener.onExeCombinedOperSucc(macData, trackData, pinData,
				keySerialNumber, maskedCardNum, cardInf, appInfo);
	}

	private void processResult_procICOnlineResult(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);
		byte[] coreDownloadRequest = null;
		byte resultFlag;
		BERTLV tlv_FF71_TLV_BERTLV = tlvDicTL.get("FF71".toUpperCase());
		// FF71 must hold exactly one byte; any other length, or a missing tag, is reported as
		// error 19.
		if (tlv_FF71_TLV_BERTLV == null || tlv_FF71_TLV_BERTLV.getLength() != 1) {
			processError(19);
		} else {
			resultFlag = tlv_FF71_TLV_BERTLV.getValueBytes()[0];
			// 0x00 carries an optional DF14 value, which is copied when non-empty; 0x01 succeeds
			// with a null array; any other flag value is error 19 and skips the callback.
			if (resultFlag == (byte) 0x00) {
				BERTLV tlv_DF14_TLV_BERTLV = tlvDicTL.get("DF14".toUpperCase());
				if (tlv_DF14_TLV_BERTLV == null
						|| tlv_DF14_TLV_BERTLV.getLength() == 0) {

				} else {
					coreDownloadRequest = new byte[tlv_DF14_TLV_BERTLV
							.getValueBytes().length];
					System.arraycopy(tlv_DF14_TLV_BERTLV.getValueBytes(), 0,
							coreDownloadRequest, 0, tlv_DF14_TLV_BERTLV
									.getValueBytes().length);
				}
			} else if (resultFlag == (byte) 0x01) {
				
			} else {
				processError(19);
				return;
			}
			mProcICOnlineResultListener.onProcICOnlineResultSucc(resultFlag,
					coreDownloadRequest);
		}
	}

	/**
	 * DF15 must be a single byte: 0x00 requires DF12, whose value is copied and returned; 0x01
	 * succeeds with null; any other value, or a missing DF12 under 0x00, is error 19.
	 */
	private void processResult_readScriptResult(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);
		byte handleResult;
		byte[] outTransactionPacket = null;
		BERTLV tlv_DF15_TLV_BERTLV = tlvDicTL.get("DF15".toUpperCase());
		if (tlv_DF15_TLV_BERTLV == null
				|| tlv_DF15_TLV_BERTLV.getLength() != 1) {
			processError(19);
		} else {
			handleResult = tlv_DF15_TLV_BERTLV.getValueBytes()[0];
			if (handleResult == 0x00) {
				BERTLV tlv_DF12_TLV_BERTLV = tlvDicTL.get("DF12".toUpperCase());
				if (tlv_DF12_TLV_BERTLV == null) {
					processError(19);
					return;
				}
				outTransactionPacket = new byte[tlv_DF12_TLV_BERTLV
						.getValueBytes().length];
				System.arraycopy(tlv_DF12_TLV_BERTLV.getValueBytes(), 0,
						outTransactionPacket, 0, tlv_DF12_TLV_BERTLV
								.getValueBytes().length);
			} else if (handleResult == 0x01) {
				
			} else {
				processError(19);
				return;
			}
			mReadScriptResultListener.onReadScriptResultSucc(outTransactionPacket);
		}
	}

	private void processResult_getElecSign(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_DF08_TLV_BERTLV = tlvDicTL.get("DF08".toUpperCase());
		if (tlv_DF08_TLV_BERTLV == null) {
			processError(19);
		} else {
			// The value array from the TLV is passed on directly, without a copy.
			mGetElecSignListener.onGetElecSignSucc(tlv_DF08_TLV_BERTLV.getValueBytes());
		}
	}

	/**
	 * The DF07 value is a count byte N followed by N IDs of 4 bytes each, so its length must be 4N
	 * + 1. For example, N = 2 needs 9 bytes, with ID 0 at offset 1 and ID 1 at offset 5 (4i + 1);
	 * N = 0 with a 1-byte value gives an empty list.
	 */
	private void processResult_getElecSignIDList(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);

		BERTLV tlv_DF07_TLV_BERTLV = tlvDicTL.get("DF07".toUpperCase());
		if (tlv_DF07_TLV_BERTLV == null) {
			processError(19);
		} else {
			byte[] allElecSignIds = tlv_DF07_TLV_BERTLV.getValueBytes();
			if (allElecSignIds.length <= 0) {
				processError(19);
			} else if (allElecSignIds.length != allElecSignIds[0] * 4 + 1) {
				processError(19);
			} else {
				// 首字节为个数，其后每个ID占4字节
				ArrayList<byte[]> elecSignIds = new ArrayList<byte[]>();
				for (int i = 0; i < allElecSignIds[0]; ++i) {
					byte[] elecSignId = new byte[4];
					System.arraycopy(allElecSignIds, i * 4 + 1, elecSignId, 0, 4);
					elecSignIds.add(elecSignId);
				}
				mGetElecSignIdListListener.onGetElecSignIdListSucc(allElecSignIds[0], elecSignIds);
			}
		}
	}

	/**
	 * DF06 is required; its value bytes go to the listener without a copy.
	 */
	private void processResult_elecSignAndPrint(byte[] data) {
		Hashtable<String, BERTLV> tlvDicTL = TlvUtils.parseTLV(data);
		BERTLV tlv_DF06_TLV_BERTLV = tlvDicTL.get("DF06".toUpperCase());
		if (tlv_DF06_TLV_BERTLV == null) {
			processError(19);
		} else {
			mElecSignAndPrintListener.onElecSignAndPrintSucc(tlv_DF06_TLV_BERTLV.getValueBytes());
		}
	}

	protected void processResultOnReceive_Reader(byte[] fullBytesWithLength) {
		// Under command id -255, the whole received frame goes to the base class without header
		// checks, matching the unframed send in request.
		if (mCommandId == -255L) {
			super.processResultOnReceive(fullBytesWithLength);
		} else {
			final byte WIRELESS_PACKET_HADER_LENGTH = (byte) 0x10;
			// 表示数据必须比标识头长度还长
			if (fullBytesWithLength.length < WIRELESS_PACKET_HADER_LENGTH) {
				// Frames shorter than the 16-byte header are rejected as error 19.
				processError(19);
			} else if (fullBytesWithLength[0] != 0) {// 模块返回的数据，逻辑通道号为0x00
				processError(19);
			} else {

				// 第15、16字节为数据长度的指示字节
				int dataLen = (((fullBytesWithLength[14] & 0x00ff) * 256) + ((fullBytesWithLength[15]) & 0x00ff));
				// The frame must be exactly header plus payload; a 316-byte frame must announce
				// 300.
				if ((dataLen + WIRELESS_PACKET_HADER_LENGTH) != fullBytesWithLength.length) {
					processError(19);
				} else if (dataLen < 2) {// 数据长度至少包含SW1和SW2
					processError(19);
				} else {
					// Only the payload after the header goes to unpacketCmd, which splits off the
					// status bytes.
					byte[] bData = new byte[dataLen];
					System.arraycopy(fullBytesWithLength,
							WIRELESS_PACKET_HADER_LENGTH, bData, 0, dataLen);

					BasicResponsePacket packet = mInstructionPacker
							.unpacketCmd(bData);

					Log.e(DEBUG_TAG,
							"SW1:"
									+ Integer.toHexString(packet.getSw1() & 0x0ff)
									+ " SW2:"
									+ Integer.toHexString(packet.getSw2() & 0x0ff));

					// The status word is SW1 * 256 + SW2; 0x90 0x00 gives 0x9000 and success,
					// while any other pair, such as 0x6A 0x82, is passed to processError as the
					// error code 0x6A82.
					int err = (packet.getSw1() & 0x0ff) * 256
							+ (packet.getSw2() & 0x0ff);
					if (err != 0x9000) {
						processError(err);
					} else {
						if (ZALTEDEX_EXE_COMBINED_OPER == mCommandId) {
							processResult_exeCombinedOper(packet.getData());
						} else if (ZALTEDEX_PROC_IC_ONLINE_RESULT == mCommandId) {
							processResult_procICOnlineResult(packet.getData());
						} else if (ZALTEDEX_READ_SCRIPT_RESULT == mCommandId) {
							processResult_readScriptResult(packet.getData());
						} else if (ZALTEDEX_DELETE_SCRIPT_RESULT == mCommandId) {
							// Commands without reply data only signal success to their listener
							// and read no TLV.
							mDelScriptResultListener.onDeleteScriptResultSucc();
						} else if (ZALTEDEX_UPDATE_SCROLL_LINE == mCommandId) {
							mUpdateScrollLineListener.onUpdateScrollLineSucc();
						} else if (ZALTEDEX_SET_WORK_MODE == mCommandId) {
							mSetWorkModeListener.onSetWorkModeSucc();
						} else if (ZALTEDEX_UPDATE_POS_PARAM == mCommandId) {
							mUpdatePosParamListener.onUpdatePosParamSucc();
						} else if (ZALTEDEX_ELEC_SIGN_AND_PRINT == mCommandId) {
							processResult_elecSignAndPrint(packet.getData());
						} else if (ZALTEDEX_GET_ELEC_SIGN_ID_LIST == mCommandId) {
							processResult_getElecSignIDList(packet.getData());
						} else if (ZALTEDEX_GET_ELEC_SIGN == mCommandId) {
							processResult_getElecSign(packet.getData());
						} else if (ZALTEDEX_DEL_ELEC_SIGN == mCommandId) {
							mDelElecSignListener.onDelElecSignSucc();
						} else if (ZALTEDEX_INIT_DOWNLOAD_KEY == mCommandId) {
							processResult_initDownloadKey(packet.getData());
						} else if (ZALTEDEX_DOWNLOAD_KEY == mCommandId) {
							mDownloadKeyListener.onDownloadKeySucc();
						} else if (ZALTEDEX_GET_DEVICE_INFO == mCommandId) {
							processResult_getDeviceInfo(packet.getData());
						} else if (ZALTEDEX_GET_TRACK_CIPHER == mCommandId) {
							processResult_getTrackCipher(packet.getData());
						} else if (ZALTEDEX_CLEAR_M15_KEYS == mCommandId) {
							mcLearM15KeysResultListener.onClearM15KeysSucc();
						} else {
							// Ids not matched above, such as the numeric ids used by calcMAC,
							// getPIN and getPANCipher, go to the base class with the payload
							// stripped of the 16-byte header.
							super.processResultOnReceive(bData);
						}
					}
				}
			}
		}
	}

	/**
	 * Mirror of the reader path for channel 0x01. A frame that is too short, on another channel or
	 * with a mismatched length is silently dropped, as is one that comes with no POS callback
	 * (reader mode). Unlike the reader path, a zero-length payload is still passed on.
	 */
	protected void processResultOnReceive_Pos(byte[] fullBytesWithLength) {
		if (fullBytesWithLength.length < 16) {
		} else if (fullBytesWithLength[0] != 1) {
		} else {
			// 第15、16字节为数据长度的指示字节
			int dataLen = (((fullBytesWithLength[14] & 0x00ff) * 256) + ((fullBytesWithLength[15]) & 0x00ff));
			// Frames whose announced length does not match are dropped here without any error
			// report.
			if ((dataLen + 16) != fullBytesWithLength.length) {

			} else {
				byte[] bData = new byte[dataLen];
				System.arraycopy(fullBytesWithLength, 16, bData, 0, dataLen);
				if (mZalteDexPosCallBack != null) {
					mZalteDexPosCallBack.onReceive8583(bData);
				}
			}
		}
	}

	public synchronized void processResultOnReceive(byte[] data) {
		// The timer is cancelled first so it cannot report a timeout for a command whose reply is
		// being handled.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A pending command means the frame is a reply on channel 0x00; with none pending, the
		// frame is treated as unsolicited POS data.
		if (0 != mCommandId) {
			processResultOnReceive_Reader(data);
			// The id is cleared only after the parser and listener return, so processError calls
			// inside parsers still find the right listener; a command started synchronously from
			// inside a listener callback would have its id cleared here.
			mCommandId = 0;
		} else {
			processResultOnReceive_Pos(data);
		}
	}

	/**
	 * Called by the command methods when packing or sending throws, as well as on link errors; it
	 * cancels the timer, lets the base class report the error, then marks the reader idle.
	 */
	public synchronized void processResultOnError(int errorId, String errorMsg) {
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.processResultOnError(errorId, errorMsg);
		mCommandId = 0;
	}

	public synchronized void processResultOnSendOK() {
		// A reply timer runs only while a command is pending, so send8583 traffic gets none; each
		// send creates a new Timer, whose thread later calls processResultOnTimeout after mTimeout
		// milliseconds.
		if (0 != mCommandId) {
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					processResultOnTimeout();
				}
			}, mTimeout);
		}
	}

	public synchronized void processResultOnTimeout() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A timer that fires after a reply or error has cleared the id does nothing; because the
		// method is synchronized, it also waits for any receive already in progress to finish.
		if (0 != mCommandId) {
			super.processResultOnTimeout();
			mCommandId = 0;
		}
	}

	protected void request(AbstractPacket packet, int timeout) {
		byte[] data = packet.toBytes();

		// Command id -255 sends the packet bytes unframed; every other id gets the 16-byte header
		// on logical channel 0x00, which replies must also carry.
		if (mCommandId != -255L) {
			final byte WIRELESS_PACKET_HADER_LENGTH = (byte) 0x10;
			byte[] fullBytesWithLength = new byte[data.length
					+ WIRELESS_PACKET_HADER_LENGTH];
			fullBytesWithLength[0] = 0;
			// 第2到第14字节都为0x00
			for (int i = 1; i <= 13; i++) {
				fullBytesWithLength[i] = 0;
			}

			// Payload length as big-endian high and low bytes, the same encoding
			// processResultOnReceive_Reader decodes; for example, 18 bytes gives 0 and 18.
			fullBytesWithLength[14] = (byte) (data.length / 256);
			fullBytesWithLength[15] = (byte) (data.length % 256);

			System.arraycopy(data, 0, fullBytesWithLength,
					WIRELESS_PACKET_HADER_LENGTH, data.length);
			// The timeout argument goes to exchangeData; the reply timer in processResultOnSendOK
			// uses mTimeout instead.
			exchangeData(fullBytesWithLength, timeout);
		} else {
			exchangeData(data, timeout);
		}
	}
}
