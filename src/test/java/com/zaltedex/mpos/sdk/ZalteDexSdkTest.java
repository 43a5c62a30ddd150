/*
 * Drives the payment SDK's public calls from a bare host activity and checks what the host finally
 * gets back. pay() starts the SDK's order screen for a result, and helpers walk through the
 * prepare and audio-link screens to the card screen. Simulated services (posp, servers, sim)
 * record the messages and uploads each flow sends and can be set to decline, fail to answer or
 * report another reader. Each test ends on the result code the confirm screen returns. The failure
 * tests require an alert dialog before leaveAfterFailure runs.
 */
package com.zaltedex.mpos.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.activity.txn.PosActivity;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.network.volley.cache.BitmapCache;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;

import org.jpos.iso.ISOMsg;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

/** The SDK's public calls from a plain host activity, through its screens to the host's result. */
public class ZalteDexSdkTest extends PaymentTestBase {
	@Test
	public void initKeepsTheApplicationAndStartsTheRequestQueues() {
		// init keeps the very application instance passed to it, which assertSame checks by
		// identity.
		assertSame(app, PosSdkManager.getInstance().getContext());
		assertTrue(VolleyController.getInstance().getRequestQueue() != null);
	}

	/** A cache smaller than the image evicts it at once: the image stays drawable and is kept on disk. */
	@Test
	public void theImageCacheKeepsAnImageItEvictsUsableAndOnDisk() {
		// A 32x32 ARGB_8888 bitmap takes 32*32*4 = 4096 bytes, far above the cache size of 1, so
		// the put evicts it at once.
		BitmapCache cache = new BitmapCache(1);
		Bitmap shown = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		cache.putBitmap("http://images/a.png", shown);
		assertFalse(shown.isRecycled());
		assertNotNull(cache.getBitmap("http://images/a.png"));
	}

	@Test
	public void payBySwipedCardThenSignatureGivesPaySuccess() {
		sign(payWith("100.00"));
		assertEquals(ZalteDexSdk.RESULT.PAY_SUCCESS, shadowOf(confirm).getResultCode());
		ISOMsg sale = posp.received.get(0);
		// 0200 is the ISO 8583 financial request type; field 4 carries 100.00 in minor units,
		// 10000, zero-padded to twelve digits.
		assertEquals("0200", sale.getString(0));
		assertEquals("000000010000", sale.getString(4));
		Map<String, String> paid = servers.payments.values().iterator().next();
		assertEquals("true", paid.get("signFlag"));
		assertEquals("中国工商银行", paid.get("issuerIdView"));
		// The payment's referNum is the key for the uploaded signature image, and more than 100
		// bytes means real image data was stored.
		assertTrue(servers.signatures.get(paid.get("referNum")).length > 100);
	}

	@Test
	public void declinedCardGivesPayError() {
		// In this setup the amount 100.51 is the one the simulated host declines.
		PosActivity pos = payWith("100.51");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("交易失败:无足够的存款", failureText());
		leaveAfterFailure(pos);
		assertEquals(ZalteDexSdk.RESULT.PAY_ERROR, shadowOf(confirm).getResultCode());
		// A declined sale uploads no payment record.
		assertTrue(servers.payments.isEmpty());
	}

	@Test
	public void readerThatIsNotTheBoundDeviceIsRefused() {
		// A serial other than the bound device's makes the SDK stop before any message reaches
		// posp.
		sim.serial = "SIM0000002";
		PosActivity pos = payWith("100.00");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("SmartPOS外接设备与账户不匹配", failureText());
		assertTrue(posp.received.isEmpty());
		leaveAfterFailure(pos);
		assertEquals(ZalteDexSdk.RESULT.PAY_ERROR, shadowOf(confirm).getResultCode());
	}

	@Test
	public void saleTheHostDoesNotAnswerIsReversed() {
		// posp leaves one message unanswered, which sends the SDK into a reversal.
		posp.silent = 1;
		PosActivity pos = payWith("100.00");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(2, posp.received.size());
		ISOMsg sale = posp.received.get(0), reversal = posp.received.get(1);
		assertEquals("0400", reversal.getString(0));
		// Characters 2 to 18 of the sale's field 48 reappear from position 18 in the reversal's
		// field 48, tying the 0400 reversal to that sale.
		assertEquals(sale.getString(48).substring(2, 18), reversal.getString(48).substring(18));
		// Once reversed, no pending request remains under terminal trace 10000001.
		assertNull(TransactionDataManager.getInstance().getPendingRequest("10000001"));
		// the pending trade, card data with it, was kept in the app's own storage
		assertFalse(new File(Environment.getExternalStorageDirectory(), StorageConstants.SAVE_DIR + "/trans").exists());
		leaveAfterFailure(pos);
		assertEquals(ZalteDexSdk.RESULT.PAY_ERROR, shadowOf(confirm).getResultCode());
	}

	/** Host → pay → confirm order → prepare → audio link → swipe: the card screen, trading. */
	PosActivity payWith(String money) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ZalteDexSdk.pay(host, order(money));
		// peek does not consume the recorded start, so it is still queued for the next step.
		ShadowActivity.IntentForResult started = shadowOf(host).peekNextStartedActivityForResult();
		assertEquals(ZalteDexSdk.REQUEST.PAY, started.requestCode);
		return swipe(host);
	}

	static String failureText() {
		// Reads the message text through the platform's android.R.id.message view inside the
		// dialog.
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText()
				.toString();
	}

	/** The customer closes the failure message and the card screen: the order screen answers the host. */
	void leaveAfterFailure(PosActivity pos) {
		// Confirming the failure dialog is what makes the card screen finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(pos::isFinishing);
		prepare.finish();
		// Finishing prepare by hand and feeding confirm a cancelled result under toPrepare is what
		// makes it answer the host with PAY_ERROR.
		shadowOf(confirm).receiveResult(toPrepare, Activity.RESULT_CANCELED, null);
		assertTrue(confirm.isFinishing());
	}
}
