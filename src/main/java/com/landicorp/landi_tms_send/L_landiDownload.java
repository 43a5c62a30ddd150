/*
 * Runs a file transfer as a lock-step exchange. downLoad builds each frame on the caller's thread
 * and blocks in sendFrame until an answer or a failure ends the wait. UnPackBluetoothFrame keeps
 * its parser state in fields between calls, so a frame may arrive in pieces; a complete frame
 * wakes the sender through stopWaiting, and failures taken by the control handler wake it through
 * the same method. mDownLoadState, guarded by mSendingLock, decides which caller wins: only the
 * first one while the state is DOWNLOAD_SEND_OK ends the wait. One Timer runs both the answer
 * timer and the frame timer.
 */
package com.landicorp.landi_tms_send;

import android.bluetooth.BluetoothSocket;
import android.os.ConditionVariable;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Sends one file to a Landi terminal over a Bluetooth socket. downLoad blocks until the terminal
 * has taken the file or the download has failed; downloadEnd then stops the threads it started.
 *
 * Frames are L_CommFrame: STX type number(2) length(2) data LRC ETX. Values the frame helpers leave
 * open, chosen here: STX 0x02, ETX 0x03; the LRC is the XOR of every byte from type to the last
 * data byte; no extension bytes (the parser's states end at ETX). The terminal answers each frame
 * with an empty COMMAND frame (the acknowledgement) or an empty NAK frame, numbered as the frame it
 * answers. The exchange:
 * 1. handshake: COMMAND number 0, no data;
 * 2. PARAMATER number 0: file size (4 bytes), L_CRC16 of the file (2 bytes), file name (UTF-8);
 *    a NAK means the terminal does not take the file;
 * 3. DATA frames numbered from 1 with FRAME_DATA_SIZE bytes each, the last one shorter; a frame
 *    that is not acknowledged goes again, MAX_TRIES times in all;
 * 4. SHUTDOWN numbered after the last data frame: the terminal checks size and CRC and keeps the file.
 * An answer must come within ACK_TIMEOUT_MS of its frame, and a frame once begun must end within
 * DATA_TIMEOUT_MS (both values chosen here).
 *
 * downLoad returns the code of the step that failed: -1 file not taken, -2 no connection or
 * handshake, -3 path, -4 file read, -5 transfer, -7 another download under way. The callback gets
 * the finer code from a thread of its own: -6 no connection, -8 no answer, -9 bad frame, -11 write
 * failed, -12 no answer to the handshake, -14 frame cut off, or the code downLoad returns.
 */
public class L_landiDownload {
	private static final String DEBUG_TAG = "landiDownload";
	static final byte FRAME_STX = 0x02;
	static final byte FRAME_ETX = 0x03;
	/**
	 * Each data frame carries up to this many bytes: a 1300-byte file goes as 512, 512 and 276
	 * bytes, numbered 1 to 3, and SHUTDOWN is numbered 4.
	 */
	static final int FRAME_DATA_SIZE = 512;
	/**
	 * Counted from the moment sendFrame arms the wait, just before the write.
	 */
	static final int ACK_TIMEOUT_MS = 3000;
	/**
	 * Counted from an incoming frame's STX to its ETX.
	 */
	static final int DATA_TIMEOUT_MS = 1000;
	/**
	 * The total number of sends of one data frame, the first included; only an answer that is not
	 * its acknowledgement causes a resend.
	 */
	static final int MAX_TRIES = 3;

	/** The control handler of the download under way, null while none is. */
	static volatile Handler mCtrlHandler;
	volatile Handler mUnpackDataHandler;
	L_DownloadCallback dlCallback;
	L_DownloadCallback dlCallback_temp;
	/**
	 * 0-based index of the data frame being sent; the frame number on the wire is one more.
	 */
	int tempValue1;
	int tempValue2;
	int AllFileTotalFrame;
	final ConditionVariable mSendFrameBlockConditione = new ConditionVariable();
	SetupConnectionThread mSetupConnectionThread;
	volatile boolean mSetupConnectionSuccess;
	final ConditionVariable mSetupConnectionCondition = new ConditionVariable();
	final ReentrantLock msocketLock = new ReentrantLock();
	final ReentrantLock mSendingLock = new ReentrantLock();
	/**
	 * True from the handshake send until its acknowledgement; the control handler reads it to
	 * report an unanswered handshake differently.
	 */
	volatile boolean mHandshaking;
	/** The last frame read from the terminal. */
	L_CommData mAnswer;

	private final BluetoothSocket mSocket;
	private final Timer mTimer = new Timer(true);
	private L_landiDownload$CtrlThread mCtrlThread;
	private L_landiDownload$ExchangeThread mExchangeThread;
	/**
	 * DOWNLOAD_SEND_OK while a frame awaits its answer; stopWaiting replaces it with the outcome,
	 * and downloadEnd replaces it with DOWNLOAD_END, after which late reports are dropped.
	 */
	private L_landiDownload$DownLoadState mDownLoadState = L_landiDownload$DownLoadState.DOWNLOAD_START;
	private WaitAckTimeoutTask mAckTimeoutTask;
	private WaitDataTimeoutTask mDataTimeoutTask;
	/**
	 * Reset to STX after each ETX and on every parse error, so the next byte must start a new
	 * frame.
	 */
	private L_landiDownload$FrameState mFrameState = L_landiDownload$FrameState.STX;
	private L_CommFrame mRecvFrame;
	private byte mRecvLRC;

	/**
	 * Connects the socket on SetupConnectionThread unless it is connected already.
	 */
	public L_landiDownload(BluetoothSocket bluetoothSocket, String path) {
		L_BluetoothLog.d(DEBUG_TAG, "L_landiDownload path=" + path);
		mSocket = bluetoothSocket;
		// An already connected socket needs no setup, so the condition downLoad waits on is opened
		// at once.
		if (bluetoothSocket.isConnected()) {
			mSetupConnectionSuccess = true;
			mSetupConnectionCondition.open();
		} else {
			mSetupConnectionThread = new SetupConnectionThread(this, bluetoothSocket);
			mSetupConnectionThread.start();
		}
	}

	/**
	 * Blocks the calling thread for the whole exchange; the path given to the constructor is only
	 * logged, and this one is the file that is sent.
	 */
	public int downLoad(String path, L_DownloadCallback cb) {
		dlCallback_temp = cb;
		mSetupConnectionCondition.block();
		if (!mSetupConnectionSuccess) {
			new L_landiDownload$1(this).start();
			return -2;
		}
		// The class lock makes the check and the thread start one step. Because mCtrlHandler is
		// static, only one download in the process can run at a time.
		synchronized (L_landiDownload.class) {
			if (mCtrlHandler != null) {
				new L_landiDownload$2(this).start();
				return -7;
			}
			mCtrlThread = new L_landiDownload$CtrlThread(this);
			mCtrlThread.start();
			new UnpackDataThread(this).start();
			// Polls every 5 ms, still holding the class lock, until both handlers are non-null; an
			// interrupt is logged and the wait goes on.
			while (mCtrlHandler == null || mUnpackDataHandler == null) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					L_BluetoothLog.e(DEBUG_TAG, "interrupted while the threads start");
				}
			}
		}
		dlCallback = cb;

		File file = new File(path == null ? "" : path);
		if (!file.exists()) {
			new L_landiDownload$12(this).start();
			return -3;
		}
		if (file.isDirectory()) {
			new L_landiDownload$14(this).start();
			return -3;
		}
		// The data frames and the SHUTDOWN frame after them must keep to 16-bit numbers.
		if ((file.length() + FRAME_DATA_SIZE - 1) / FRAME_DATA_SIZE >= 0xFFFF) {
			new L_landiDownload$7(this).start();
			return -1;
		}
		byte[] content = new byte[(int) file.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(content);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			L_BluetoothLog.e(DEBUG_TAG, "read " + path, e);
			new L_landiDownload$3(this).start();
			return -4;
		}
		// Ceiling division: 1024 bytes give 2 frames, 1025 give 3, and an empty file gives 0,
		// leaving only PARAMATER and SHUTDOWN.
		tempValue2 = (content.length + FRAME_DATA_SIZE - 1) / FRAME_DATA_SIZE;

		mExchangeThread = new L_landiDownload$ExchangeThread(this, mSocket);
		mExchangeThread.start();

		mHandshaking = true;
		L_CommData answer = sendFrame(L_CommDataFormat.COMMAND, 0, new byte[0]);
		// A null answer means the control handler took the failure and reports it itself, so no
		// report thread is started here.
		if (answer == null) {
			return -2;
		}
		// Any answer other than a COMMAND frame numbered 0, a NAK included, fails the handshake.
		if (!isAck(answer, 0)) {
			new L_landiDownload$11(this).start();
			return -2;
		}
		mHandshaking = false;

		// For a 1300-byte file, info starts 00 00 05 14 (big-endian size), then the CRC high byte
		// and low byte, then the name bytes with no terminator.
		byte[] name = file.getName().getBytes(Charset.forName("UTF-8"));
		byte[] info = new byte[6 + name.length];
		short crc = new L_CRC16().getCrc(content);
		info[0] = (byte) (content.length >> 24);
		info[1] = (byte) (content.length >> 16);
		info[2] = (byte) (content.length >> 8);
		info[3] = (byte) content.length;
		info[4] = (byte) (crc >> 8);
		info[5] = (byte) crc;
		System.arraycopy(name, 0, info, 6, name.length);
		answer = sendFrame(L_CommDataFormat.PARAMATER, 0, info);
		if (answer == null) {
			return -5;
		}
		if (!isAck(answer, 0)) {
			new L_landiDownload$9(this).start();
			return -1;
		}

		// The counter is the field tempValue1, so its value can be read outside this method while
		// the loop runs.
		for (tempValue1 = 0; tempValue1 < tempValue2; tempValue1++) {
			int from = tempValue1 * FRAME_DATA_SIZE;
			byte[] chunk = new byte[Math.min(FRAME_DATA_SIZE, content.length - from)];
			System.arraycopy(content, from, chunk, 0, chunk.length);
			int tries = 0;
			// Trace: a NAK sets tries to 1 and resends, a second sets it to 2 and resends, and a
			// third sets it to 3 and stops, for three sends in all. A null answer ends the
			// download at once, with no retry.
			do {
				answer = sendFrame(L_CommDataFormat.DATA, tempValue1 + 1, chunk);
				if (answer == null) {
					return -5;
				}
			} while (!isAck(answer, tempValue1 + 1) && ++tries < MAX_TRIES);
			if (!isAck(answer, tempValue1 + 1)) {
				new L_landiDownload$4(this).start();
				return -5;
			}
			new L_landiDownload$31(this).start();
		}

		// SHUTDOWN takes the number after the last data frame, which is 1 for an empty file.
		answer = sendFrame(L_CommDataFormat.SHUTDOWN, tempValue2 + 1, new byte[0]);
		if (answer == null) {
			return -5;
		}
		if (!isAck(answer, tempValue2 + 1)) {
			new L_landiDownload$5(this).start();
			return -5;
		}
		new L_landiDownload$16(this).start();
		return 0;
	}

	/**
	 * Stops the threads and timers of this download. The socket stays open for the next one.
	 */
	public void downloadEnd() {
		// Once DOWNLOAD_END is set under the lock, stopWaiting refuses every later report, so
		// reports from threads that are stopping are dropped.
		mSendingLock.lock();
		mDownLoadState = L_landiDownload$DownLoadState.DOWNLOAD_END;
		mSendingLock.unlock();
		if (mExchangeThread != null) {
			mExchangeThread.cancel();
			try {
				mExchangeThread.join(1000);
			} catch (InterruptedException e) {
				L_BluetoothLog.e(DEBUG_TAG, "interrupted while the reader ends");
			}
		}
		if (mUnpackDataHandler != null) {
			mUnpackDataHandler.getLooper().quit();
		}
		// A cancelled Timer throws IllegalStateException on schedule, so this instance cannot run
		// another download.
		mTimer.cancel();
		// Only the instance that started the control thread clears the shared handler, so ending a
		// download refused with -7 leaves the running one alone.
		if (mCtrlThread != null) {
			mCtrlHandler.getLooper().quit();
			// A null handler lets the next downLoad, from any instance, start.
			mCtrlHandler = null;
		}
	}

	/**
	 * Reads frames from the terminal's bytes as they come, in any pieces. Each whole frame is the
	 * answer to the frame sent last.
	 */
	void UnPackBluetoothFrame(byte[] data, int len) throws L_FrameParseException {
		// One call may end one frame and begin the next; each whole frame is stored and wakes the
		// sender before the next one starts.
		for (int i = 0; i < len; i++) {
			byte b = data[i];
			L_landiDownload$FrameState state = mFrameState;
			// The LRC covers type, number, length and data; STX is skipped here and the sum is
			// reset to 0 when STX is read.
			if (state != L_landiDownload$FrameState.STX && state != L_landiDownload$FrameState.FRAMELRC
					&& state != L_landiDownload$FrameState.FRAMEETX) {
				mRecvLRC ^= b;
			}
			if (state == L_landiDownload$FrameState.STX) {
				if (b != FRAME_STX) {
					// A throw drops the rest of this call's bytes; frameError has already reset
					// the parser to wait for STX.
					throw frameError("no STX: " + b);
				}
				mRecvFrame = new L_CommFrame();
				mRecvFrame.setFrameData(new ArrayList<Byte>());
				mRecvLRC = 0;
				// The frame timer runs only while a frame is incomplete: it is cancelled at ETX or
				// by frameError.
				mDataTimeoutTask = new WaitDataTimeoutTask(this);
				mTimer.schedule(mDataTimeoutTask, DATA_TIMEOUT_MS);
				mFrameState = L_landiDownload$FrameState.FRAMETYPE;
			} else if (state == L_landiDownload$FrameState.FRAMETYPE) {
				mRecvFrame.setFrameType(b);
				mFrameState = L_landiDownload$FrameState.FRAMENUMBER_HI;
			} else if (state == L_landiDownload$FrameState.FRAMENUMBER_HI) {
				// The number is built big-endian and unsigned: bytes 01 02 give 0x0102 = 258, and
				// & 0xFF stops negative bytes from sign-extending.
				mRecvFrame.setFrameNumber((b & 0xFF) << 8);
				mFrameState = L_landiDownload$FrameState.FRAMENUMBER_LO;
			} else if (state == L_landiDownload$FrameState.FRAMENUMBER_LO) {
				mRecvFrame.setFrameNumber(mRecvFrame.getFrameNumber() | (b & 0xFF));
				mFrameState = L_landiDownload$FrameState.FRAMELENGTH_HI;
			} else if (state == L_landiDownload$FrameState.FRAMELENGTH_HI) {
				// The length is held in a short, so values above 0x7FFF read back negative; the
				// data check masks them with 0xFFFF.
				mRecvFrame.setFrameLength((short) ((b & 0xFF) << 8));
				mFrameState = L_landiDownload$FrameState.FRAMELENGTH_LO;
			} else if (state == L_landiDownload$FrameState.FRAMELENGTH_LO) {
				mRecvFrame.setFrameLength((short) (mRecvFrame.getFrameLength() | (b & 0xFF)));
				mFrameState = mRecvFrame.getFrameLength() == 0 ? L_landiDownload$FrameState.FRAMELRC
						: L_landiDownload$FrameState.FRAMEDATA;
			} else if (state == L_landiDownload$FrameState.FRAMEDATA) {
				List<Byte> frameData = mRecvFrame.getFrameData();
				frameData.add(b);
				if (frameData.size() == (mRecvFrame.getFrameLength() & 0xFFFF)) {
					mFrameState = L_landiDownload$FrameState.FRAMELRC;
				}
			} else if (state == L_landiDownload$FrameState.FRAMELRC) {
				// Example: an acknowledgement with type t, number 00 01 and length 00 00 must
				// carry the LRC t ^ 0x01.
				if (b != mRecvLRC) {
					throw frameError("LRC " + b + ", computed " + mRecvLRC);
				}
				mRecvFrame.setFrameLRC(b);
				mFrameState = L_landiDownload$FrameState.FRAMEETX;
			} else {
				if (b != FRAME_ETX) {
					throw frameError("no ETX: " + b);
				}
				mDataTimeoutTask.cancel();
				mFrameState = L_landiDownload$FrameState.STX;
				L_CommData answer = new L_CommData(mRecvFrame.getFrameType(), mRecvFrame.getFrameData());
				answer.setFrameNum(mRecvFrame.getFrameNumber());
				mAnswer = answer;
				// If no frame is awaited, the answer stays in mAnswer and nobody is woken;
				// sendFrame clears it before the next send.
				stopWaiting(L_landiDownload$DownLoadState.DOWNLOAD_RECEIVE);
			}
		}
	}

	/**
	 * Ends the wait of the sender for an answer, if it is waiting, with the given state.
	 */
	boolean stopWaiting(L_landiDownload$DownLoadState state) {
		mSendingLock.lock();
		try {
			// Only the first caller after a send finds DOWNLOAD_SEND_OK, so an answer and a timer
			// firing together end the wait once, and the loser gets false.
			if (mDownLoadState != L_landiDownload$DownLoadState.DOWNLOAD_SEND_OK) {
				return false;
			}
			mDownLoadState = state;
			mAckTimeoutTask.cancel();
			mSendFrameBlockConditione.open();
			return true;
		} finally {
			mSendingLock.unlock();
		}
	}

	/**
	 * Writes one frame and waits for its answer; null when none came (the control handler has
	 * reported why).
	 */
	private L_CommData sendFrame(byte type, int number, byte[] data) {
		List<Byte> frameData = new ArrayList<Byte>(data.length);
		for (int i = 0; i < data.length; i++) {
			frameData.add(data[i]);
		}
		L_CommFrame frame = new L_CommFrame();
		frame.setSTX(FRAME_STX);
		frame.setFrameType(type);
		frame.setFrameNumber(number);
		frame.setFrameLength((short) data.length);
		frame.setFrameData(frameData);
		frame.setETX(FRAME_ETX);
		// Bytes 1 to 5 + data.length of the serialised frame are type, number, length and data.
		// The LRC slot lies after them, so serialising before the LRC is set gives the same sum.
		frame.setFrameLRC(lrc(frame.toByteArray(), 1, 6 + data.length));

		mSendingLock.lock();
		// The wait is armed under the lock before the write, so an answer that arrives before
		// write returns still finds DOWNLOAD_SEND_OK. Closing the condition drops an open left
		// over from the previous wait.
		mAnswer = null;
		mSendFrameBlockConditione.close();
		mDownLoadState = L_landiDownload$DownLoadState.DOWNLOAD_SEND_OK;
		mAckTimeoutTask = new WaitAckTimeoutTask(this);
		mTimer.schedule(mAckTimeoutTask, ACK_TIMEOUT_MS);
		mSendingLock.unlock();

		msocketLock.lock();
		mExchangeThread.write(frame.toByteArray());
		msocketLock.unlock();
		mSendFrameBlockConditione.block();
		// Any outcome other than DOWNLOAD_RECEIVE, such as a timeout or an error, yields null.
		return mDownLoadState == L_landiDownload$DownLoadState.DOWNLOAD_RECEIVE ? mAnswer : null;
	}

	/**
	 * Only type and number are checked and the data is ignored; a NAK with the right number is not
	 * an acknowledgement.
	 */
	private static boolean isAck(L_CommData answer, int number) {
		return answer.getType() == L_CommDataFormat.COMMAND && answer.getFrameNum() == number;
	}

	private static byte lrc(byte[] bytes, int from, int to) {
		byte lrc = 0;
		for (int i = from; i < to; i++) {
			lrc ^= bytes[i];
		}
		return lrc;
	}

	/**
	 * Resets the parser and stops the frame timer, then returns the exception for the caller to
	 * throw, so the next bytes are read as a new frame.
	 */
	private L_FrameParseException frameError(String message) {
		mFrameState = L_landiDownload$FrameState.STX;
		if (mDataTimeoutTask != null) {
			mDataTimeoutTask.cancel();
		}
		return new L_FrameParseException(message);
	}
}
