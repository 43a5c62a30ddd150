package com.lanlarel.stub.reader;

import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.ByteUtils;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the card reader itself (a device: a plain simulation, not the real hardware). It
 * sits behind the link stand-in CommunicationManagerBase, takes the frames the driver sends
 * (16-byte header: [0] channel, [14..15] payload length; channel 00 payload CLA INS P1 P2 Lc(2)
 * data Le, data BER-TLV) and answers each command with "data SW1 SW2", computed from the request
 * and from what it holds: a serial and versions, a test card (setCard), the keypad PIN, keys, AIDs
 * and public keys, e-sign records, a reversal record, printed and displayed lines. Channel 01
 * (ISO 8583) data from the phone is kept; send8583 sends a message the other way.
 *
 * Keys (downloadKey, FC03 0D00): DF0D holds the terminal master key TMK encrypted under
 * TRANSPORT_KEY, DF0C must be E_TMK(R1 of the last initDownloadKey), DF0E holds the four groups'
 * PIN and MAC keys encrypted under TMK. A check value is the first bytes of E_key(8 zero bytes).
 * E is DES (8-byte key) or triple DES (16-byte key K1K2K1), ECB, data zero-padded to 8 bytes.
 * MAC (FF8A 0200): key = MAC key of group FF43; X = FF19; for each 8-byte block B of FF40:
 * X = E(X xor B); the MAC is X (with 8 bytes of FF40: E_MAK(FF19 xor FF40)).
 * PIN block (FF8A 0300, FC03 0000): E_PIK(P xor A) with the PIN key of group FF42; P is ISO 9564
 * format 0 (0, digit count, digits, F padding) of FF07 when sent, else of the keypad PIN; A is
 * FF18 when sent, else 0000 + the 12 PAN digits left of the check digit of the card read, else
 * zeros. Track and PAN ciphers are E_PIK of their ASCII text. Key index 0 means group 1.
 */
public class SimulatedReader {

	/** Where the device puts a frame for the phone. */
	public interface Port {
		void push(byte[] frame);
	}

	/** A test card as the customer presents it: swiped, or inserted into the IC slot. */
	public static class Card {
		final String track1, track2, track3;
		final boolean inserted;

		public Card(String track1, String track2, String track3, boolean inserted) {
			this.track1 = track1;
			this.track2 = track2;
			this.track3 = track3;
			this.inserted = inserted;
		}

		String pan() {
			return track2.substring(0, track2.indexOf('='));
		}

		String expiry() {
			return track2.substring(track2.indexOf('=') + 1, track2.indexOf('=') + 5);
		}

		/** Service code 2xx or 6xx: the card has a chip and must not be swiped. */
		boolean chip() {
			char c = track2.charAt(track2.indexOf('=') + 5);
			return c == '2' || c == '6';
		}
	}

	/** The device's factory key, under which a key server encrypts the terminal master key. */
	public static final byte[] TRANSPORT_KEY = ByteUtils.hexString2ByteArray("0123456789ABCDEFFEDCBA9876543210");

	static final int SW_WRONG_LENGTH = 0x6700, SW_BAD_DATA = 0x6A80, SW_NOT_FOUND = 0x6A83,
			SW_FULL = 0x6A84, SW_UNSUPPORTED = 0x6D00, SW_TIMEOUT = 0x8E01, SW_CANCELLED = 0x8E02,
			SW_KEY_CHECK = 0x8E10, SW_NO_KEY = 0x8E11, SW_PAPER_OUT = 0x8E31, SW_INSERT_IC = 0xCE12;
	private static final Charset GBK = Charset.forName("GBK");
	private static final SimulatedReader DEVICE = new SimulatedReader();

