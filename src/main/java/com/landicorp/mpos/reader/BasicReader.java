/*
 * Issues the reader's base commands and turns their answers into listener calls. Each public
 * method stores its listener, then command packs the id and data, records mCommandId and calls
 * request. When the answer, an error or a timeout comes back through the overridden process hooks,
 * mCommandId picks the listener. A status word other than 9000 and a missing required tag both end
 * in processError, which reports through that listener's onError. Text in both directions is
 * encoded with getCharset.
 */
package com.landicorp.mpos.reader;

import android.util.Log;

import com.landicorp.mpos.reader.model.BasicResponsePacket;
import com.landicorp.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.landicorp.mpos.reader.model.MPosCapability;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.mpos.reader.model.MPosScreenLine;
import com.landicorp.mpos.reader.model.MPosTrackParameter;
import com.landicorp.mpos.reader.model.PANParameter;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * The reader's base commands (CLA FF, packed by BasicPacker) over AbstractReader's link: each
 * stores its listener, sets mCommandId to its id and sends; the answer (data SW1 SW2) or an error
 * reaches the listener of the pending command. Answer tags: FF30 capability, FF0A to FF0C plain
 * tracks, FF03 PAN, FF3A reversal, FF13 MAC, FF07 PIN block, FF0F PAN cipher.
 */
public abstract class BasicReader extends AbstractReader {

	private static final String DEBUG_TAG = "BasicReader";

	private static final long GET_DEVICE_CAPABILITY = 0xFF80010000L;
	private static final long TEST_COMMUNICATION_LINK = 0xFF80020000L;
	private static final long ENTER_FIRMWARE_UPDATE_MODE = 0xFF80030000L;
	private static final long GET_TRACK_DATA_PLAIN = 0xFF81000000L;
	private static final long GET_PAN_PLAIN = 0xFF81010000L;
	private static final long DISPLAY_LINES = 0xFF82000000L;
	private static final long DISPLAY_FORMATTED_LINES = 0xFF82010000L;
	private static final long CLEAR_SCREEN = 0xFF82020000L;
	private static final long PRINT = 0xFF83000000L;
	private static final long WRITE_REVERSAL = 0xFF84000000L;
	private static final long READ_REVERSAL = 0xFF84010000L;
	private static final long CLEAR_REVERSAL = 0xFF84020000L;
	private static final long ADD_AID = 0xFF85000000L;
	private static final long CLEAR_AIDS = 0xFF85010000L;
	private static final long ADD_PUB_KEY = 0xFF85020000L;
	private static final long CLEAR_PUB_KEY = 0xFF85030000L;
	private static final long CALC_MAC = 0xFF8A020000L;
	private static final long INPUT_PIN = 0xFF8A030000L;
	/**
	 * The only id with a nonzero P2: FF 8A 05 01.
	 */
	private static final long GET_PAN_CIPHER = 0xFF8A050100L;

	protected static BasicReader mBasicReader;

	protected BasicPacker mInstructionPacker;

	protected BasicReader() {
		// This call runs before a subclass's own field initialisers, so an override must not read
		// them.
		mInstructionPacker = createInstructionPacker();
	}

	public static String getLibVersion() {
		return "V1.00";
	}

	/** The reader's text encoding. */
	public static String getCharset() {
		// Encodes text sent to the reader and decodes text tags in its answers.
		return "GBK";
	}

	public void getDeviceCapability(BasicReaderListeners.GetDeviceCapabilityListener l) {
		getDeviceCapabilityListener = l;
		command(GET_DEVICE_CAPABILITY, null, 0);
	}

	public void testCommunicationLink(BasicReaderListeners.TestCommunicationLinkListener l) {
		testCommunicationLinkListener = l;
		command(TEST_COMMUNICATION_LINK, null, 0);
	}

	public void enterFirmwareUpdateMode(BasicReaderListeners.EnterFirmwareUpdateModeListener l) {
		enterFirmwareUpdateModeListener = l;
		command(ENTER_FIRMWARE_UPDATE_MODE, null, 0);
	}

	public void getTrackDataPlain(MPosTrackParameter parameter, BasicReaderListeners.GetTrackDataPlainListener l) {
		getTrackDataPlainListener = l;
		command(GET_TRACK_DATA_PLAIN, TlvUtils.makeTlvHex(parameter.toTLVs()), 0);
	}

