/*
 * Walks the My Policy screens from MainActivity against the policies held in backEnd. query()
 * chains main menu, policy menu, query form and result list through next() and click(), and the
 * tests then page, refresh, claim and open policy details. The policies list is deep-copied before
 * each test and its entries are put back after, because claims change their status. frames()
 * advances the looper clock one task at a time for posted work that a plain idle() would never
 * finish. drag() feeds raw touch sequences to the pull-down list.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.premium.activity.QuoteMenuActivity;
import com.lanlarel.dd.mobile.premium.activity.VehMenuActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My policies on the back-end stand-in, from the main menu: menu, query, result list, claims, detail. */
public class PolicyJobsTest extends BackEndTestBase {

	/**
	 * Computed once when the class loads; the expected query date ranges are built from it.
	 */
	public static final LocalDate TODAY = LocalDate.now();

	/**
	 * Snapshot of the policies taken after login; claims during a test change the live entries.
	 */
	private JsonArray seeded;

	@Before
	public void logIn() {
		loggedIn();
		// deepCopy so later edits to the live entries do not alter the snapshot.
		seeded = backEnd.list("policies").deepCopy();
	}

	@After
	public void unclaim() {
		// Puts each snapshot entry back at its index, undoing status changes made by claims.
		for (int i = 0; i < seeded.size(); i++) {
			backEnd.list("policies").set(i, seeded.get(i));
		}
	}

