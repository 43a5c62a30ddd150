package com.landicorp.robert.comm.api;

import android.content.Context;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.robert.comm.util.StringUtil;
import com.lanlarel.stub.reader.SimulatedReader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Landi link library's CommunicationManagerBase (the library is not available):
 * the Bluetooth or audio-jack link to the card reader. There is no radio or audio port behind it
 * but the simulated reader {@link SimulatedReader}. A frame sent here reaches that device, and its
 * answer comes back through the CommunicationCallBack one link round trip (ROUND_TRIP_MS) after
 * the device has it ready; an exchange not answered within its timeout ends in onTimeout instead.
 * Frames the device sends on its own go to the callback given when the link was opened. Closing
 * the link drops what is still in flight.
 */
public class CommunicationManagerBase {

	public enum CommunicationMode {
		MODE_MASTERSLAVE, MODE_DUPLEX
	}

	public enum DeviceCommunicationChannel {
		BLUETOOTH, AUDIOJACK
	}

	/** Device search finds nothing here (there is no radio), so the listener is never called. */
	public interface DeviceSearchListener {
	}

	public static class LogCtrl {
		int debugLevel;

		public void setDebugLevel(int debugLevel) {
			this.debugLevel = debugLevel;
		}
	}

	/** A Bluetooth round trip to the reader. */
	static final int ROUND_TRIP_MS = 100;

	private static final LogCtrl LOG_CTRL = new LogCtrl();
	private static final Map<DeviceCommunicationChannel, CommunicationManagerBase> INSTANCES =
			new EnumMap<DeviceCommunicationChannel, CommunicationManagerBase>(DeviceCommunicationChannel.class);
	private static final Timer TIMER = new Timer("CommunicationLink", true);

	private final DeviceCommunicationChannel channel;
	private volatile boolean connected;
	/** Counts the links opened, so that answers of a closed link are dropped. */
	private volatile int session;
	private volatile CommunicationCallBack openCallBack;

	private CommunicationManagerBase(DeviceCommunicationChannel channel) {
		this.channel = channel;
	}

	public static String getLibVersion() {
		return "CommunicationLib stand-in 1.0";
	}

	public static LogCtrl getLogCtrl() {
		return LOG_CTRL;
	}

	public static void searchDevices(DeviceSearchListener listener, boolean bluetooth, boolean usb,
			long timeout, Context context) {
	}

	public static void stopSearchDevices() {
	}

	public static synchronized CommunicationManagerBase getInstance(DeviceCommunicationChannel channel,
			Context context) {
		CommunicationManagerBase manager = INSTANCES.get(channel);
		if (manager == null) {
			manager = new CommunicationManagerBase(channel);
			INSTANCES.put(channel, manager);
		}
		return manager;
	}

	/** The simulated reader is the one bonded Bluetooth device. */
	public ArrayList<DeviceInfo> getBondedDevices() {
		DeviceInfo info = new DeviceInfo();
		info.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
		info.setIdentifier(SimulatedReader.get().bluetoothAddress);
		return new ArrayList<DeviceInfo>(Arrays.asList(info));
	}

	/** Opening does not wait here, so there is nothing to break off. */
	public void breakOpenProcess() {
	}

	public boolean isConnected() {
		return connected;
	}

	public int openDevice(String identifier) {
		return openDevice(identifier, null, CommunicationMode.MODE_MASTERSLAVE);
	}

	/** 0 when the device answers on this channel (for Bluetooth: at this address), else -1. */
	public int openDevice(String identifier, CommunicationCallBack callBack, CommunicationMode mode) {
		final int opened = ++session;
		if (!SimulatedReader.get().connect(channel, identifier, new SimulatedReader.Port() {
			@Override
			public void push(byte[] frame) {
				deliver(opened, openCallBack, frame, null);
			}
		})) {
			return -1;
		}
		openCallBack = callBack;
		connected = true;
		return 0;
	}

	public void closeDevice() {
		if (connected) {
			connected = false;
			session++;
			openCallBack = null;
			SimulatedReader.get().disconnect();
		}
	}

	/** A request that expects an answer: 0 when it went out, -1 when the link is not open. */
	public int exchangeData(List<Byte> data, int timeout, final CommunicationCallBack callBack) {
		if (!connected) {
			return -1;
		}
		final AtomicBoolean done = new AtomicBoolean();
		final int current = session;
		TIMER.schedule(new TimerTask() {
			@Override
			public void run() {
				if (current == session && done.compareAndSet(false, true)) {
					callBack.onTimeout();
				}
			}
		}, timeout);
		callBack.onSendOK();
		SimulatedReader.get().receive(StringUtil.ByteList2byteArray(data), new SimulatedReader.Port() {
			@Override
			public void push(byte[] frame) {
				deliver(current, callBack, frame, done);
			}
		});
		return 0;
	}

	/** Duplex data (channel 01) that the device takes without answering it. */
	public int exchangeData(List<Byte> data, int flag) {
		if (!connected) {
			return -1;
		}
		SimulatedReader.get().receive(StringUtil.ByteList2byteArray(data), null);
		return 0;
	}

	/** Tells the device to give up the command it is working on. */
	public void cancelExchange() {
		SimulatedReader.get().cancel();
	}

	/**
	 * Sends a firmware file to the device in 1 KB blocks. Errors: -3 the file cannot be read, -2 the
	 * device is not open or not in firmware update mode.
	 */
	public void downLoad(String path, DownloadCallback callback) {
		byte[] image;
		try {
			image = Files.readAllBytes(Paths.get(path));
		} catch (IOException | RuntimeException e) {
			callback.onDownloadError(-3);
			return;
		}
		SimulatedReader device = SimulatedReader.get();
		for (int sent = 0; sent < image.length; sent += 1024) {
			int end = Math.min(sent + 1024, image.length);
			if (!connected || !device.writeFirmware(Arrays.copyOfRange(image, sent, end))) {
				callback.onDownloadError(-2);
				return;
			}
			callback.onDownloadProgress(end, image.length);
		}
		if (!connected || !device.installFirmware()) {
			callback.onDownloadError(-2);
			return;
		}
		callback.onDownloadComplete();
	}

	private void deliver(final int current, final CommunicationCallBack callBack, final byte[] frame,
			final AtomicBoolean done) {
		TIMER.schedule(new TimerTask() {
			@Override
			public void run() {
				if (current == session && callBack != null && (done == null || done.compareAndSet(false, true))) {
					callBack.onReceive(frame);
				}
			}
		}, ROUND_TRIP_MS);
	}
}