	public void getPANPlain(PANParameter parameter, BasicReaderListeners.GetPANListener l) {
		getPANListener = l;
		command(GET_PAN_PLAIN, TlvUtils.makeTlvHex(parameter.toTLVs()), 0);
	}

	public void displayLines(int line, int column, String text, boolean clearScreen, int keyTimeout,
			BasicReaderListeners.DisplayLinesListener l) {
		displayLinesListener = l;
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// Each numeric value goes in one byte, so values above 255 wrap: a keyTimeout of 300 is
		// sent as 44.
		tlvs.add(new BERTLV("FF31", new byte[] { (byte) line }));
		tlvs.add(new BERTLV("FF32", new byte[] { (byte) column }));
		// A null text throws here, before anything is sent.
		tlvs.add(new BERTLV("FF33", text.getBytes(Charset.forName(getCharset()))));
		tlvs.add(new BERTLV("FF34", new byte[] { (byte) (clearScreen ? 1 : 0) }));
		tlvs.add(new BERTLV("FF05", new byte[] { (byte) keyTimeout }));
		command(DISPLAY_LINES, TlvUtils.makeTlvHex(tlvs), 0);
	}

	public void displayFormattedLines(ArrayList<MPosScreenLine> lines, boolean dateTimeAutoAppend,
			int countdown, BasicReaderListeners.DisplayLinesListener l) {
		displayLinesListener = l;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Each line adds its line, column, length and text bytes, and the lines are joined into
		// one FF35 value.
		for (MPosScreenLine line : lines) {
			byte[] b = line.toByteArray();
			bytes.write(b, 0, b.length);
		}
		command(DISPLAY_FORMATTED_LINES, TlvUtils.makeTlvHex(Arrays.asList(
				new BERTLV("FF35", bytes.toByteArray()),
				new BERTLV("FF36", new byte[] { (byte) (dateTimeAutoAppend ? 1 : 0) }),
				new BERTLV("FF05", new byte[] { (byte) countdown }))), 0);
	}

	public void clearScreen(BasicReaderListeners.ClearScreenListener l) {
		clearScreenListener = l;
		command(CLEAR_SCREEN, null, 0);
	}

	/** The lines go in FF12 as in the sign-and-print command, the mode (copies) in FF11. */
	public void print(int mode, ArrayList<MPosPrintLine> lines, int timeout, BasicReaderListeners.PrintListener l) {
		printListener = l;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (MPosPrintLine line : lines) {
			byte[] b = line.toByteArray();
			bytes.write(b, 0, b.length);
		}
		// timeout goes to command, where a positive value replaces the link's default wait and 0
		// or less keeps it.
		command(PRINT, TlvUtils.makeTlvHex(Arrays.asList(new BERTLV("FF12", bytes.toByteArray()),
				new BERTLV("FF11", new byte[] { (byte) mode }))), timeout);
	}

	public void writeReversal(byte[] reversal, BasicReaderListeners.WriteReversalListener l) {
		writeReversalListener = l;
		command(WRITE_REVERSAL, TlvUtils.makeTlvHex(Arrays.asList(new BERTLV("FF3A", reversal))), 0);
	}

	public void readReversal(BasicReaderListeners.ReadReversalListener l) {
		readReversalListener = l;
		command(READ_REVERSAL, null, 0);
	}

	public void clearReversal(BasicReaderListeners.ClearReversalListener l) {
		clearReversalListener = l;
		command(CLEAR_REVERSAL, null, 0);
	}

	/**
	 * Converts the model to BER-TLV and delegates to the byte-array overload, which stores the
	 * listener and sends.
	 */
	public void AddAid(MPosAID aid, BasicReaderListeners.AddAidListener l) {
		AddAid(TlvUtils.makeTlvHex(aid.toTLVs()), l);
	}

	/** aid: the AID's parameters as BER-TLV, as a key server hands them out. */
	public void AddAid(byte[] aid, BasicReaderListeners.AddAidListener l) {
		addAidListener = l;
		command(ADD_AID, aid, 0);
	}

	public void clearAids(BasicReaderListeners.ClearAidsListener l) {
		clearAidsListener = l;
		command(CLEAR_AIDS, null, 0);
	}