	/** The main menu as a login leaves it. */
	public static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Waits until the screen opens the next one, which must be of the class, and brings it up. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		// The next screen may start only after background work, hence the wait;
		// getNextStartedActivity then consumes the intent.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The new screen is built with the exact started intent, so its extras reach it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the shown view with this text. */
	public static void click(Activity screen, String text) {
		View view = find(screen.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		view.performClick();
		// Idling runs whatever the click posted before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View find(View view, String text) {
		// Matches only shown TextViews (buttons included, since Button extends TextView) whose
		// whole text equals the argument. The search is depth-first and the first match wins.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The loop condition also stops at views that are not groups, so leaves have no children
		// to visit.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Main menu → 我的保单 → the menu entry → its query form → 查询: the result list once loaded. */
	private static MyPolicyNewListActivity query(String entry, String... dates) {
		MainActivity main = main();
		main.findViewById(R.id.main_my_policy_button).performClick();
		MyPolicyMenuActivity menu = next(main, MyPolicyMenuActivity.class);
		click(menu, entry);
		MyPolicyCommonQueryActivity form = next(menu, MyPolicyCommonQueryActivity.class);
		// dates come in pairs: a view id written as a decimal string, then the text for that view.
		// Empty text clears the field, as policyQuery does for both apply dates.
		for (int i = 0; i < dates.length; i += 2) {
			((TextView) form.findViewById(Integer.parseInt(dates[i]))).setText(dates[i + 1]);
		}
		click(form, "查询");
		return loaded(next(form, MyPolicyNewListActivity.class));
	}

	private static MyPolicyNewListActivity loaded(MyPolicyNewListActivity list) {
		// Waits for the progress dialog to exist and then be dismissed, which marks the first page
		// as loaded.
		waitUntil(() -> list.progressDialog != null && !list.progressDialog.isShowing());
		return list;
	}

	/** A finger put down on the view at one height, moved in steps to another and lifted. */
	static void drag(View view, int fromY, int toY) {
		// All events share one time stamp t, and x stays at 10.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves, each covering a tenth of the distance: from 190 to 10 each step goes 18
			// pixels up.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper task by task, the clock a frame on each time, until the condition holds
	 *  (the list's header fling posts itself until its time has run: idling at one time never ends). */
	public static void frames(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("condition not reached in time", System.currentTimeMillis() < deadline);
			// Time of the next scheduled main-looper task; 0 when nothing is queued.
			long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
			if (next == 0) {
				// Nothing queued yet: wait in real time so background threads can post their
				// results.
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			} else {
				// The clock moves at least one 16 ms frame past now, or to the task's time if
				// later. With now at 1000, a task at 1005 gives 1016 and a task at 1100 gives
				// 1100.
				SystemClock.setCurrentTimeMillis(Math.max(next, SystemClock.uptimeMillis() + 16));
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
	}

	static List<String> numbers(List<MyPolicyVo> policies) {
		// Collects policy numbers in list order so whole lists can be compared.
		List<String> out = new ArrayList<String>();
		for (MyPolicyVo p : policies) {
			out.add(p.getPolicyNo());
		}
		return out;
	}

	private static String status(String policyNo) {
		// Looks up the live back-end entry by policyNo; returns null if none matches.
		for (JsonElement e : backEnd.list("policies")) {
			if (e.getAsJsonObject().get("policyNo").getAsString().equals(policyNo)) {
				return e.getAsJsonObject().get("curHandleStatus").getAsString();
			}
		}
		return null;
	}

	@Test
	public void policyMenuOpensTheFourQueriesWithTheirDateRanges() {
		MainActivity main = main();
		main.findViewById(R.id.main_my_policy_button).performClick();
		MyPolicyMenuActivity menu = next(main, MyPolicyMenuActivity.class);
		// in3 is the first day of the month three months ahead; both renewal entries span that
		// month to its last day.
		LocalDate in3 = TODAY.plusMonths(3).withDayOfMonth(1);
		String[] entries = { "保单查询", "续保查询", "续保认领", "脱保查询" };
		LocalDate[] ranges = { TODAY, TODAY.withDayOfMonth(TODAY.lengthOfMonth()), in3, in3.plusMonths(1).minusDays(1),
				in3, in3.plusMonths(1).minusDays(1), TODAY.minusMonths(3), TODAY };
		// Each entry sends type "1" to "4" plus its sdate and edate, read two at a time from
		// ranges.
		for (int i = 0; i < 4; i++) {
			click(menu, entries[i]);
			// getNextStartedActivity consumes each intent, so each pass sees only its own entry's
			// intent.
			Intent query = shadowOf(menu).getNextStartedActivity();
			assertEquals(MyPolicyCommonQueryActivity.class.getName(), query.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), query.getStringExtra("type"));
			assertEquals(ranges[2 * i].toString(), query.getStringExtra("sdate"));
			assertEquals(ranges[2 * i + 1].toString(), query.getStringExtra("edate"));
		}
	}

	@Test
	public void policyQueryListsTheAgentsPoliciesPagesLoadsMoreAndRefreshes() {
		// applied from today to the month's end: the two new policies
		assertEquals(Arrays.asList("PEAC202431010011", "PDAA202431010012"), numbers(query("保单查询").policies));
		// With both apply-date fields blank, the query is not limited by date: the first page
		// holds 10 policies and the footer button stays hidden.
		MyPolicyNewListActivity list = query("保单查询", "" + R.id.policy_query_minApplyDate, "", "" + R.id.policy_query_maxApplyDate, "");
		assertEquals("保单查询", text(list, R.id.message));
		assertEquals(10, list.adapter.getCount());
		assertEquals(View.GONE, list.footerButton.getVisibility());
		// the list sized to its rows is taller than its frame: dragged up until 加载更多 is in the
		// frame, and let go there it loads the next page
		View pull = list.pullDownListView, more = find(list.listView, "加载更多");
		assertTrue(list.listView.getHeight() > pull.getHeight());
		// Each drag from near the bottom to near the top scrolls the content up. The loop stops
		// once 加载更多's bottom is within the frame, or after 10 drags.
		for (int drags = 0; drags < 10 && more.getBottom() - pull.getScrollY() > pull.getHeight(); drags++) {
			drag(pull, pull.getHeight() - 10, 10);
		}
		assertTrue(more.getBottom() - pull.getScrollY() <= pull.getHeight());
		// Letting go there loads the next page, taking the list from 10 to 13 policies.
		frames(() -> list.policies.size() == 13);
		// dragged back to the top, then pulled down past the header's height: page 1 again
		for (int drags = 0; drags < 10 && pull.getScrollY() > 0; drags++) {
			drag(pull, 10, pull.getHeight() - 10);
		}
		drag(pull, 10, 400);
		frames(() -> list.policies.size() == 10 && !list.progressDialog.isShowing());
		assertEquals("PDAA202431010001", list.policies.get(0).getPolicyNo());
	}

	@Test
	public void batchClaimSendsEveryCheckedPolicyAndTheListReloads() {
		MyPolicyNewListActivity list = query("续保认领");
		assertEquals(Arrays.asList("PDAA202431010007", "PDAA202431010008", "PDAA202431010010"), numbers(list.policies));
		// 认领 puts the list into selection mode and the footer button then reads 完成.
		click(list, "认领");
		assertEquals("完成", list.footerButton.getText().toString());
		ListView rows = list.listView;
		// Child 1 of the ListView holds the first policy row here; clicking its selection view
		// toggles that row.
		View first = rows.getChildAt(1).findViewById(R.id.mypolicy_item_selection);
		assertEquals(View.VISIBLE, first.getVisibility());
		first.performClick();
		click(list, "完成");
		assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
		// the last checked policy is claimed too, the unchecked one stays
		assertEquals(Arrays.asList("0", "1", "1"), Arrays.asList(status("PDAA202431010007"), status("PDAA202431010008"), status("PDAA202431010010")));
		// After the claim the list reloads from the back end, leaving only the policy still
		// unclaimed.
		frames(() -> list.policies.size() == 1 && !list.progressDialog.isShowing());
		assertEquals("PDAA202431010007", list.policies.get(0).getPolicyNo());
		assertEquals(1, list.adapter.getCount());
		// nothing checked: the back end refuses
		click(list, "认领");
		rows.getChildAt(1).findViewById(R.id.mypolicy_item_selection).performClick();
		click(list, "完成");
		assertEquals("认领失败:没有选中任何保单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void policyDetailShowsThePolicyCallsTextsAndOpensTheOneKeyRenewalQuote() {
		MyPolicyNewListActivity list = query("续保认领");
		// Child 1 and position 1 are passed together; the detail opened is PDAA202431010007's.
		list.listView.performItemClick(list.listView.getChildAt(1), 1, 0);
		MyPolicyAddActivity detail = next(list, MyPolicyAddActivity.class);
		// Detail fields fill after a load, so the test waits for the policy number before reading
		// the rest.
		waitUntil(() -> "PDAA202431010007".equals(text(detail, R.id.myPolicy_policy_no_id)));
		assertEquals("赵敏", text(detail, R.id.myPolicy_appli_name_id));
		assertEquals("大众FV7166", text(detail, R.id.myPolicy_brandName_id));
		assertEquals("家庭自用", text(detail, R.id.myPolicy_use_character_id));
		assertEquals("￥3600.00", text(detail, R.id.myPolicy_sumPremium_id));
		assertEquals("15.5", text(detail, R.id.myPolicy_renewal_points_id));
		assertEquals("身份证", text(detail, R.id.myPolicy_renewalIdentifyType_id));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.myPolicy_autoRenewal_layout_id).getVisibility());
		assertEquals(2, detail.kindList.getAdapter().getCount());
		assertEquals(View.GONE, detail.findViewById(R.id.myPolicy_call_phone_id).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.myPolicy_add_submit_button_id).getVisibility());
		// Tapping a coverage row opens the 保费明细 dialog.
		detail.kindList.performItemClick(detail.kindList.getChildAt(0), 0, 0);
		assertEquals("保费明细", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The call and SMS icons start dial and smsto intents on the applicant's mobile number.
		detail.callMobileIcon.performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13900000007", call.getDataString());
		detail.smsIcon.performClick();
		assertEquals("smsto:13900000007", shadowOf(detail).getNextStartedActivity().getDataString());
		// 一键续保 passes the owner, the policy number and "add" as from to QuoteMenuActivity.
		click(detail, "一键续保");
		Intent quote = shadowOf(detail).getNextStartedActivity();
		assertEquals(QuoteMenuActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals("赵敏", quote.getStringExtra("carOwner"));
		assertEquals("PDAA202431010007", quote.getStringExtra("policyNo"));
		assertEquals("add", quote.getStringExtra("from"));
	}

	@Test
	public void claimOnTheDetailDrawsThePolicyAndAClaimedOneOnlyOffersTheGeneralClaim() {
		MyPolicyNewListActivity list = query("续保认领");
		list.listView.performItemClick(list.listView.getChildAt(1), 1, 0);
		MyPolicyAddActivity detail = next(list, MyPolicyAddActivity.class);
		waitUntil(() -> !"".equals(text(detail, R.id.myPolicy_policy_no_id)));
		detail.findViewById(R.id.myPolicy_add_submit_button_id).performClick();
		// the claim goes off the UI thread: its progress dialog is still up when the click returns
		assertTrue(detail.progressDialog.isShowing());
		// The screen finishes once the claim is done; idling afterwards lets the toast appear.
		waitUntil(detail::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("认领成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", status("PDAA202431010007"));
		assertEquals(1, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());
		// the list reloads on that result
		shadowOf(list).receiveResult(detail.getIntent(), 1, null);
		frames(() -> !list.progressDialog.isShowing());
		assertEquals(Arrays.asList("PDAA202431010008", "PDAA202431010010"), numbers(list.policies));
		// a claimed policy: the general claim, still in development
		list.policies.get(0).setTaskstatus("1");
		// The first remaining policy, marked claimed locally, is handed straight to a new detail
		// screen. That screen hides submit and only shows a toast for the general claim.
		Intent claimed = new Intent(list, MyPolicyAddActivity.class).putExtra("myPolicyVo", list.policies.get(0));
		MyPolicyAddActivity again = Robolectric.buildActivity(MyPolicyAddActivity.class, claimed).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.myPolicy_add_submit_button_id).getVisibility());
		again.findViewById(R.id.policy_common_claim_button_id).performClick();
		assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
		again.findViewById(R.id.myPolicy_add_cancle_button_id).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void customerPolicyListPagesByFiveAndSwitchesToEnterpriseCustomers() {
		// Opened with an explicit component intent rather than from a menu.
		MyPolicyListActivity screen = Robolectric.buildActivity(MyPolicyListActivity.class,
				new Intent().setClassName("com.lanlarel.dd.mobile", MyPolicyListActivity.class.getName())).setup().get();
		waitUntil(() -> screen.adapter != null && screen.adapter.getCount() == 5);
		// totalCount 11 is paged by five: 5, then 10, then 11, and after the last page the footer
		// is removed.
		assertEquals(11, screen.totalCount);
		assertEquals("显示更多", ((TextView) screen.footerView.findViewById(R.id.more_text)).getText().toString());
		screen.footerView.performClick();
		waitUntil(() -> screen.adapter.getCount() == 10);
		screen.footerView.performClick();
		waitUntil(() -> screen.adapter.getCount() == 11);
		assertEquals(0, screen.listView.getFooterViewsCount());
		// Tapping the first row passes its MyPolicyVo to the next screen as myPolicyVo.
		screen.listView.performItemClick(screen.listView.getChildAt(0), 0, 0);
		assertEquals("PDAA202431010001", ((MyPolicyVo) shadowOf(screen).getNextStartedActivity().getSerializableExtra("myPolicyVo")).getPolicyNo());
		((Spinner) screen.findViewById(R.id.customer_type)).setSelection(1, false);
		// The spinner just switched to its second customer type without animation, so this waits
		// for the enterprise list: two policies and a contact-person label.
		waitUntil(() -> screen.policies.size() == 2 && screen.adapter.getCount() == 2);
		assertEquals("联  系  人:", text(screen, R.id.info));
		assertEquals(Arrays.asList("PDAA202431010010", "PEAC202431010013"), numbers(screen.policies));
	}

	@Test
	public void vehicleMenusOneKeyRenewalQueriesTheClaimedRenewalsOfTheNextThreeMonths() {
		MainActivity main = main();
		main.findViewById(R.id.main_vehicle_button).performClick();
		VehMenuActivity vehicles = next(main, VehMenuActivity.class);
		click(vehicles, "一键续保");
		MyPolicyCommonQueryActivity form = next(vehicles, MyPolicyCommonQueryActivity.class);
		// Type 3 with an edate three months from today.
		assertEquals("3", form.getIntent().getStringExtra("type"));
		assertEquals(TODAY.plusMonths(3).toString(), form.getIntent().getStringExtra("edate"));
		assertEquals("一键续保", text(form, R.id.message));
		// Here the form's button reads 报价承保; the list it opens hides the footer button and shows
		// only policies with task status "1".
		click(form, "报价承保");
		MyPolicyNewListActivity list = loaded(next(form, MyPolicyNewListActivity.class));
		assertEquals("一键续保", text(list, R.id.message));
		assertEquals(View.GONE, list.footerButton.getVisibility());
		assertTrue(numbers(list.policies).contains("PDAA202431010003"));
		for (MyPolicyVo p : list.policies) {
			assertEquals("1", p.getTaskstatus());
		}
	}
}
