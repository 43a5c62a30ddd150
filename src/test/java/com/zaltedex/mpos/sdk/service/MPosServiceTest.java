/*
 * Binds the background MPos service before each test and sends it Messages by code with a Bundle,
 * and a reply Messenger when one is needed. Each test then waits for the effect on the local
 * servers, the POSP host or the reader. Trade confirm merges the given references with the pending
 * ones and keeps only those that are not approved. Signature upload sends the terminal's image
 * files and deletes them. The IC script result goes to the host as a 0620. Firmware is downloaded
 * first and then written by the upgrade command.
 */
package com.zaltedex.mpos.sdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;
import com.zaltedex.mpos.sdk.utils.SignFileUtil;
import com.zaltedex.mpos.sdk.utils.TxnConfirmUtil;

import org.jpos.iso.ISOMsg;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The background service's messages: 101 trade confirm, 102 signature upload, 301 IC script, 201 firmware. */
public class MPosServiceTest extends PaymentTestBase {
	/**
	 * PSAM is the key of the pending-confirm store, and TERMINAL names the terminal whose files
	 * and script are sent.
	 */
	static final String PSAM = "PSIM0000001", MERCHANT = "898310000000001", TERMINAL = "10000001";
	Messenger mposService;

	@Before
	public void bind() {
		mposService = service();
	}

	@Test
	public void tradeConfirmSendsNewAndPendingReferencesAndKeepsTheRefusedOne() throws Exception {
		// Only these two references are approved, so 000000999999 is not.
		posp.approved.addAll(Arrays.asList("000000100001", "000000100002"));
		// 100001 is saved as pending before the message, so the confirm must send it as well.
		TxnConfirmUtil.saveConfirms(PSAM, "000000100001");
		Bundle data = new Bundle();
		data.putString("psamNo", PSAM);
		data.putString("authId", MERCHANT);
		data.putStringArray("refNo", new String[] { "000000100002", "000000999999" });
		send(101, data, null);
		// Only the unapproved 999999 stays pending; 100001 and 100002 are confirmed and removed.
		waitUntil(() -> new ArrayList<String>(TxnConfirmUtil.loadConfirms(PSAM).values()).equals(Arrays.asList("000000999999")));
		assertEquals(2, servers.confirmed.size());
	}

	@Test
	public void signatureFilesOfTheTerminalAreUploadedAndDeleted() throws Exception {
		// the sign folder is fixed when the SDK first looks at the storage (another test's, in this JVM)
		ShadowEnvironment.setExternalStorageDirectory(new File(SignFileUtil.signDir).getParentFile().getParentFile().toPath());
		// The name carries the reference 000000100003, which becomes the key of the upload on the
		// server.
		String name = SignFileUtil.buildSignParams("000001", "000000000007", TERMINAL, "00200", "000000100003");
		File file = new File(SignFileUtil.saveBitmapToJpg(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), name));
		Bundle data = new Bundle();
		data.putString("tokenId", MERCHANT);
		data.putString("bindedTerminalNo", TERMINAL);
		send(102, data, null);
		// The file is deleted once it is uploaded, so its removal marks the end of the upload.
		waitUntil(() -> !file.exists());
		assertTrue(servers.signatures.get("000000100003").length > 100);
	}

	@Test
	public void icScriptResultGoesToPospAs0620() throws Exception {
		audioReader();
		Request sale = TransactionRequestFactory.createTransactionRequest(MERCHANT, TERMINAL, "000000001000", TransCode.CONSUME);
		sale.setICCardSN("001");
		sale.setICCardDataFiled(new byte[] { (byte) 0x9F, 0x02, 0x01, 0x10 });
		TransactionDataManager.getInstance().setTransactionInfo(sale);
		TransactionDataManager.getInstance().clearIncompleteTransData(TERMINAL);
		byte[] script = { (byte) 0xDF, 0x31, 0x05, 0x20, 0x12, 0x34, 0x56, 0x78 };
		Bundle data = new Bundle();
		data.putString("bindedTerminalNo", TERMINAL);
		data.putByteArray("bindedICScript", script);
		data.putByteArray("bindedPospMac", new byte[8]);
		// Both host addresses are the same local port, so either one reaches the host.
		data.putString("bindedPospUrl", "127.0.0.1:18084");
		data.putString("bindedBakPospUrl", "127.0.0.1:18084");
		send(301, data, null);
		waitUntil(() -> posp.received.size() == 1);
		ISOMsg upload = posp.received.get(0);
		assertEquals("0620", upload.getString(0));
		// Field 55 of the 0620 carries exactly the script bytes sent in the Bundle.
		assertArrayEquals(script, upload.getBytes(55));
	}

	@Test
	public void firmwareIsDownloadedThenWrittenIntoTheReader() throws Exception {
		byte[] rom = new byte[5000];
		Arrays.fill(rom, (byte) 7);
		// 5000 bytes of 7, so the download and the reader's copy can each be compared byte for
		// byte.
		servers.files.put("/rom/m35.bin", rom);
		List<int[]> replies = new ArrayList<int[]>();
		Bundle[] result = new Bundle[1];
		Bundle data = new Bundle();
		data.putString("file_url", "http://127.0.0.1:18081/rom/m35.bin");
		send(201, data, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(new int[] { msg.what, msg.arg1 });
				// The Bundle is kept only while the latest reply is 209; any other reply clears it
				// again.
				result[0] = msg.what == 209 ? (Bundle) msg.obj : null;
			}
		});
		waitUntil(() -> result[0] != null);
		// The last two replies must be 202 with arg1 100, then 209 with arg1 1.
		assertArrayEquals(new int[] { 202, 100 }, replies.get(replies.size() - 2));
		assertArrayEquals(new int[] { 209, 1 }, replies.get(replies.size() - 1));
		// The Bundle names the local file that the download was written to.
		String path = result[0].getString("upgradeFirmwarePath");
		assertArrayEquals(rom, Files.readAllBytes(new File(path).toPath()));
		// The upgrade command runs on the reader, so an audio reader is made current first.
		audioReader();
		Bundle update = new Bundle();
		update.putString("upgradeFirmwareUrl", path);
		Object[] status = new Object[1];
		call(() -> {
			DeviceManager.getInstance().getCommandFactory().getCommand(CommandType.UPGRADE_FIRMWARE).execute(update,
					new CommandCallback() {
						@Override
						public void onResult(Object... values) {
							// Only a single reported value is kept; any other count leaves null
							// and fails the check below.
							status[0] = values.length == 1 ? values[0] : null;
						}
					});
			return null;
		});
		assertEquals(0, status[0]);
		assertArrayEquals(rom, sim.firmware());
	}

	void send(int what, Bundle data, Handler replies) throws Exception {
		Message msg = Message.obtain(null, what);
		msg.setData(data);
		// A reply Messenger is attached only when the caller passes a Handler.
		msg.replyTo = replies == null ? null : new Messenger(replies);
		mposService.send(msg);
	}

	static void audioReader() {
		DeviceModel reader = new DeviceModel();
		reader.setDeviceType(DeviceTypeEnum.V);
		reader.setLinkMode(DeviceLinkModeEnum.AUDIO);
		DeviceManager.getInstance().setDeviceModel(reader);
	}
}