	public void addPubKey(MPosAddPublicKeyParameter key, BasicReaderListeners.AddPubKeyListener l) {
		addPubKey(TlvUtils.makeTlvHex(key.toTLVs()), l);
	}

	/** key: the public key's parameters as BER-TLV. */
	public void addPubKey(byte[] key, BasicReaderListeners.AddPubKeyListener l) {
		addPubKeyListener = l;
		command(ADD_PUB_KEY, key, 0);
	}

	public void clearPubKey(byte type, BasicReaderListeners.ClearPubKeysListener l) {
		clearPubKeysListener = l;
		// The key type is the single value byte of tag FF57.
		command(CLEAR_PUB_KEY, TlvUtils.makeTlvHex(Arrays.asList(new BERTLV("FF57", new byte[] { type }))), 0);
	}

	/** timeout 0: the link's default. */
	private synchronized void command(long commandId, byte[] data, int timeout) {
		// Recorded before request, under the object lock, so answers and errors go to this
		// command's listener. A later command overwrites it, and any answer after that is taken as
		// the new command's.
		mCommandId = commandId;
		AbstractPacket packet = mInstructionPacker.packet(commandId, data);
		if (timeout > 0) {
			request(packet, timeout);
		} else {
			request(packet);
		}
	}

	/** The listener of the pending command, or null. */
	private OnErrorListener pendingListener() {
		// mCommandId is read once, so the lookup uses a single id even if a new command starts
		// meanwhile.
		long id = mCommandId;
		// The arrays are parallel: listeners[i] serves ids[i], so displayLinesListener appears
		// twice, for DISPLAY_LINES and DISPLAY_FORMATTED_LINES, and any new entry must go in the
		// same slot of both. Both arrays are rebuilt on each call, so they read the listener
		// fields as they are now.
		OnErrorListener[] listeners = { getDeviceCapabilityListener, testCommunicationLinkListener,
				enterFirmwareUpdateModeListener, getTrackDataPlainListener, getPANListener, displayLinesListener,
				displayLinesListener, clearScreenListener, printListener, writeReversalListener, readReversalListener,
				clearReversalListener, addAidListener, clearAidsListener, addPubKeyListener, clearPubKeysListener,
				calcMacListener, inputPinListener, getPANCipherListener };
		long[] ids = { GET_DEVICE_CAPABILITY, TEST_COMMUNICATION_LINK, ENTER_FIRMWARE_UPDATE_MODE,
				GET_TRACK_DATA_PLAIN, GET_PAN_PLAIN, DISPLAY_LINES, DISPLAY_FORMATTED_LINES, CLEAR_SCREEN, PRINT,
				WRITE_REVERSAL, READ_REVERSAL, CLEAR_REVERSAL, ADD_AID, CLEAR_AIDS, ADD_PUB_KEY, CLEAR_PUB_KEY,
				CALC_MAC, INPUT_PIN, GET_PAN_CIPHER };
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return listeners[i];
			}
		}
		// An id not in the table, including the case where no command was sent yet, gives null.
		return null;
	}

	/** Reports the error to the listener of the pending command. */
	public void processError(int errorCode) {
		OnErrorListener l = pendingListener();
		if (l != null) {
			// Example: status 6A 83 arrives here as 0x6A83, and its text comes from
			// MPosResultCode.
			l.onError(errorCode, MPosResultCode.getDescription(errorCode));
		} else {
			// With no listener the error is only logged.
			Log.e(DEBUG_TAG, "error " + errorCode + " with no listener, mCommandId=" + mCommandId);
		}
	}

	/** data: the answer's data, SW1 and SW2. */
	@Override
	protected void processResultOnReceive(byte[] data) {
		BasicResponsePacket packet = mInstructionPacker.unpacketCmd(data);
		// SW1 and SW2 are masked to unsigned and joined: 90 00 gives 0x9000, and 6A 80 gives
		// 0x6A80.
		int sw = (packet.getSw1() & 0xff) << 8 | (packet.getSw2() & 0xff);
		if (sw != 0x9000) {
			// Any other status word goes to the pending listener as the error code itself.
			processError(sw);
			return;
		}
		Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(packet.getData());
		// The branch comes from the id recorded at send time. Commands with a tagged result check
		// the tag first; the rest only confirm success.
		long id = mCommandId;
		if (id == GET_DEVICE_CAPABILITY) {
			// required reports error 19 when the tag is missing, so the success call is skipped.
			BERTLV capability = required(tlvs, "FF30");
			if (capability != null)
				getDeviceCapabilityListener.onGetDeviceCapabilitySucc(new MPosCapability(capability.getValueBytes()));
		} else if (id == GET_TRACK_DATA_PLAIN) {
			// The three track tags are optional, and a missing one is passed as null.
			getTrackDataPlainListener.onGetTrackDataPlainSucc(text(tlvs, "FF0A"), text(tlvs, "FF0B"), text(tlvs, "FF0C"));
		} else if (id == GET_PAN_PLAIN) {
			// FF03 is checked with required and then read again by text, which decodes it with
			// getCharset.
			if (required(tlvs, "FF03") != null)
				getPANListener.onGetPANSucc(text(tlvs, "FF03"));
		} else if (id == READ_REVERSAL) {
			BERTLV reversal = required(tlvs, "FF3A");
			if (reversal != null)
				readReversalListener.onReadReversalSucc(reversal.getValueBytes());
		} else if (id == CALC_MAC) {
			BERTLV mac = required(tlvs, "FF13");
			if (mac != null)
				calcMacListener.onCalcMacSucc(mac.getValueBytes());
		} else if (id == INPUT_PIN) {
			BERTLV pin = required(tlvs, "FF07");
			if (pin != null)
				inputPinListener.onInputPinSucc(pin.getValueBytes());
		} else if (id == GET_PAN_CIPHER) {
			// The cipher reaches the listener as a hex string built from the tag's stated length.
			BERTLV pan = required(tlvs, "FF0F");
			if (pan != null)
				getPANCipherListener.onGetPANCipherSucc(StringUtil.bytesToHexString(pan.getValueBytes(), pan.getLength()));
		} else if (id == TEST_COMMUNICATION_LINK) {
			testCommunicationLinkListener.onTestCommunicationLinkSucc();
		} else if (id == ENTER_FIRMWARE_UPDATE_MODE) {
			enterFirmwareUpdateModeListener.onEnterFirmwareUpdateModeSucc();
		} else if (id == DISPLAY_LINES || id == DISPLAY_FORMATTED_LINES) {
			displayLinesListener.onDisplayLinesSucc();
		} else if (id == CLEAR_SCREEN) {
			clearScreenListener.onClearScreenSucc();
		} else if (id == PRINT) {
			printListener.onPrintSucc();
		} else if (id == WRITE_REVERSAL) {
			writeReversalListener.onWriteReversalSucc();
		} else if (id == CLEAR_REVERSAL) {
			clearReversalListener.onClearReversalSucc();
		} else if (id == ADD_AID) {
			addAidListener.onAddAidSucc();
		} else if (id == CLEAR_AIDS) {
			clearAidsListener.onClearAidsSucc();
		} else if (id == ADD_PUB_KEY) {
			addPubKeyListener.onAddPubKeySucc();
		} else if (id == CLEAR_PUB_KEY) {
			clearPubKeysListener.onClearPubKeysSucc();
		}
	}

	/** The tag, or null after reporting error 19 when it is missing. */
	private BERTLV required(Hashtable<String, BERTLV> tlvs, String tag) {
		// The error 19 and the success call never both happen, because every caller calls its
		// listener only on a non-null result.
		BERTLV tlv = tlvs.get(tag);
		if (tlv == null) {
			processError(19);
		}
		return tlv;
	}

	private static String text(Hashtable<String, BERTLV> tlvs, String tag) {
		BERTLV tlv = tlvs.get(tag);
		return tlv == null ? null : new String(tlv.getValueBytes(), Charset.forName(getCharset()));
	}

	@Override
	protected void processResultOnError(int code, String errorDesc) {
		// Link errors keep their own codes, as status words do.
		processError(code);
	}

	/** No answer in time: error 3. */
	@Override
	protected void processResultOnTimeout() {
		processError(3);
	}

	/** None of these commands reports progress. */
	@Override
	protected void processResultOnProgress(byte[] data) {
	}
}
