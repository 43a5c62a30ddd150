/*
 * Base for payment SDK tests under Robolectric. Before each test it starts the host and server
 * back ends, clears the device manager singleton, resets the simulated reader, initialises the SDK
 * and loads working keys into the reader from a worker thread. Tests then drive a host's pay
 * request through order confirmation, audio reader linking, a card swipe and signing, or start a
 * trade directly with a TxnRequest through work. waitUntil polls while idling the main looper, and
 * call uses it to run blocking reader calls off the main thread while posted callbacks still run.
 */
package com.zaltedex.mpos.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManager;
import com.lanlarel.stub.pay.PayKeys;
import com.lanlarel.stub.pay.PayServers;
import com.lanlarel.stub.pay.PospHost;
import com.lanlarel.stub.reader.SimulatedReader;
import com.zaltedex.mpos.sdk.activity.ConfirmOrderActivity;
import com.zaltedex.mpos.sdk.activity.DeviceLinkModeSelectActivity;
import com.zaltedex.mpos.sdk.activity.SwipCardPrepareActivity;
import com.zaltedex.mpos.sdk.activity.txn.PosActivity;
import com.zaltedex.mpos.sdk.activity.txn.PosWorkActivity;
import com.zaltedex.mpos.sdk.activity.txn.SignatureActivity;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;
import com.zaltedex.mpos.sdk.modle.TxnRequest;
import com.zaltedex.mpos.sdk.service.MPosService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * The payment SDK against its stand-ins: the POSP host, the o2o/pos servers and the simulated reader
 * (audio link, serial SIM0000001, working keys loaded as the pos server issues them).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PaymentTestBase {
	protected static final String PAN = "6222021234567890123";
	/**
	 * One simulated reader is shared by all tests. It is reset before each test, and swipe and
	 * work set the card it presents.
	 */
	protected final SimulatedReader sim = SimulatedReader.get();
	protected Application app;
	protected PospHost posp;
	protected PayServers servers;
	protected ConfirmOrderActivity confirm;
	protected SwipCardPrepareActivity prepare;
	protected Intent toPrepare;

	@Before
	public void startStandIns() throws Exception {
		posp = PospHost.start();
		servers = PayServers.start();
		app = RuntimeEnvironment.getApplication();
		// Storage is reported mounted and a wired headset plugged in, so checks on either pass as
		// on a device with the reader attached.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
		// DeviceManager's static instance is cleared by reflection so a reader model chosen in an
		// earlier test does not carry over.
		Field device = DeviceManager.class.getDeclaredField("instance");
		device.setAccessible(true);
		device.set(null, null);
		sim.reset();
		ZalteDexSdk.init(app);
		final MPosManager reader = MPosManager.getInstance(app);
		// Key loading blocks on the reader, so it runs through call. The device is closed first in
		// case it is still open, then closed again so the flow under test opens it itself.
		call(() -> {
			reader.closeDevice(false);
			reader.openDevice(MPosManager.DEVICE_AUDIO, null, MPosManager.MODE_READER, null, null);
			// The R1 from initDownloadKey goes through PayKeys to build the key material, which is
			// downloaded with the same 60 the initialisation was given.
			reader.downloadKey(PayKeys.readerKeys(reader.initDownloadKey(60).R1), 60);
			reader.closeDevice(false);
			return null;
		});
	}

	/** An order as the host builds it, with the merchant, terminal and bound reader of its agent. */
	protected static InsuranceInfo order(String money) {
		InsuranceInfo info = new InsuranceInfo();
		info.salesmanId = "A1001";
		info.salesmanName = "张三";
		// nanoTime keeps order ids distinct between orders made in one run.
		info.orderId = "PAY" + System.nanoTime();
		info.carLicense = "沪A12345";
		info.money = money;
		info.verificationCode = "8888";
		info.beneficiary = "李四";
		info.merchantNo = "898310000000001";
		info.merchantName = "大地保险上海分公司";
		info.posMerchantId = "898310000000001";
		info.terminalId = "10000001";
		info.deviceId = "SIM0000001";
		return info;
	}

	/** The activity the given one started last, created as Android would create it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Consumes the next started intent, so calling this twice on one activity moves on to the
		// one after. Fails if the started class is not the expected one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void waitUntil(BooleanSupplier condition) {
		// Polls for up to 30 seconds, idling the main looper between checks so posted callbacks
		// can change the condition. The 20 ms sleep gives worker threads time to run. On timeout
		// the assertion fails instead of hanging.
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("condition not reached in time", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A host's pay call → confirm order → prepare → audio link → swipe: the card screen, trading. */
	protected PosActivity swipe(Activity host) {
		confirm = next(host, ConfirmOrderActivity.class);
		confirm.findViewById(R.id.sdk_bt_make_order).performClick();
		// Peeked, not consumed, and kept in toPrepare so a test can start the prepare screen again
		// from the same intent. next below then consumes it.
		toPrepare = shadowOf(confirm).peekNextStartedActivity();
		prepare = next(confirm, SwipCardPrepareActivity.class);
		// The reader starts unlinked, and clicking the status row opens the link mode list.
		assertEquals("未连接", ((TextView) prepare.findViewById(R.id.sdk_tv_is_connected)).getText().toString());
		prepare.findViewById(R.id.sdk_rl_is_connected).performClick();
		DeviceLinkModeSelectActivity modes = next(prepare, DeviceLinkModeSelectActivity.class);
		((ListView) modes.findViewById(R.id.lvDevice)).getChildAt(0).performClick();
		waitUntil(() -> prepare.findViewById(R.id.sdk_bt_confirm).isEnabled());
		assertTrue(modes.isFinishing());
		// The card is set before confirm so the simulated reader already holds it when the swipe
		// is requested.
		sim.setCard(new SimulatedReader.Card(null, PAN + "=2512101123", null, false));
		prepare.findViewById(R.id.sdk_bt_confirm).performClick();
		return next(prepare, PosActivity.class);
	}

	/** The approved trade signed on the signature screen: the order screen answers the host. */
	protected void sign(PosActivity pos) {
		// The trade screen finishes once the trade is approved, and only then starts the signature
		// screen.
		waitUntil(pos::isFinishing);
		SignatureActivity sign = next(pos, SignatureActivity.class);
		View pad = sign.findViewById(R.id.signatureView1);
		// ACTION_DOWN, ACTION_MOVE and ACTION_UP are 0, 2 and 1, so the stroke goes down at x 10,
		// moves to 90 and lifts at 50, all at y 30.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10 + action * 40, 30, 0));
		}
		sign.findViewById(R.id.btnOk).performClick();
		// Confirming the signature ends the flow. The order screen finishes as it answers the
		// host.
		waitUntil(confirm::isFinishing);
	}

	/** Runs blocking reader calls off the main thread, looping the main looper meanwhile. */
	protected static <T> T call(Callable<T> blocking) throws Exception {
		// The task runs on a new thread and is awaited with waitUntil, so main-looper work the
		// call depends on keeps running. get rethrows a failure of the callable wrapped in an
		// ExecutionException.
		FutureTask<T> task = new FutureTask<T>(blocking);
		new Thread(task).start();
		waitUntil(task::isDone);
		return task.get();
	}

	/** The SDK's background service as Android creates it when a screen of the app binds it. */
	protected Messenger service() {
		// The service is created directly and its binder registered with the shadow application,
		// so a later bindService for MPosService receives this binder.
		IBinder binder = Robolectric.buildService(MPosService.class).create().get().onBind(null);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MPosService.class), binder);
		return new Messenger(binder);
	}

	/**
	 * A trade as an outside caller starts it: PosWorkActivity by an explicit intent with a
	 * TxnRequest (the order gives the session's merchant and terminal), the audio reader picked,
	 * a swiped card; the background service it binds after an approval.
	 */
	protected ActivityController<PosWorkActivity> work(TransactionType type, String amount, String traceNo,
			String refNo) {
		TxnRequest request = new TxnRequest();
		request.from = TxnRequest.TXN_FROM_OUTSIDE;
		request.txnType = type;
		request.amount = amount;
		request.traceNo = traceNo;
		request.refNo = refNo;
		// The trade date is the current day as four digits, month then day.
		request.txnDate = new SimpleDateFormat("MMdd").format(new Date());
		DeviceModel reader = new DeviceModel();
		reader.setDeviceType(DeviceTypeEnum.V);
		reader.setLinkMode(DeviceLinkModeEnum.AUDIO);
		// The audio reader of type V is set as the device model, as if it had been picked in the
		// link mode list.
		DeviceManager.getInstance().setDeviceModel(reader);
		// The card must be in place before setup, because the trade can start reading as soon as
		// the screen is up.
		sim.setCard(new SimulatedReader.Card(null, PAN + "=2512101123", null, false));
		// The binder is registered before the activity is set up, so it is ready whenever the
		// trade screen binds the service.
		service();
		Intent intent = new Intent(app, PosWorkActivity.class).putExtra("txnRequest", request)
				.putExtra("INSURANCE_DATA", order(amount));
		// Returned as a controller after setup so a test can drive the later lifecycle steps
		// itself.
		return Robolectric.buildActivity(PosWorkActivity.class, intent).setup();
	}
}
