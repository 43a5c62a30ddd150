/*
 * Starts PosWorkActivity through the base helper work for each trade type and reads the ISO
 * messages the host received, in order. The sequence is a sale, then a void of it by trace, then a
 * refund of it by reference. The background service later confirms each approved trade by
 * reference, in the order the trades were approved.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.enums.TransactionType;

import org.jpos.iso.ISOMsg;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Sale, void and refund started by a TxnRequest; each approved trade is confirmed by the background service. */
public class PosWorkActivityTest extends PaymentTestBase {

	@Test
	public void saleThenItsVoidAndRefundAreTradedAndConfirmed() {
		trade(TransactionType.SALE, null, null);
		ISOMsg sale = posp.received.get(0);
		// The sale has message type 0200 and processing code 000000.
		assertEquals("0200000000", sale.getString(0) + sale.getString(3));
		String trace = sale.getString(48).substring(2, 18), reference = posp.approved.get(0);
		trade(TransactionType.VOIDSALE, trace, null);
		ISOMsg cancel = posp.received.get(1);
		// A void is 0200 with code 200000, and field 48 from character 18 on holds the sale's
		// trace.
		assertEquals("0200200000" + trace, cancel.getString(0) + cancel.getString(3) + cancel.getString(48).substring(18));
		trade(TransactionType.REFUND, null, reference);
		ISOMsg refund = posp.received.get(2);
		// A refund is 0220 with code 200000, and field 37 holds the sale's reference number.
		assertEquals("0220200000" + reference, refund.getString(0) + refund.getString(3) + refund.getString(37));
		waitUntil(() -> servers.confirmed.size() == 3);
		assertEquals(posp.approved, servers.confirmed);
	}

	@Test
	public void saleTheHostDoesNotAnswerIsReversedAndShownAsFailed() {
		posp.silent = 1;
		ActivityController<PosWorkActivity> work = work(TransactionType.SALE, "20.00", null, null);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("交易失败", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());
		// After the reversal, the screen closes with result code 2.
		assertEquals(2, shadowOf(work.get()).getResultCode());
		assertEquals("0400", posp.received.get(1).getString(0));
		// Nothing was approved, so nothing is confirmed.
		assertEquals(Arrays.asList(), servers.confirmed);
	}

	void trade(TransactionType type, String traceNo, String refNo) {
		ActivityController<PosWorkActivity> work = work(type, "20.00", traceNo, refNo);
		waitUntil(work.get()::isFinishing);
		// Ends this screen's lifecycle before the next trade opens a new one.
		work.pause().stop().destroy();
	}
}
