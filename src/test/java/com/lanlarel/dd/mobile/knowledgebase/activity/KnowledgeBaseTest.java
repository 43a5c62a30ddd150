/*
 * Tests the knowledge-base screens against the local BackEnd. The menu opens the two product
 * lists, and each list loads its rows over HTTP and opens a web page for a row. The lore lists
 * load ten rows at a time with a 显示更多 footer before opening a detail web screen. Started
 * activities are never launched: each test reads the intent a screen asked for and builds the next
 * screen from it. One test swaps the server's handler to fail a page and restores it with
 * KnowledgeCalls.register.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.stub.server.BackEnd;
import com.lanlarel.stub.server.KnowledgeCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class KnowledgeBaseTest extends BackEndTestBase {

	/**
	 * Builds the screen with its intent and takes it through setup to resumed.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Inflates the row fresh from the adapter, and a row is either a bare TextView or a layout
	 * holding R.id.title.
	 */
	private static String rowText(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.title))).getText().toString();
	}

	/** Clicks the row and answers the page the screen asked to open. */
	private static Intent open(Activity screen, ListView list, int row, Class<?> page) {
		// Clicks through the ListView shadow so the item click listener runs without layout or
		// touch events.
		shadowOf(list).performItemClick(row);
		// The started intent is only read, and the caller builds the page from it.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void theMenuRowsOpenTheTwoProductLists() {
		KnowledgeBaseListActivity menu = start(KnowledgeBaseListActivity.class, new Intent());
		menu.findViewById(R.id.dd_car_all_tr).performClick();
		assertEquals(DDKnowledgeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.dd_car_lower_tr).performClick();
		assertEquals(XhKnowledgeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.back_button).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theDdListShowsItsProductsAndARowOpensItsPage() {
		DDKnowledgeActivity dd = start(DDKnowledgeActivity.class, new Intent());
		ListView list = dd.findViewById(R.id.dd_knowledge_list_view);
		// The rows come over HTTP, so the test waits until the adapter is set.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("恒远机动车商业保险", rowText(list, 1));
		Intent page = open(dd, list, 1, XhWebShowActivity.class);
		// The page URL is built on the server's base address.
		assertEquals(BackEnd.base() + "/zsk/DDproduct/product2.html", page.getStringExtra("httpUrl"));
	}

	@Test
	public void theXhListShowsItsProductsAndARowOpensItsPage() {
		XhKnowledgeActivity xh = start(XhKnowledgeActivity.class, new Intent());
		ListView list = xh.findViewById(R.id.listview5678);
		waitUntil(() -> list.getAdapter() != null);
		// The title view must be visible once this list has loaded.
		assertEquals(View.VISIBLE, xh.findViewById(R.id.set_menu_tl_title_ddbc_xhsc).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("新华健康保险", rowText(list, 0));
		Intent page = open(xh, list, 0, XhWebShowActivity.class);
		assertEquals(BackEnd.base() + "/zsk/XHproduct/product1.html", page.getStringExtra("httpUrl"));
	}

	@Test
	public void theWebPageLoadsGoesBackAndCloses() {
		String url = BackEnd.base() + "/zsk/DDproduct/product1.html";
		XhWebShowActivity page = start(XhWebShowActivity.class, new Intent().putExtra("httpUrl", url));
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.xhWebio));
		// The page loads its httpUrl extra as soon as it starts.
		assertEquals(url, web.getLastLoadedUrl());

		// Two history entries give the WebView somewhere to go back to, so the back key calls
		// goBack and the page stays open.
		web.pushEntryToHistory(url);
		web.pushEntryToHistory(BackEnd.base() + "/zsk/DDproduct/product2.html");
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());

		((WebView) page.findViewById(R.id.xhWebio)).loadUrl("about:blank");
		// Runs the page-loaded callbacks, after which the screen's progress dialog must not be
		// showing.
		web.performSuccessfulPageLoadClientCallbacks();
		// Refresh loads the original URL again, not the blank page now shown.
		page.findViewById(R.id.refresh_button).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(url, web.getLastLoadedUrl());
		assertFalse(page.progressDialog.isShowing());
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());
	}

	/**
	 * A lore list started with its "str": the first page of ten with "more", the rest after it, the
	 * last row opens its page, which the add screen loads, reloads and closes.
	 */
	private static void loreList(Class<? extends Activity> screen, String str, int listId, int total, String rowUrl,
			Class<? extends Activity> addScreen, int webId, int reloadId) {
		// str picks which lore kind the server returns.
		Activity lore = start(screen, new Intent().putExtra("str", str));
		ListView list = lore.findViewById(listId);
		// The footer appears once the first page is in, so a footer count of 1 means page one
		// arrived.
		waitUntil(() -> list.getFooterViewsCount() == 1);
		// Ten rows plus the footer make 11 adapter items, so position 10 is the footer.
		assertEquals(11, list.getAdapter().getCount());
		// the list in its scroll view is as high as its rows and shows them all
		assertEquals(11, list.getChildCount());
		View more = list.getAdapter().getView(10, null, list);
		assertEquals("显示更多", ((TextView) more.findViewById(R.id.mobile_data)).getText().toString());
		// Clicking the footer asks for the next page, and once the last page is in the footer is
		// removed.
		more.performClick();
		waitUntil(() -> list.getFooterViewsCount() == 0);
		// total counts rows only, because the footer is gone.
		assertEquals(total, list.getAdapter().getCount());

		// The last row must carry rowUrl as its url extra.
		Intent intent = open(lore, list, total - 1, addScreen);
		assertEquals(rowUrl, intent.getStringExtra("url"));
		Activity add = start(addScreen, intent);
		WebView web = add.findViewById(webId);
		assertEquals(rowUrl, shadowOf(web).getLastLoadedUrl());
		// Blanking the page first shows that the reload button really loads rowUrl again.
		web.loadUrl("about:blank");
		add.findViewById(reloadId).performClick();
		assertEquals(rowUrl, shadowOf(web).getLastLoadedUrl());
		add.findViewById(R.id.back_button).performClick();
		assertTrue(add.isFinishing());
	}

	@Test
	public void theRiskClauseListPagesAndOpensAClause() {
		// Twelve rows make a first page of ten and a second page of two.
		loreList(RiskClauseActivity.class, "xztk", R.id.risk_clause_list, 12, "http://kb.insurer.example/zsk/xztk/clause12.html",
				RiskClauseAddActivity.class, R.id.cs_web_view, R.id.close_button);
	}

	@Test
	public void theClaimsProcessListPagesAndOpensAProcess() {
		// Eleven rows make a first page of ten and one more.
		loreList(ClaimsProcessActivity.class, "lplc", R.id.claims_list, 11, "http://kb.insurer.example/zsk/lplc/claim11.html",
				ClaimsProcessAddActivity.class, R.id.cs_web_view, R.id.close_button);
	}

	@Test
	public void theCustomerServiceListPagesAndOpensAnEntry() {
		loreList(CustomerServiceActivity.class, "khfw", R.id.customer_list, 11, "http://kb-portal.example/zsk/khfw/service11.html",
				CustomerServiceAddActivity.class, R.id.cs_web_view, R.id.close_button);
	}

	@Test
	public void theSalesActivitiesListPagesAndOpensAnActivity() {
		// This detail screen uses a different WebView id and reload button from the first three
		// lists.
		loreList(SellActivitiesActivity.class, "xshd", R.id.listViewNews, 11, "http://kb.insurer.example/zsk/xshd/sale11.html",
				SellActivitiesAddActivity.class, R.id.webioevid, R.id.refresh_button);
	}

	@Test
	public void theUnderwritingListPagesAndOpensARule() {
		loreList(UnderWritingActivity.class, "hbgz", R.id.under_writing_lv_list, 11, "http://kb.insurer.example/zsk/hbgz/rule11.html",
				UnderWritingAddActivity.class, R.id.webioevid, R.id.refresh_button);
	}

	@Test
	public void aListWithNoRowsStaysHiddenWithoutMore() {
		// A kind the server has no rows for.
		SellActivitiesActivity lore = start(SellActivitiesActivity.class, new Intent().putExtra("str", "none"));
		// The adapter is set even for an empty reply, so waiting for it is enough.
		waitUntil(() -> lore.adapter != null);
		assertEquals(0, lore.listView.getCount());
		assertEquals(0, lore.listView.getFooterViewsCount());
		// The scroll view holding the list is hidden when there are no rows.
		assertEquals(View.GONE, lore.contentScroll.getVisibility());
	}

	@Test
	public void aFailedMoreAsksForTheSamePageAgain() {
		RiskClauseActivity lore = start(RiskClauseActivity.class, new Intent().putExtra("str", "xztk"));
		waitUntil(() -> lore.listView.getFooterViewsCount() == 1);
		// Replaces the msg/getLoreLibMsg handler with one that throws, so the next page request
		// fails.
		backEnd.on("msg", "getLoreLibMsg", request -> {
			throw new IllegalStateException("the server is down");
		});
		try {
			lore.footerView.performClick();
			waitUntil(() -> "连接服务器异常，请重新连接!".equals(ShadowToast.getTextOfLatestToast()));
			// The failure leaves pageNumber at 1 and the ten rows in place, so the next click asks
			// for the same page again.
			assertEquals(1, lore.pageNumber);
			assertEquals(10, lore.items.size());
		} finally {
			// Restores the normal handlers even when an assert fails, because backEnd is shared by
			// the whole class.
			KnowledgeCalls.register(backEnd);
		}
		// With the handler back, the same footer loads the two remaining rows.
		lore.footerView.performClick();
		waitUntil(() -> lore.listView.getFooterViewsCount() == 0);
		assertEquals(12, lore.items.size());
	}
}
