/*
 * Drives UnderwriteTask, which asks the back end to turn an order's quote into a proposal, on a
 * VehMenuActivity. Each test seeds an order into the back end's shared "orders" list, runs the
 * task, and checks both the fields the back end changed on that order and the screen opened next.
 * The @After step takes the seeded orders out again. The submit flag picks the path: "N" answers
 * with a dialog that carries the proposal number, while "Y" with the "commit" constructor goes
 * straight to the underwriting wait.
 */
package com.lanlarel.dd.mobile.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.premium.activity.PrecisionCalIndexActivity;
import com.lanlarel.dd.mobile.premium.activity.UnderWritingWaitting;
import com.lanlarel.dd.mobile.premium.activity.VehMenuActivity;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Converting a quote into a proposal from the screen that holds the quote, on the back-end stand-in. */
public class UnderwriteTaskTest extends BackEndTestBase {

	/**
	 * JUnit makes a new test instance for each test, so each test gets a freshly set-up screen.
	 */
	private final VehMenuActivity screen = Robolectric.buildActivity(VehMenuActivity.class).setup().get();

	/** The conversion request of the order, as the quote screens build it. */
	private static JsonVO toProposal(String orderNo, String underwriteFlag) {
		JsonVO vo = new JsonVO();
		vo.getHead().setFunction("quote");
		vo.getHead().setMethod("toProposal");
		// The order number travels inside the data, and the flag travels as an extend-info entry
		// keyed "submitUnderwriteFlag".
		PreciseQuoteRequestVO request = new PreciseQuoteRequestVO();
		request.setOrderNo(orderNo);
		request.setRiskCode("DDH");
		ExtendInfoVO flag = new ExtendInfoVO();
		flag.setKey("submitUnderwriteFlag");
		flag.setValue(underwriteFlag);
		request.setExtendInfo(List.of(flag));
		vo.setData(request);
		return vo;
	}

	/**
	 * Orders this test seeded. The shared list outlives a single test, so these must be removed
	 * afterwards.
	 */
	private final List<JsonObject> added = new ArrayList<JsonObject>();

	/** Takes the orders the test added out of the store the other tests share. */
	@After
	public void removeAddedOrders() {
		for (JsonObject order : added) {
			backEnd.list("orders").remove(order);
		}
	}

	/** A quote the agent holds as an order (暂存), as the quote screens leave it in the stand-in's order store. */
	private JsonObject order(String orderNo) {
		JsonObject order = new JsonObject();
		order.addProperty("orderNo", orderNo);
		order.addProperty("proposalNo", "");
		order.addProperty("underWriteStatus", "0");
		order.addProperty("staffCode", "A1001");
		// The order is added to the shared list before the task runs, so the conversion can find
		// it. The test later reads this same object to see the fields the back end set.
		backEnd.list("orders").add(order);
		added.add(order);
		return order;
	}

	/** The dialog the task answers with once the conversion is back. */
	private static AlertDialog answered(UnderwriteTask task) {
		// The task works off the main thread. Once its status is FINISHED its result handling has
		// run, so the latest dialog is the task's answer.
		waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void opened(Class<?> next) {
		// Button handlers may post their work to the main looper, so idling it runs that work
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aConvertedQuoteShowsItsProposalNumberWhichCanBeCopiedThenOpensTheOrders() {
		JsonObject order = order("M20249001");
		UnderwriteTask task = new UnderwriteTask(screen, toProposal("M20249001", "N"));
		task.execute();
		AlertDialog dialog = answered(task);
		// The message argument shows the actual number if the prefix check fails.
		assertTrue(task.proposalNo, task.proposalNo.startsWith("P3101"));
		assertEquals(task.proposalNo, order.get("proposalNo").getAsString());
		assertEquals("1", order.get("underWriteStatus").getAsString());
		TextView number = (TextView) shadowOf(dialog).getView();
		assertEquals("投保单号为:\n" + task.proposalNo, number.getText().toString());
		// A long press on the number opens a popup. Clicking the popup's content copies the number
		// to the clipboard and closes the popup, as the next assertions check.
		number.performLongClick();
		assertTrue(task.popupWindow.isShowing());
		task.popupWindow.getContentView().performClick();
		assertFalse(task.popupWindow.isShowing());
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(task.proposalNo, clipboard.getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		opened(PrecisionCalIndexActivity.class);
	}

	@Test
	public void aConversionToCommitGoesToTheUnderwritingWait() {
		PreciseQuoteRequestVO quote = new PreciseQuoteRequestVO();
		JsonObject order = order("M20249002");
		// With "Y" and the "commit" constructor there is no dialog. The test waits for the started
		// activity, which carries the proposal number and the quote under "vo", and expects
		// underWriteStatus "9" on the order.
		new UnderwriteTask(screen, toProposal("M20249002", "Y"), "commit", quote).execute();
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent intent = shadowOf(screen).peekNextStartedActivity();
		assertEquals(order.get("proposalNo").getAsString(), intent.getStringExtra("proposalNo"));
		assertEquals("9", order.get("underWriteStatus").getAsString());
		assertTrue(intent.getSerializableExtra("vo") instanceof PreciseQuoteRequestVO);
		opened(UnderWritingWaitting.class);
	}

	@Test
	public void aRefusedConversionShowsTheReasonAndGoesBackToQuoting() {
		// No order M20249999 is seeded, so the back end refuses and the dialog shows its message.
		// The negative button leads back to the vehicle menu.
		UnderwriteTask task = new UnderwriteTask(screen, toProposal("M20249999", "N"));
		task.execute();
		AlertDialog dialog = answered(task);
		assertEquals("订单不存在", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		opened(VehMenuActivity.class);
	}
}
