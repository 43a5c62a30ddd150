/*
 * Drives MPosManager's blocking jobs end to end against SimulatedReader. Each test opens the
 * Bluetooth link in reader mode through open(), runs each blocking call through call(), and checks
 * both the returned MPosManagerResult and what the simulator recorded. call() blocks on a worker
 * thread while the main looper is idled. Tests that need keys first run loadKeys(), which builds a
 * key package with the static DES helpers. The PIN, MAC and card-data checks then decrypt device
 * output under the same key(group, kind) values. The manager is a shared instance, so the
 * simulator is reset and the link reopened before each test and closed after it.
 */
package com.landicorp.mpos.reader.zaltedex.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosPrintTextLine;
import com.landicorp.mpos.reader.zaltedex.ZalteDexElecSignParam;
import com.landicorp.mpos.reader.zaltedex.ZalteDexKeyCipher;
import com.landicorp.mpos.reader.zaltedex.ZalteDexPosParam;
import com.landicorp.mpos.util.ByteUtils;
import com.lanlarel.stub.reader.SimulatedReader;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.handler.ExchangeDataCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicIntegerArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Each job through MPosManager on a background thread, against the simulated reader. */
@RunWith(RobolectricTestRunner.class)
public class MPosManagerTest {

	/**
	 * The Bluetooth address every test opens; opening with a different address is expected to be
	 * refused.
	 */
	static final String MAC = "00:11:22:33:44:55", PAN = "6222021234567890123";
	/**
	 * Sixteen bytes, so des() uses it as a double-length triple-DES key (K1 K2 K1); keys() wraps
	 * every group key under it.
	 */
	static final byte[] TMK = hex("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
	/**
	 * SimulatedReader.get() hands back one shared simulator, so open() resets it before each test.
	 */
	final SimulatedReader sim = SimulatedReader.get();
	MPosManager manager;

	@Before
	public void open() throws Exception {
		// Reset first so state left by an earlier test does not carry over into this one.
		sim.reset();
		// getInstance returns the shared manager; openDevice blocks, so it runs through call().
		manager = MPosManager.getInstance(RuntimeEnvironment.getApplication());
		// Reader mode with null callbacks: frames pushed by the reader have no receiver, which the
		// 8583 test relies on after it reopens.
		assertEquals(0, call(() -> manager.openDevice(1, MAC, MPosManager.MODE_READER, null, null)).result);
	}

	@After
	public void close() throws Exception {
		// closeDevice also blocks, so it goes through call(); tests that already closed the link
		// reach this a second time in teardown.
		call(() -> {
			manager.closeDevice(false);
			return null;
		});
	}

	@Test
	public void linkOpensSwitchesAndCloses() throws Exception {
		assertTrue(manager.isDeviceOpen());
		assertEquals(MPosManager.DEVICE_BLUETOOTH, manager.getDeviceType());
		// POS mode needs the POS parameters; afterwards the simulator reports work mode 1.
		assertEquals(0, call(() -> manager.switchWorkMode(1, MAC, MPosManager.MODE_POS, posParam(), null)).result);
		assertEquals(1, sim.workMode());
		close();
		assertFalse(manager.isDeviceOpen());
		// With the link closed, both opens are refused with the codes the manager returns for
		// another address and for device type 7.
		assertEquals(17, call(() -> manager.openDevice(1, "66:55:44:33:22:11", 0, null, null)).result);
		assertEquals(1, call(() -> manager.openDevice(7, MAC, 0, null, null)).result);
	}

	@Test
	public void deviceInfoAndCapability() throws Exception {
		// The serial set here comes back as deviceSN, and pinpadSN is expected to be that serial
		// with a P in front.
		sim.serial = "SN42";
		MPosManagerResult info = call(() -> manager.getDeviceInfo());
		assertEquals("SN42", info.deviceSN);
		assertEquals("PSN42", info.pinpadSN);
		assertTrue(info.harewareInfo.startsWith("HARDWARE VERSION : HW 1.0"));
		assertTrue(info.softwareInfo.contains("USER VERSION： APP 1.0"));
		// No keys are loaded in this test, so isKeyDownload is false; keyAndEmvParameterDownload
		// shows it turning true after loadKeys().
		assertFalse(info.isKeyDownload);
		MPosManagerResult capability = call(() -> manager.getDeviceCapability(5));
		assertTrue(capability.capability.isSupportBlueTooth && capability.capability.isSupportElecSign);
		assertFalse(capability.capability.isSupportUSB);
		// getLibVersion does not block, so it is called directly on the test thread.
		assertTrue(manager.getLibVersion().contains("V2.05"));
	}

	@Test
	public void cardReadPlainAndCombined() throws Exception {
		// A card with track 1 and track 2 data and false for the last flag; getTrack with 0x32
		// returns the track 2 text unchanged.
		sim.setCard(new SimulatedReader.Card("B" + PAN + "^TEST^2512101", PAN + "=2512101123", null, false));
		assertEquals(PAN + "=2512101123", call(() -> manager.getTrack((byte) 0x32, 60)).track2);
		// Keys must be loaded before the combined operation, which encrypts PIN and PAN under
		// group 1's PIN key (0x22 in every byte).
		loadKeys();
		MPosManagerResult r = combined();
		assertEquals(0, r.result);
		// The PIN block is decrypted under key(1, 1) and XORed with the PAN field by pinField,
		// leaving the length 06, the digits and the F fill.
		assertEquals("06123456FFFFFFFF", pinField(des(key(1, 1), r.PIN, Cipher.DECRYPT_MODE), PAN));
		// PANCipher decrypts to the PAN plus zero padding; trim() drops those trailing zero bytes
		// because it removes characters at or below a space.
		assertEquals(PAN, new String(des(key(1, 1), r.PANCipher, Cipher.DECRYPT_MODE)).trim());
		assertEquals(PAN, r.PAN);
		assertNull(r.field55);
		// The same PAN with true as the last Card argument: the result then carries panSn, the IC
		// expiry date and field55 data.
		sim.setCard(new SimulatedReader.Card(null, PAN + "=2512201123", null, true));
		r = combined();
		assertEquals("001", r.panSn);
		assertEquals("2512", r.icExpireDate);
		assertTrue(hexOf(r.field55).startsWith("9F0206000000000100"));
		// The same track 2 with that flag false makes the combined operation end with 0xCE12.
		sim.setCard(new SimulatedReader.Card(null, PAN + "=2512201123", null, false));
		assertEquals(0xCE12, combined().result);
	}

	@Test
	public void pinEncryption() throws Exception {
		loadKeys();
		// encPIN is given the PIN "1234" itself; its block decrypts under group 1's PIN key
		// straight to 041234 and F fill, with no PAN XOR, unlike the combined read.
		MPosManagerResult r = call(() -> manager.encPIN("100".getBytes(), new byte[8], 60, 60, "1234".getBytes()));
		assertEquals("041234FFFFFFFFFF", hexOf(des(key(1, 1), r.PIN, Cipher.DECRYPT_MODE)));
		// getPIN sends no PIN of its own: the customer's keypad PIN, group 2
		r = call(() -> manager.getPIN("100".getBytes(), 2, new byte[8], null, 60, 10));
		// Group 2's PIN key is 0x24 in every byte; the PIN 123456 comes from the simulator.
		assertEquals("06123456FFFFFFFF", hexOf(des(key(2, 1), r.PIN, Cipher.DECRYPT_MODE)));
	}

	@Test
	public void macOfVoucherAndBlock() throws Exception {
		loadKeys();
		// Example: 0102030405060708 XOR 1111111111111111 = 1013121514171619. The expected MAC is
		// that block encrypted with single DES under group 2's MAC key, which is 0x44 in every
		// byte (0x20*2 + 2*2).
		byte[] s2 = hex("0102030405060708"), bo = hex("1111111111111111");
		MPosManagerResult r = call(() -> manager.calcMAC(2, s2, bo, 60));
		assertEquals(hexOf(des(key(2, 2), hex("1013121514171619"), Cipher.ENCRYPT_MODE)), hexOf(r.MAC));
	}

	@Test
	public void keyAndEmvParameterDownload() throws Exception {
		loadKeys();
		// After loadKeys() the device reports keys present; clearM15Keys below turns this back
		// off.
		assertTrue(call(() -> manager.getDeviceInfo()).isKeyDownload);
		assertEquals(0, call(() -> manager.AddAid(hex("9F0607A0000003330101FF5C0102"))).result);
		assertEquals(0, call(() -> manager.addPubKey(hex("FF5A05A000000333FF590102FF58020102"))).result);
		// A record holding only the last element of the accepted AID record is refused with
		// 0x6A80.
		assertEquals(0x6A80, call(() -> manager.AddAid(hex("FF5C0102"))).result);
		assertEquals(0, call(() -> manager.clearM15Keys()).result);
		assertFalse(call(() -> manager.getDeviceInfo()).isKeyDownload);
		// An empty key package is refused with 1.
		assertEquals(1, call(() -> manager.downloadKey(new ZalteDexKeyCipher(), 5)).result);
		// A package for a fresh R1 whose group 3 MAC check value is replaced by four zero bytes.
		// It no longer matches its wrapped key, and the download is refused with 0x8E10.
		ZalteDexKeyCipher wrong = keys(call(() -> manager.initDownloadKey(60)).R1);
		wrong.keyGroup3.macKey.checkValue = new byte[4];
		assertEquals(0x8E10, call(() -> manager.downloadKey(wrong, 60)).result);
	}

	@Test
	public void icOnlineResultAndScript() throws Exception {
		// The response code and auth code come back in printData. The script result stays readable
		// until delScriptResult removes it.
		MPosManagerResult r = call(() -> manager.procICOnlineResult((byte) 1, hex("9F1804AABBCCDD"), "00", "123456"));
		assertEquals(0, r.emvResult);
		assertEquals("ARC 00 AC 123456", new String(r.printData));
		assertEquals("01DF3105209F1804AA", hexOf(call(() -> manager.readScriptResult()).field55));
		assertEquals(0, call(() -> manager.delScriptResult()).result);
		assertNull(call(() -> manager.readScriptResult()).field55);
		// A second call with code "05" and no data returns emvResult 1.
		assertEquals(1, call(() -> manager.procICOnlineResult((byte) 2, null, "05", null)).emvResult);
	}

	@Test
	public void printAndElectronicSignature() throws Exception {
		// The simulator records printed text; elecSignAndPrint returns the id used below to list,
		// fetch and delete that same record.
		assertEquals(0, call(() -> manager.print(1, lines("Total 1.00"), 60)).result);
		assertEquals(Arrays.asList("Total 1.00"), sim.printed());
		ZalteDexElecSignParam param = new ZalteDexElecSignParam();
		param.terminalId = "10000001";
		param.custId = "898000000000001";
		param.transSN = "000123";
		param.batchNum = "000001";
		param.referenceNum = "123456789012";
		// The stored signature record is later expected to contain the referenceNum set here.
		byte[] id = call(() -> manager.elecSignAndPrint(param, 1, lines("Signed"), 60)).elecSignId;
		MPosManagerResult list = call(() -> manager.getElecSignIdList(60));
		assertEquals(1, list.elecSignIdCount);
		assertArrayEquals(id, list.elecSignIdList.get(0));
		assertTrue(new String(call(() -> manager.getElecSign(id, 60)).elecSignRecord).contains("123456789012"));
		assertEquals(0, call(() -> manager.delElecSign(id, 60)).result);
		assertEquals(0, call(() -> manager.getElecSignIdList(60)).elecSignIdCount);
	}

	@Test
	public void displayAndClear() throws Exception {
		// displayLines returns 0 and the simulator records the line; clearScreen empties its
		// display list.
		assertEquals(0, call(() -> manager.displayLines(1, 1, "请刷卡", true, 5, 10)).result);
		assertEquals(Arrays.asList("请刷卡"), sim.display());
		assertEquals(0, call(() -> manager.clearScreen(5)).result);
		assertTrue(sim.display().isEmpty());
	}

	@Test
	public void iso8583PassesThroughChannel01() throws Exception {
		// Frames pushed by the terminal land in this list through the callback given to
		// switchWorkMode.
		List<byte[]> fromTerminal = new ArrayList<byte[]>();
		assertEquals(0, call(() -> manager.switchWorkMode(1, MAC, MPosManager.MODE_POS, posParam(), fromTerminal::add)).result);
		assertEquals(0, call(() -> manager.send8583(hex("02007024"))).result);
		assertEquals("02007024", hexOf(sim.received8583().get(0)));
		// the SDK's exchange command sends the message its caller gives
		ExchangeDataCommand exchange = new ExchangeDataCommand();
		// attach gives the command the context and the manager it sends through.
		exchange.attach(RuntimeEnvironment.getApplication(), manager);
		Bundle message = new Bundle();
		// EXCHANGE_DATA is the bundle key the command reads its message from.
		message.putByteArray("EXCHANGE_DATA", hex("0800"));
		List<Object> answer = new ArrayList<Object>();
		call(() -> {
			exchange.execute(message, new CommandCallback() {
				// The first result value is collected; the test expects 0.
				public void onResult(Object... result) {
					answer.add(result[0]);
				}
			});
			return null;
		});
		assertEquals(Arrays.asList(0), answer);
		assertEquals("0800", hexOf(sim.received8583().get(1)));
		// The simulator pushes a frame toward the app; the 300 ms sleep runs inside call() so the
		// main looper keeps idling while the frame is delivered.
		sim.send8583(hex("0210"));
		call(() -> {
			Thread.sleep(300);
			return null;
		});
		assertEquals("0210", hexOf(fromTerminal.get(0)));
		// in reader mode there is no callback: the frame is dropped
		close();
		// open() reconnects in reader mode with no callback, so this second frame must not reach
		// fromTerminal.
		open();
		sim.send8583(hex("0210"));
		call(() -> {
			Thread.sleep(300);
			return null;
		});
		assertEquals(1, fromTerminal.size());
	}

	@Test
	public void firmwareUpdateThroughTheLink() throws Exception {
		// A 3000-byte image filled with 7 in a temp file; updateFirmware reads it by path.
		File file = File.createTempFile("rom", ".bin");
		byte[] rom = new byte[3000];
		Arrays.fill(rom, (byte) 7);
		Files.write(file.toPath(), rom);
		// Slot 0 holds the last progress count, slot 1 is set on completion and slot 2 holds any
		// error code. Atomic so the waiting loop in call(), on another thread, sees the callbacks'
		// writes.
		AtomicIntegerArray progress = new AtomicIntegerArray(3);
		assertEquals(0, call(() -> manager.enterFirmwareUpdateMode()).result);
		// updateFirmware is started from the test thread and reports only through the callback, so
		// completion is awaited in the loop below.
		manager.updateFirmware(file.getPath(), new DownloadCallback() {
			public void onDownloadProgress(int current, int total) {
				progress.set(0, current);
			}

			public void onDownloadError(int code) {
				progress.set(2, code);
			}

			public void onDownloadComplete() {
				progress.set(1, 1);
			}
		});
		call(() -> {
			// An error also ends the wait, so the byte-count and firmware checks fail rather than
			// the loop running to the 20 s limit.
			while (progress.get(1) == 0 && progress.get(2) == 0) {
				Thread.sleep(20);
			}
			return null;
		});
		// The last progress count must equal the file length, and the simulator must hold exactly
		// the written bytes.
		assertEquals(3000, progress.get(0));
		assertArrayEquals(rom, sim.firmware());
	}

	@Test
	public void reversalRecord() throws Exception {
		assertEquals(0, call(() -> manager.writeReversal(hex("0400AB"), 5)).result);
		assertEquals("0400AB", hexOf(call(() -> manager.readReversal(5)).reversal));
		assertEquals(0, call(() -> manager.clearReversal(5)).result);
		// Once cleared, reading the reversal returns 0x6A83 instead of a record.
		assertEquals(0x6A83, call(() -> manager.readReversal(5)).result);
	}

	@Test
	public void cancelEndsTheWaitForACard() throws Exception {
		// getTrack runs in its own FutureTask and thread rather than call(), so the test thread
		// stays free to call cancel() while it blocks.
		FutureTask<MPosManagerResult> read = new FutureTask<MPosManagerResult>(() -> manager.getTrack((byte) 5, 20));
		new Thread(read).start();
		call(() -> {
			// cancel() is sent only once the simulator reports it is waiting for a card, so there
			// is a wait to end.
			while (!sim.isWaitingForCard()) {
				Thread.sleep(10);
			}
			return null;
		});
		manager.cancel();
		// read::get is awaited inside call() so the looper keeps running while the cancelled read
		// returns 0x8E02.
		assertEquals(0x8E02, call(read::get).result);
	}

	@Test
	public void errorsOfTheLinkAndTheDevice() throws Exception {
		// Each fault is set just before the call it targets: the garbled reply gives 19, no paper
		// gives 0x8E31, and a one-second card wait with no card gives 3.
		sim.garbleNextReply();
		assertEquals(19, call(() -> manager.getDeviceCapability(5)).result);
		sim.paperOut = true;
		assertEquals(0x8E31, call(() -> manager.print(1, lines("x"), 60)).result);
		assertEquals(3, call(() -> manager.getTrack((byte) 5, 1)).result);
		close();
		// After close() the manager answers a job with 18.
		assertEquals(18, call(() -> manager.getDeviceInfo()).result);
	}

	/**
	 * One combined read with fixed arguments, used three times by cardReadPlainAndCombined; it
	 * reads whatever card was last set on the simulator.
	 */
	MPosManagerResult combined() throws Exception {
		return call(() -> manager.exeCombinedOper("100".getBytes(), 1, 1, 1, new byte[8], 0x1E, 0x3C, (byte) 0,
				"240101", "120000", "01120000", 60));
	}

	static ZalteDexPosParam posParam() {
		ZalteDexPosParam p = new ZalteDexPosParam();
		// The chained assignment sets all seven POS parameters to "1".
		p.tpdu = p.batchNum = p.dateTime = p.merchantID = p.additionalData = p.sourceID = p.terminalID = "1";
		return p;
	}

	static ArrayList<MPosPrintLine> lines(String text) {
		// A single left-aligned normal-font text line, in the mutable ArrayList that print and
		// elecSignAndPrint take.
		return new ArrayList<MPosPrintLine>(Arrays.asList(new MPosPrintTextLine(MPosPrintLine.AlignPosition.LEFT,
				MPosPrintLine.Font.NORMAL, (byte) 1, text)));
	}

	void loadKeys() throws Exception {
		// R1 from initDownloadKey must be encrypted under TMK inside the package, so the two calls
		// must run in this order.
		byte[] r1 = call(() -> manager.initDownloadKey(60)).R1;
		assertEquals(0, call(() -> manager.downloadKey(keys(r1), 60)).result);
	}

	/** A key server's package: TMK under the transport key, group g's PIN (1) and MAC (2) keys under TMK. */
	static ZalteDexKeyCipher keys(byte[] r1) throws Exception {
		ZalteDexKeyCipher k = new ZalteDexKeyCipher();
		// C_R1 is R1 encrypted with triple DES under TMK, since TMK has 16 bytes.
		k.C_R1 = des(TMK, r1, Cipher.ENCRYPT_MODE);
		// The TMK itself is wrapped under the simulator's transport key.
		wrap(k.C_MK, SimulatedReader.TRANSPORT_KEY, TMK);
		ZalteDexKeyCipher.KeyGroup[] groups = { k.keyGroup1, k.keyGroup2, k.keyGroup3, k.keyGroup4 };
		// Group g's PIN key is key(g, 1) and its MAC key is key(g, 2), each wrapped under TMK. For
		// example, group 1 gets 0x22 and 0x42, and group 4 gets 0x28 and 0x48.
		for (int g = 1; g <= 4; g++) {
			wrap(groups[g - 1].pinKey, TMK, key(g, 1));
			wrap(groups[g - 1].macKey, TMK, key(g, 2));
		}
		return k;
	}

	static void wrap(ZalteDexKeyCipher.KeyInfo info, byte[] keyKey, byte[] key) throws Exception {
		// keyCipher is the key encrypted under keyKey. checkValue is the first four bytes of eight
		// zero bytes encrypted under the key itself. keyAndEmvParameterDownload corrupts this
		// value to get a refusal.
		info.keyCipher = des(keyKey, key, Cipher.ENCRYPT_MODE);
		info.checkValue = Arrays.copyOf(des(key, new byte[8], Cipher.ENCRYPT_MODE), 4);
	}

	static byte[] key(int group, int kind) {
		byte[] key = new byte[8];
		// Every byte is 0x20*kind + 2*group, e.g. key(2, 2) is eight bytes of 0x44. Groups 1 to 4
		// and kinds 1 to 2 give eight distinct keys.
		Arrays.fill(key, (byte) (0x20 * kind + 2 * group));
		return key;
	}

	static String pinField(byte[] block, String pan) {
		// Builds 0000 followed by the twelve PAN digits before the last one; for PAN it is
		// 0000123456789012. The XOR changes block in place.
		byte[] a = hex("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
		for (int i = 0; i < 8; i++) {
			block[i] ^= a[i];
		}
		return hexOf(block);
	}

	static byte[] des(byte[] key, byte[] data, int mode) throws Exception {
		// Keys longer than 8 bytes mean triple DES. The 16-byte key is extended to 24 bytes with
		// its first 8 bytes copied to the end (K1 K2 K1).
		boolean triple = key.length > 8;
		Cipher c = Cipher.getInstance(triple ? "DESede/ECB/NoPadding" : "DES/ECB/NoPadding");
		byte[] k = triple ? Arrays.copyOf(key, 24) : key;
		if (triple) {
			System.arraycopy(key, 0, k, 16, 8);
		}
		c.init(mode, new SecretKeySpec(k, triple ? "DESede" : "DES"));
		// Data is zero-padded to whole 8-byte blocks because NoPadding takes no partial block: 3
		// bytes become 8, 16 stay 16.
		return c.doFinal(Arrays.copyOf(data, (data.length + 7) / 8 * 8));
	}

	static byte[] hex(String s) {
		return ByteUtils.hexString2ByteArray(s);
	}

	static String hexOf(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			// Two uppercase hex digits per byte; & 0xFF stops negative bytes from formatting
			// sign-extended.
			s.append(String.format("%02X", x & 0xFF));
		}
		return s.toString();
	}

	/** Runs the blocking call on a background thread, as its callers do, looping the main looper meanwhile. */
	static <T> T call(Callable<T> blocking) throws Exception {
		// Each call gets a new thread; task.get rethrows any exception from the call wrapped in
		// ExecutionException.
		FutureTask<T> task = new FutureTask<T>(blocking);
		new Thread(task).start();
		// A 20 s deadline; the assertTrue fails the test instead of letting it spin forever.
		long end = System.currentTimeMillis() + 20000;
		while (!task.isDone()) {
			assertTrue("no result in time", System.currentTimeMillis() < end);
			// Idling the main looper lets anything the blocking call posts there run while the
			// worker thread waits on it.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return task.get();
	}
}