	public volatile String serial;
	public volatile String bluetoothAddress;
	public volatile String keypadPin;
	public volatile boolean paperOut;
	/** How many e-sign records the store takes (100 after reset). */
	public volatile int signCapacity;

	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "SimulatedReader");
			t.setDaemon(true);
			return t;
		}
	});
	private final SecureRandom random = new SecureRandom();
	private Port port;
	private Card card;
	private boolean waiting, cancelled, garbleNext, updating;
	private int workMode, lastSignId;
	private byte[] r1, reversal, scriptResult, firmware;
	private byte[][] pinKeys, macKeys;
	private ByteArrayOutputStream image;
	private final Map<Integer, byte[]> signs = new LinkedHashMap<Integer, byte[]>();
	private final Map<String, byte[]> aids = new LinkedHashMap<String, byte[]>();
	private final Map<String, byte[]> pubKeys = new LinkedHashMap<String, byte[]>();
	private final List<String> printed = new ArrayList<String>(), display = new ArrayList<String>();
	private final List<byte[]> received8583 = new ArrayList<byte[]>();

	private SimulatedReader() {
		reset();
	}

	public static SimulatedReader get() {
		return DEVICE;
	}

	/** Back to the factory state: no card, keys, records or lines; the link is left as it is. */
	public synchronized void reset() {
		serial = "SIM0000001";
		bluetoothAddress = "00:11:22:33:44:55";
		keypadPin = "123456";
		paperOut = garbleNext = updating = false;
		signCapacity = 100;
		card = null;
		workMode = lastSignId = 0;
		r1 = reversal = scriptResult = firmware = null;
		pinKeys = macKeys = null;
		signs.clear();
		aids.clear();
		pubKeys.clear();
		printed.clear();
		display.clear();
		received8583.clear();
	}

	public synchronized void setCard(Card card) {
		this.card = card;
		notifyAll();
	}

	/** The next answer goes out with a header length one too long. */
	public synchronized void garbleNextReply() {
		garbleNext = true;
	}

	public synchronized boolean isWaitingForCard() {
		return waiting;
	}

	public synchronized int workMode() {
		return workMode;
	}

	public synchronized List<String> printed() {
		return new ArrayList<String>(printed);
	}

	public synchronized List<String> display() {
		return new ArrayList<String>(display);
	}

	public synchronized byte[] firmware() {
		return firmware;
	}

	public synchronized List<byte[]> received8583() {
		return new ArrayList<byte[]>(received8583);
	}

	/** The terminal sends an ISO 8583 message to the phone on channel 01. */
	public synchronized void send8583(byte[] message) {
		if (port != null) {
			port.push(frame(1, message));
		}
	}

	public synchronized boolean connect(DeviceCommunicationChannel channel, String id, Port port) {
		if (channel == DeviceCommunicationChannel.BLUETOOTH && !bluetoothAddress.equalsIgnoreCase(id)) {
			return false;
		}
		this.port = port;
		return true;
	}

	public synchronized void disconnect() {
		port = null;
		cancel();
	}

	/** Gives up the command waiting for the card; it answers "cancelled". */
	public synchronized void cancel() {
		if (waiting) {
			cancelled = true;
			notifyAll();
		}
	}

	public synchronized boolean writeFirmware(byte[] block) {
		if (updating) {
			image.write(block, 0, block.length);
		}
		return updating;
	}

	public synchronized boolean installFirmware() {
		if (updating) {
			firmware = image.toByteArray();
			updating = false;
			return true;
		}
		return false;
	}

	/** A frame from the phone; the answer to a command goes to reply (none for channel 01 data). */
	public void receive(final byte[] frame, final Port reply) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				handle(frame, reply);
			}
		});
	}

	private void handle(byte[] frame, Port reply) {
		boolean wellFormed = frame.length >= 16 && ((frame[14] & 0xff) << 8 | frame[15] & 0xff) == frame.length - 16;
		byte[] apdu = wellFormed ? Arrays.copyOfRange(frame, 16, frame.length) : new byte[0];
		if (wellFormed && frame[0] == 1) {
			synchronized (this) {
				received8583.add(apdu);
			}
			return;
		}
		if (reply == null) {
			return;
		}
		byte[] answer;
		try {
			if (!wellFormed || frame[0] != 0 || apdu.length < 7
					|| ((apdu[4] & 0xff) << 8 | apdu[5] & 0xff) != apdu.length - 7) {
				throw new Sw(SW_WRONG_LENGTH);
			}
			byte[] data = Arrays.copyOfRange(apdu, 6, apdu.length - 1);
			int command = (apdu[0] & 0xff) << 24 | (apdu[1] & 0xff) << 16 | (apdu[2] & 0xff) << 8 | apdu[3] & 0xff;
			byte[] out = execute(command, data);
			answer = Arrays.copyOf(out, out.length + 2);
			answer[out.length] = (byte) 0x90;
		} catch (Sw e) {
			answer = new byte[] { (byte) (e.sw >> 8), (byte) e.sw };
		}
		synchronized (this) {
			reply.push(frame(0, answer));
		}
	}

	private byte[] frame(int channel, byte[] payload) {
		int length = payload.length + (garbleNext ? 1 : 0);
		garbleNext = false;
		byte[] frame = new byte[payload.length + 16];
		frame[0] = (byte) channel;
		frame[14] = (byte) (length >> 8);
		frame[15] = (byte) length;
		System.arraycopy(payload, 0, frame, 16, payload.length);
		return frame;
	}

	private synchronized byte[] execute(int command, byte[] data) throws Sw {
		Hashtable<String, BERTLV> in = TlvUtils.parseTLV(data);
		List<BERTLV> out = new ArrayList<BERTLV>();
		switch (command) {
		case 0xFC030000: { // exeCombinedOper
			Card c = awaitCard(u8(in, "FF06"));
			if (!c.inserted && c.chip()) {
				throw new Sw(SW_INSERT_IC);
			}
			out.add(new BERTLV("FF07", pinBlock(key(pinKeys, in, "FF42"), keypadPin, panField(c.pan()))));
			out.add(new BERTLV("FF08", des(key(pinKeys, in, "FF44"), ascii(c.track2), Cipher.ENCRYPT_MODE)));
			out.add(new BERTLV("FF0F", des(key(pinKeys, in, "FF45"), ascii(c.pan()), Cipher.ENCRYPT_MODE)));
			out.add(new BERTLV("FF03", ascii(c.pan())));
			if (c.inserted) {
				List<BERTLV> field55 = new ArrayList<BERTLV>();
				field55.add(new BERTLV("9F02", value(in, "FF04")));
				for (String tag : new String[] { "9A", "9C", "9F21" }) {
					if (in.containsKey(tag)) {
						field55.add(in.get(tag));
					}
				}
				field55.add(new BERTLV("5F34", new byte[] { 1 }));
				out.add(new BERTLV("DF12", TlvUtils.makeTlvHex(field55)));
				out.add(new BERTLV("5F34", ascii("001")));
				out.add(new BERTLV("5F24", ascii(c.expiry())));
			}
			break;
		}
		case 0xFC030100: { // procICOnlineResult: approved online with answer code 00
			String arc = in.containsKey("DF13") ? text(in, "DF13") : null;
			boolean approved = u8(in, "DF17") == 1 && "00".equals(arc);
			if (in.containsKey("DF12")) {
				byte[] script = Arrays.copyOf(value(in, "DF12"), 4);
				List<BERTLV> result = Arrays.asList(new BERTLV("DF31", concat(new byte[] { 0x20 }, script)));
				scriptResult = concat(new byte[] { 1 }, TlvUtils.makeTlvHex(result));
			}
			out.add(new BERTLV("FF71", new byte[] { (byte) (approved ? 0 : 1) }));
			if (approved) {
				out.add(new BERTLV("DF14", ascii("ARC " + arc + (in.containsKey("DF16") ? " AC " + text(in, "DF16") : ""))));
			}
			break;
		}
		case 0xFC030200: // readScriptResult
			out.add(new BERTLV("DF15", new byte[] { (byte) (scriptResult == null ? 1 : 0) }));
			if (scriptResult != null) {
				out.add(new BERTLV("DF12", scriptResult));
			}
			break;
		case 0xFC030201:
			scriptResult = null;
			break;
		case 0xFC030300: // updateIdleScrollLine
			value(in, "FF2B");
			break;
		case 0xFC030500: // setWorkMode
			if (u8(in, "DF01") > 1) {
				throw new Sw(SW_BAD_DATA);
			}
			workMode = u8(in, "DF01");
			break;
		case 0xFC030600: // updatePosParam
			for (String tag : new String[] { "FF2C", "FF2D", "FF50", "FF51", "DF02", "DF03", "DF04" }) {
				value(in, tag);
			}
			break;
		case 0xFC030700: { // elecSignAndPrint: prints, then keeps the record of the signed slip
			if (signs.size() >= signCapacity) {
				throw new Sw(SW_FULL);
			}
			List<BERTLV> record = new ArrayList<BERTLV>();
			for (String tag : new String[] { "DF04", "FF51", "DF05", "FF2D", "FF2E", "FF12" }) {
				record.add(new BERTLV(tag, value(in, tag)));
			}
			print(in);
			byte[] body = TlvUtils.makeTlvHex(record);
			signs.put(++lastSignId, concat(new byte[] { (byte) (body.length >> 8), (byte) body.length }, body));
			out.add(new BERTLV("DF06", int4(lastSignId)));
			break;
		}
		case 0xFC030800: { // sign id list: count, then 4 bytes an id
			ByteArrayOutputStream ids = new ByteArrayOutputStream();
			ids.write(signs.size());
			for (int id : signs.keySet()) {
				ids.write(int4(id), 0, 4);
			}
			out.add(new BERTLV("DF07", ids.toByteArray()));
			break;
		}
		case 0xFC030900:
			out.add(new BERTLV("DF08", found(signs.get(signId(in)))));
			break;
		case 0xFC030A00:
			found(signs.remove(signId(in)));
			break;
		case 0xFC030C00: // initDownloadKey
			r1 = new byte[8];
			random.nextBytes(r1);
			out.add(new BERTLV("DF0B", r1));
			break;
		case 0xFC030D00:
			downloadKey(in);
			break;
		case 0xFC031000: // clearM15Keys
			pinKeys = macKeys = null;
			break;
		case 0xFF800000: // device info
			out.add(new BERTLV("FF21", ascii(serial)));
			out.add(new BERTLV("FF22", ascii("P" + serial)));
			out.add(new BERTLV("FF26", ascii("APP 1.0")));
			out.add(new BERTLV("FF27", ascii("CTRL 1.0")));
			out.add(new BERTLV("FF28", ascii("BOOT 1.0")));
			out.add(new BERTLV("FF2A", ascii("FS 1.0")));
			out.add(new BERTLV("FF29", ascii("HW 1.0")));
			out.add(new BERTLV("DF09", new byte[] { (byte) (signs.size() >= signCapacity ? 1 : 0) }));
			out.add(new BERTLV("DF0A", new byte[] { (byte) (pinKeys != null ? 1 : 0) }));
			break;
		case 0xFF800100: // capability, bits 8 to 1: audio, BT, USB, mag, IC, RF, print, e-sign
			out.add(new BERTLV("FF30", new byte[] { (byte) 0xDB }));
			break;
		case 0xFF800200: // testCommunicationLink
			break;
		case 0xFF800300:
			updating = true;
			image = new ByteArrayOutputStream();
			break;
		case 0xFF810000: { // plain tracks
			Card c = awaitCard(u8(in, "FF05"));
			String[] tags = { "FF0A", "FF0B", "FF0C" };
			String[] tracks = { c.track1, c.track2, c.track3 };
			for (int i = 0; i < 3; i++) {
				if (tracks[i] != null) {
					out.add(new BERTLV(tags[i], ascii(tracks[i])));
				}
			}
			break;
		}
		case 0xFF810100: // plain PAN
			out.add(new BERTLV("FF03", ascii(awaitCard(60).pan())));
			break;
		case 0xFF820000: // displayLines
			if (u8(in, "FF34") == 1) {
				display.clear();
			}
			display.add(new String(value(in, "FF33"), GBK));
			break;
		case 0xFF820100: { // displayFormattedLines: line, column, length, text each
			byte[] lines = value(in, "FF35");
			display.clear();
			for (int i = 0; i + 3 <= lines.length; i += 3 + (lines[i + 2] & 0xff)) {
				display.add(new String(lines, i + 3, Math.min(lines[i + 2] & 0xff, lines.length - i - 3), GBK));
			}
			break;
		}
		case 0xFF820200:
			display.clear();
			break;
		case 0xFF830000:
			print(in);
			break;
		case 0xFF840000:
			reversal = value(in, "FF3A");
			break;
		case 0xFF840100:
			out.add(new BERTLV("FF3A", found(reversal)));
			break;
		case 0xFF840200:
			reversal = null;
			break;
		case 0xFF850000: { // AddAid
			Hashtable<String, BERTLV> aid = TlvUtils.parseTLV(data);
			aids.put(hex(value(aid, "9F06")), data);
			break;
		}
		case 0xFF850100:
			aids.clear();
			break;
		case 0xFF850200: { // addPubKey: RID, index, modulus required
			Hashtable<String, BERTLV> key = TlvUtils.parseTLV(data);
			value(key, "FF58");
			pubKeys.put(hex(value(key, "FF5A")) + hex(value(key, "FF59")), data);
			break;
		}
		case 0xFF850300: { // clearPubKey of the type in FF57
			byte type = value(in, "FF57")[0];
			for (Iterator<byte[]> i = pubKeys.values().iterator(); i.hasNext();) {
				BERTLV t = TlvUtils.parseTLV(i.next()).get("FF57");
				if (t == null || t.getValueBytes().length == 0 || t.getValueBytes()[0] == type) {
					i.remove();
				}
			}
			break;
		}
		case 0xFF8A0200: { // MAC
			byte[] key = key(macKeys, in, "FF43"), x = Arrays.copyOf(value(in, "FF19"), 8), blocks = pad(value(in, "FF40"));
			for (int i = 0; i < blocks.length; i += 8) {
				for (int j = 0; j < 8; j++) {
					x[j] ^= blocks[i + j];
				}
				x = des(key, x, Cipher.ENCRYPT_MODE);
			}
			out.add(new BERTLV("FF13", x));
			break;
		}
		case 0xFF8A0300: { // PIN
			String pin = in.containsKey("FF07") ? text(in, "FF07") : keypadPin;
			out.add(new BERTLV("FF07", pinBlock(key(pinKeys, in, "FF42"), pin,
					in.containsKey("FF18") ? Arrays.copyOf(value(in, "FF18"), 8) : new byte[8])));
			break;
		}
		case 0xFF8A0401:
			out.add(new BERTLV("FF08", des(key(pinKeys, in, "FF44"), ascii(awaitCard(60).track2), Cipher.ENCRYPT_MODE)));
			break;
		case 0xFF8A0501:
			out.add(new BERTLV("FF0F", des(key(pinKeys, in, "FF45"), ascii(awaitCard(60).pan()), Cipher.ENCRYPT_MODE)));
			break;
		default:
			throw new Sw(SW_UNSUPPORTED);
		}
		return TlvUtils.makeTlvHex(out);
	}

	private void downloadKey(Hashtable<String, BERTLV> in) throws Sw {
		List<byte[]> master = records(value(in, "DF0D")), work = records(value(in, "DF0E"));
		if (master.size() != 2 || work.size() != 16) {
			throw new Sw(SW_BAD_DATA);
		}
		byte[] tmk = checkedKey(TRANSPORT_KEY, master.get(0), master.get(1));
		byte[] cr1 = value(in, "DF0C");
		if (r1 == null || !Arrays.equals(cr1, Arrays.copyOf(des(tmk, r1, Cipher.ENCRYPT_MODE), cr1.length))) {
			throw new Sw(SW_KEY_CHECK);
		}
		byte[][] pin = new byte[4][], mac = new byte[4][];
		for (int g = 0; g < 4; g++) {
			pin[g] = checkedKey(tmk, work.get(4 * g), work.get(4 * g + 1));
			mac[g] = checkedKey(tmk, work.get(4 * g + 2), work.get(4 * g + 3));
		}
		pinKeys = pin;
		macKeys = mac;
		r1 = null;
	}

	/** Records "length, bytes" one after another. */
	private static List<byte[]> records(byte[] data) throws Sw {
		List<byte[]> records = new ArrayList<byte[]>();
		for (int i = 0; i < data.length; i += 1 + (data[i] & 0xff)) {
			if (i + 1 + (data[i] & 0xff) > data.length) {
				throw new Sw(SW_BAD_DATA);
			}
			records.add(Arrays.copyOfRange(data, i + 1, i + 1 + (data[i] & 0xff)));
		}
		return records;
	}

	private static byte[] checkedKey(byte[] keyKey, byte[] cipher, byte[] check) throws Sw {
		if ((cipher.length != 8 && cipher.length != 16) || check.length == 0 || check.length > 8) {
			throw new Sw(SW_BAD_DATA);
		}
		byte[] key = des(keyKey, cipher, Cipher.DECRYPT_MODE);
		if (!Arrays.equals(check, Arrays.copyOf(des(key, new byte[8], Cipher.ENCRYPT_MODE), check.length))) {
			throw new Sw(SW_KEY_CHECK);
		}
		return key;
	}

	private static byte[] key(byte[][] keys, Hashtable<String, BERTLV> in, String indexTag) throws Sw {
		int group = Math.max(u8(in, indexTag), 1);
		if (keys == null) {
			throw new Sw(SW_NO_KEY);
		}
		if (group > 4) {
			throw new Sw(SW_BAD_DATA);
		}
		return keys[group - 1];
	}

	private static byte[] pinBlock(byte[] key, String pin, byte[] panField) throws Sw {
		if (pin == null || !pin.matches("[0-9]{4,12}")) {
			throw new Sw(SW_BAD_DATA);
		}
		byte[] block = ByteUtils.hexString2ByteArray(("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFF").substring(0, 16));
		for (int i = 0; i < 8; i++) {
			block[i] ^= panField[i];
		}
		return des(key, block, Cipher.ENCRYPT_MODE);
	}

	private static byte[] panField(String pan) {
		String digits = "000000000000" + pan.substring(0, pan.length() - 1);
		return ByteUtils.hexString2ByteArray("0000" + digits.substring(digits.length() - 12));
	}

	private void print(Hashtable<String, BERTLV> in) throws Sw {
		if (paperOut) {
			throw new Sw(SW_PAPER_OUT);
		}
		byte[] lines = value(in, "FF12");
		for (int i = 0; i < lines.length;) { // 1B 04 page type align font lenHi lenLo data
			int length = i + 8 <= lines.length ? (lines[i + 6] & 0xff) << 8 | lines[i + 7] & 0xff : -1;
			if (length < 0 || lines[i] != 0x1B || i + 8 + length > lines.length) {
				throw new Sw(SW_BAD_DATA);
			}
			String[] kinds = { "", "[QR] ", "[SIGN] " };
			printed.add(kinds[(lines[i + 3] & 0xff) % 3] + new String(lines, i + 8, length, GBK));
			i += 8 + length;
		}
	}

	private synchronized Card awaitCard(int seconds) throws Sw {
		long end = System.currentTimeMillis() + seconds * 1000L;
		waiting = true;
		cancelled = false;
		try {
			while (card == null && !cancelled && System.currentTimeMillis() < end) {
				wait(Math.max(1, end - System.currentTimeMillis()));
			}
		} catch (InterruptedException e) {
			cancelled = true;
		} finally {
			waiting = false;
		}
		if (card == null || cancelled) {
			throw new Sw(cancelled ? SW_CANCELLED : SW_TIMEOUT);
		}
		return card;
	}

	private static byte[] des(byte[] key, byte[] data, int mode) {
		try {
			boolean triple = key.length > 8;
			Cipher cipher = Cipher.getInstance(triple ? "DESede/ECB/NoPadding" : "DES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(triple ? concat(key, Arrays.copyOf(key, 8)) : key, triple ? "DESede" : "DES"));
			return cipher.doFinal(pad(data));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] pad(byte[] data) {
		return Arrays.copyOf(data, (data.length + 7) / 8 * 8);
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/** A required tag's value; without it the command is refused. */
	private static byte[] value(Hashtable<String, BERTLV> in, String tag) throws Sw {
		BERTLV tlv = in.get(tag);
		if (tlv == null) {
			throw new Sw(SW_BAD_DATA);
		}
		return tlv.getValueBytes();
	}

	private static int u8(Hashtable<String, BERTLV> in, String tag) throws Sw {
		byte[] value = value(in, tag);
		return value.length == 1 ? value[0] & 0xff : -1;
	}

	private static String text(Hashtable<String, BERTLV> in, String tag) throws Sw {
		return new String(value(in, tag), GBK);
	}

	private static byte[] found(byte[] record) throws Sw {
		if (record == null) {
			throw new Sw(SW_NOT_FOUND);
		}
		return record;
	}

	private static int signId(Hashtable<String, BERTLV> in) throws Sw {
		byte[] id = value(in, "DF06");
		return id.length == 4 ? (id[0] & 0xff) << 24 | (id[1] & 0xff) << 16 | (id[2] & 0xff) << 8 | id[3] & 0xff : -1;
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	private static byte[] ascii(String s) {
		return s.getBytes(GBK);
	}

	private static String hex(byte[] b) {
		return StringUtil.bytesToHexString(b, b.length);
	}

	/** A status word other than 9000 that ends a command. */
	private static class Sw extends Exception {
		final int sw;

		Sw(int sw) {
			this.sw = sw;
		}
	}
}
