package com.zaltedex.mpos.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.activity.ConfirmOrderActivity;
import com.zaltedex.mpos.sdk.activity.DeviceLinkModeSelectActivity;
import com.zaltedex.mpos.sdk.activity.SwipCardPrepareActivity;
import com.zaltedex.mpos.sdk.activity.txn.PosActivity;
import com.zaltedex.mpos.sdk.activity.txn.SignatureActivity;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.lanlarel.stub.reader.SimulatedReader;

import org.jpos.iso.ISOMsg;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** The SDK's public calls from a plain host activity, through its screens to the host's result. */
public class ZalteDexSdkTest extends PaymentTestBase {
	ConfirmOrderActivity confirm;
	SwipCardPrepareActivity prepare;
	Intent toPrepare;

	@Test
	public void initKeepsTheApplicationAndStartsTheRequestQueues() {
		assertSame(app, PosSdkManager.getInstance().getContext());
		assertTrue(VolleyController.getInstance().getRequestQueue() != null);
	}

	@Test
	public void payBySwipedCardThenSignatureGivesPaySuccess() {
		PosActivity pos = payWith("100.00");
		waitUntil(pos::isFinishing);
		SignatureActivity sign = next(pos, SignatureActivity.class);
		View pad = sign.findViewById(R.id.signatureView1);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10 + action * 40, 30, 0));
		}
		sign.findViewById(R.id.btnOk).performClick();
		waitUntil(confirm::isFinishing);
		assertEquals(ZalteDexSdk.RESULT.PAY_SUCCESS, shadowOf(confirm).getResultCode());
		ISOMsg sale = posp.received.get(0);
		assertEquals("0200", sale.getString(0));
		assertEquals("000000010000", sale.getString(4));
		Map<String, String> paid = servers.payments.values().iterator().next();
		assertEquals("true", paid.get("signFlag"));
		assertEquals("中国工商银行", paid.get("issuerIdView"));
		assertTrue(servers.signatures.get(paid.get("referNum")).length > 100);
	}

	@Test
	public void declinedCardGivesPayError() {
		PosActivity pos = payWith("100.51");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("交易失败:无足够的存款", failureText());
		leaveAfterFailure(pos);
		assertEquals(ZalteDexSdk.RESULT.PAY_ERROR, shadowOf(confirm).getResultCode());
		assertTrue(servers.payments.isEmpty());
	}

	@Test
	public void readerThatIsNotTheBoundDeviceIsRefused() {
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
		posp.silent = 1;
		PosActivity pos = payWith("100.00");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(2, posp.received.size());
		ISOMsg sale = posp.received.get(0), reversal = posp.received.get(1);
		assertEquals("0400", reversal.getString(0));
		assertEquals(sale.getString(48).substring(2, 18), reversal.getString(48).substring(18));
		assertNull(TransactionDataManager.getInstance().getPendingRequest("10000001"));
		leaveAfterFailure(pos);
		assertEquals(ZalteDexSdk.RESULT.PAY_ERROR, shadowOf(confirm).getResultCode());
	}

	/** Host → pay → confirm order → prepare → audio link → swipe: the card screen, trading. */
	PosActivity payWith(String money) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ZalteDexSdk.pay(host, order(money));
		ShadowActivity.IntentForResult started = shadowOf(host).peekNextStartedActivityForResult();
		assertEquals(ZalteDexSdk.REQUEST.PAY, started.requestCode);
		confirm = next(host, ConfirmOrderActivity.class);
		confirm.findViewById(R.id.sdk_bt_make_order).performClick();
		toPrepare = shadowOf(confirm).peekNextStartedActivity();
		prepare = next(confirm, SwipCardPrepareActivity.class);
		assertEquals("未连接", ((TextView) prepare.findViewById(R.id.sdk_tv_is_connected)).getText().toString());
		prepare.findViewById(R.id.sdk_rl_is_connected).performClick();
		DeviceLinkModeSelectActivity modes = next(prepare, DeviceLinkModeSelectActivity.class);
		((ListView) modes.findViewById(R.id.lvDevice)).getChildAt(0).performClick();
		waitUntil(() -> prepare.findViewById(R.id.sdk_bt_confirm).isEnabled());
		assertTrue(modes.isFinishing());
		sim.setCard(new SimulatedReader.Card(null, PAN + "=2512101123", null, false));
		prepare.findViewById(R.id.sdk_bt_confirm).performClick();
		return next(prepare, PosActivity.class);
	}

	static String failureText() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText()
				.toString();
	}

	/** The customer closes the failure message and the card screen: the order screen answers the host. */
	void leaveAfterFailure(PosActivity pos) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(pos::isFinishing);
		prepare.finish();
		shadowOf(confirm).receiveResult(toPrepare, Activity.RESULT_CANCELED, null);
		assertTrue(confirm.isFinishing());
	}
}
