/*
 * Tests today's reminder screens, borrowing main, next, click, find, text and TODAY from
 * PolicyJobsTest. The grid tests go through the main menu and wait for the grid to appear. The
 * search and web tests build their screens straight from an intent with string extras. The tests
 * check the grid cells and the intents they start, the check-car code, paging in the renewal
 * search, and how each web page handles links.
 */
package com.lanlarel.dd.mobile.remind.activity;

import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.TODAY;
import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.click;
import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.find;
import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.main;
import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.next;
import static com.lanlarel.dd.mobile.mypolicy.activity.PolicyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyCommonQueryActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyNewListActivity;
import com.lanlarel.dd.mobile.salary.activity.PremiumQueryActivity;
import com.lanlarel.stub.server.BackEnd;

import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Today's reminders on the back-end stand-in: the grid, the check-car code, the remind search and web pages. */
public class RemindJobsTest extends BackEndTestBase {

	@Before
	public void logIn() {
		// Every test needs a logged-in agent before any screen is built.
		loggedIn();
	}

	/** Main menu → 今日提醒, its grid once getAllRemind has answered. */
	private static RemindActivity reminders() {
		MainActivity main = main();
		main.findViewById(R.id.main_remind_button).performClick();
		RemindActivity remind = next(main, RemindActivity.class);
		// The grid stays hidden until getAllRemind answers, so visibility marks its data as
		// loaded.
		waitUntil(() -> remind.gridView.getVisibility() == View.VISIBLE);
		return remind;
	}

	private static String cell(RemindActivity remind, int i) {
		// getChildAt counts only laid-out children, so an index past them gives null and this
		// throws.
		return ((TextView) remind.gridView.getChildAt(i).findViewById(R.id.gridview_item_title)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> screen, String... extras) {
		// The package is named explicitly so the intent resolves without a starting context.
		Intent intent = new Intent().setClassName("com.lanlarel.dd.mobile", screen.getName());
		// Extras alternate key and value. For example, ("type", "2", "title", "t") gives two
		// extras. An odd count throws on the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void reminderCellsOpenThePolicyQueryOfTheirWindowAndTheDailyNoticeIsCleared() {
		NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// A notice posted under the remind layout's id must be cancelled once the grid opens.
		notices.notify(R.layout.remindactivity, new Notification());
		RemindActivity remind = reminders();
		assertNull(shadowOf(notices).getNotification(R.layout.remindactivity));
		assertEquals(5, remind.gridView.getCount());
		assertEquals("过去7天已脱保", cell(remind, 0));
		assertEquals("未来7天将到期", cell(remind, 2));
		// The cell's view is passed with position and id both 2; that cell holds the
		// next-seven-days window.
		remind.gridView.performItemClick(remind.gridView.getChildAt(2), 2, 2);
		MyPolicyCommonQueryActivity form = next(remind, MyPolicyCommonQueryActivity.class);
		assertEquals("2", form.getIntent().getStringExtra("type"));
		// The window runs from tomorrow to seven days on, both relative to TODAY.
		assertEquals(TODAY.plusDays(1).toString(), form.getIntent().getStringExtra("sdate"));
		assertEquals(TODAY.plusDays(7).toString(), form.getIntent().getStringExtra("edate"));
		assertEquals("未来7天将到期", text(form, R.id.message));
		click(form, "查询");
		MyPolicyNewListActivity list = next(form, MyPolicyNewListActivity.class);
		// Waiting for one policy means the list has loaded, so the second can be checked without
		// waiting.
		waitUntil(() -> find(list.getWindow().getDecorView(), "PEAC202431010005") != null);
		assertNotNull(find(list.getWindow().getDecorView(), "PDAA202431010004"));
		assertEquals("未来7天将到期", text(list, R.id.message));
		click(remind, "保费查询");
		assertEquals(PremiumQueryActivity.class.getName(), shadowOf(remind).getNextStartedActivity().getComponent().getClassName());
		click(remind, "关闭");
		assertTrue(remind.isFinishing());
		// The premium start was already consumed above, so null here means closing started
		// nothing.
		assertNull(shadowOf(remind).getNextStartedActivity());
	}

	@Test
	public void company4401HasTheCheckCarCodeCell() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("company", "44010000").commit();
		RemindActivity remind = reminders();
		// Company 44010000 gets a sixth cell after the five shared ones.
		assertEquals(6, remind.gridView.getCount());
		assertEquals("验车码查询", cell(remind, 5));
		remind.gridView.performItemClick(remind.gridView.getChildAt(5), 5, 5);
		RemindCarcodeActivity carCode = next(remind, RemindCarcodeActivity.class);
		// The code is shown once six digits have arrived; until then the text matches nothing.
		waitUntil(() -> carCode.highlightView.getText().toString().matches("\\d{6}"));
		assertEquals("今日（" + TODAY.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + "）的验车码为：", carCode.resultView.getText().toString());
		assertEquals("验车码查询", text(carCode, R.id.actionbar_title));
	}

	@Test
	public void remindSearchListsTheAgentsRenewalsAndADateFieldOpensOnlyTheCalendar() {
		RemindQueryActivity search = open(RemindQueryActivity.class, "type", "2", "title", "未来7天将到期",
				"sdate", TODAY.plusDays(1).toString(), "edate", TODAY.plusDays(7).toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.renewal_period_layout).getVisibility());
		search.findViewById(R.id.minApplyDateView).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The date field opens only a dialog and starts no other screen.
		assertNull(shadowOf(search).getNextStartedActivity());
		ShadowDialog.getLatestDialog().dismiss();
		click(search, "查询");
		RemindListActivity list = next(search, RemindListActivity.class);
		// The search hands the list its condition as a JSON string naming the method.
		assertTrue(list.getIntent().getStringExtra("condition").contains("\"method\":\"renewalSearch\""));
		// the form sends no end-date window: every renewal of the agent from today on, a page of 10
		waitUntil(() -> !list.loadingDialog.isShowing() && list.adapter.getCount() == 10);
		// The total counts all 11 renewals, while the adapter holds only the first page of 10.
		assertEquals(11, list.total);
		assertEquals("PDAA202431010003", list.items.get(0).getPolicyNo());
		assertNotNull(find(list.getWindow().getDecorView(), "未认领"));
	}

	@Test
	public void remindWebPageOpensItsLinksInTheDetailPage() {
		String page = BackEnd.base() + "/remind/renewals.html";
		String link = BackEnd.base() + "/remind/renewal.html?policyNo=PDAA202431010004";
		RemindWebViewActivity web = open(RemindWebViewActivity.class, "url", page, "title", "续保提醒");
		WebView view = web.findViewById(R.id.reportWebView);
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		assertEquals("续保提醒", text(web, R.id.label));
		// The list page's client takes the link over (returns true) and opens the detail page
		// instead of loading it in place.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
		RemindWebViewDetialActivity detail = next(web, RemindWebViewDetialActivity.class);
		assertEquals("续保提醒详情", text(detail, R.id.label));
		WebView detailView = detail.findViewById(R.id.reportWebView);
		assertEquals(link, shadowOf(detailView).getLastLoadedUrl());
		// The detail's client returns false yet loads the url into its own view itself, as the
		// last loaded url shows.
		assertFalse(shadowOf(detailView).getWebViewClient().shouldOverrideUrlLoading(detailView, page));
		assertEquals(page, shadowOf(detailView).getLastLoadedUrl());
		click(detail, "返回");
		assertTrue(detail.isFinishing());
	}
}
