/*
 * Runs a full sale through PosWorkActivity after putting sim into a state that the device check
 * must handle first: a reader with no keys, or an e-sign store that is full. Both cases must still
 * end in exactly one approved sale.
 */
package com.zaltedex.mpos.sdk.processor.main;

import static org.junit.Assert.assertEquals;

import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosPrintTextLine;
import com.landicorp.mpos.reader.zaltedex.ZalteDexElecSignParam;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManager;
import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.activity.txn.PosWorkActivity;
import com.zaltedex.mpos.sdk.enums.TransactionType;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The device check of a trade: a reader without keys gets them first, a full e-sign store is emptied to POSP. */
public class DeviceCheckProcessorTest extends PaymentTestBase {

	@Test
	public void readerWithoutKeysGetsWorkingKeysAndTrades() {
		// Resetting the reader leaves it without working keys, so the check loads them before the
		// sale.
		sim.reset();
		sale();
		assertEquals(1, posp.approved.size());
	}

	@Test
	public void fullSignatureStoreIsUploadedToPospBeforeTheTrade() throws Exception {
		// With room for one slip, the single slip stored below fills the store.
		sim.signCapacity = 1;
		MPosManager reader = MPosManager.getInstance(app);
		ZalteDexElecSignParam slip = new ZalteDexElecSignParam();
		slip.terminalId = "10000001";
		slip.custId = "898310000000001";
		slip.transSN = "000123";
		slip.batchNum = "000001";
		slip.referenceNum = "000000099999";
		call(() -> {
			reader.openDevice(MPosManager.DEVICE_AUDIO, null, MPosManager.MODE_READER, null, null);
			reader.elecSignAndPrint(slip, 1, new ArrayList<MPosPrintLine>(Arrays.asList(new MPosPrintTextLine(
					MPosPrintLine.AlignPosition.LEFT, MPosPrintLine.Font.NORMAL, (byte) 1, "签名"))), 60);
			reader.closeDevice(false);
			// The lambda must return a value, so it returns null after the reader calls.
			return null;
		});
		sale();
		// The uploaded record carries the slip's reference number under tag FF2E.
		assertEquals("000000099999", posp.signRecords.get(0).get("FF2E"));
		// After the upload the reader's store is empty.
		assertEquals(0, call(() -> reader.getElecSignIdList(60)).elecSignIdCount);
		assertEquals(1, posp.approved.size());
	}

	void sale() {
		ActivityController<PosWorkActivity> work = work(TransactionType.SALE, "10.00", null, null);
		waitUntil(work.get()::isFinishing);
		work.pause().stop().destroy();
	}
}
