/*
 * Tests the customer screens: the menu, the personal and enterprise lists, the detail page, the
 * add form and the visit list with its add and edit screen. Each test starts logged in and builds
 * screens from intents aimed at the app's package. Buttons without ids are found by their visible
 * text. Results are checked both on the screens' fields and in the rows backEnd stores, read back
 * with last().
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerAdapter;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerVisitAdapter;
import com.lanlarel.stub.server.BackEnd;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerJobsTest extends BackEndTestBase {

	/**
	 * Expected dates are built from this instant, taken once when the class loads.
	 */
	private static final Calendar NOW = Calendar.getInstance();

	@Before
	public void logIn() {
		loggedIn();
	}

	/**
	 * Extras are given as name and value pairs: ("type", "1010") puts type=1010. An odd count
	 * makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(type, intent);
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClassName changes the given intent in place to target the class in the app's package.
		// That way an intent taken from a started-activity record still reaches the right screen.
		return Robolectric.buildActivity(type, intent.setClassName("com.lanlarel.dd.mobile", type.getName())).setup().get();
	}

	/** Clicks the shown view whose text is this (the buttons the layouts give no id). */
	private static void click(View view, String text) {
		// The text doubles as the assertion message, so a missing button names itself.
		View found = find(view, text);
		assertNotNull(text, found);
		found.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		// Searches depth-first in child order and returns the first shown TextView whose trimmed
		// text matches. Buttons count too, since they are TextViews. Returns null if none matches.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void select(Activity activity, int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JsonObject last(String list) {
		// The newest row of one of backEnd's lists. An empty list makes get(-1) throw.
		JsonArray rows = backEnd.list(list);
		return rows.get(rows.size() - 1).getAsJsonObject();
	}

	@Test
	public void menuOpensThePersonalAndEnterpriseListsAndGoesHome() {
		CustomerMenuActivity menu = start(CustomerMenuActivity.class);
		menu.findViewById(R.id.customer_menu_personal_bt).performClick();
		Intent list = shadowOf(menu).getNextStartedActivity();
		assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
		// The personal button passes type "1010" and the enterprise one "1020". "首页" finishes the
		// menu.
		assertEquals("1010", list.getStringExtra("type"));
		click(menu.getWindow().getDecorView(), "企业客户");
		assertEquals("1020", shadowOf(menu).getNextStartedActivity().getStringExtra("type"));
		click(menu.getWindow().getDecorView(), "首页");
		assertTrue(menu.isFinishing());
	}

	@Test
	public void listPagesTheAgentsCustomersSearchesAndOpensTheDetail() {
		CustomerListActivity list = start(CustomerListActivity.class, "type", "1010");
		waitUntil(() -> list.customerAdapter != null);
		// The first page holds 10 rows, while loadedCount above 10 means more exist.
		assertEquals(10, list.customers.size());
		assertTrue(list.loadedCount > 10);
		CustomerAdapter firstPage = list.customerAdapter;
		// The footer loads the rest and installs a new adapter; the wait compares adapters by
		// identity. Once every row is loaded, the footer is removed.
		list.footerView.performClick();
		waitUntil(() -> list.customerAdapter != firstPage);
		assertEquals(list.loadedCount, list.customers.size());
		assertEquals(0, list.listView.getFooterViewsCount());
		// Only the logged-in agent's customers are listed.
		for (int i = 0; i < list.customers.size(); i++) {
			assertFalse("another agent's customer", "钱进".equals(list.customers.get(i).getCustName()));
		}
		type(list, R.id.customerlist_mobile_editor, "13900000005");
		click(list.getWindow().getDecorView(), "查询");
		// Both conditions are waited for: the list is filled before the adapter is set.
		waitUntil(() -> list.customers.size() == 1 && list.listView.getAdapter() != null);
		assertEquals("陈静", list.customers.get(0).getCustName());
		shadowOf(list.listView).performItemClick(0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
		// The detail URL is built from the row's customer number and type, the company code and
		// mobileType=android.
		assertEquals(BackEnd.base() + "/CustomerAction.do?mhd=toCustomerInfo&custNo=C0005&custType=1010&comCode=31000000"
				+ "&mobileType=android", detail.getStringExtra("httpUrl"));
	}

	@Test
	public void switchingTheTypeNarrowsTheFormAndListsEnterprises() {
		CustomerListActivity list = start(CustomerListActivity.class, "type", "1010");
		waitUntil(() -> list.customerAdapter != null);
		// Position 1 switches the form to enterprises. The personal-only fields are hidden and the
		// empty-result label changes.
		select(list, R.id.customerlist_custtype_spinner, 1);
		assertEquals(View.GONE, list.personalOnlyLayout.getVisibility());
		assertEquals("客户名称:", list.emptyTipView.getText().toString());
		type(list, R.id.customerlist_customername_editor, "远航");
		click(list.getWindow().getDecorView(), "查询");
		waitUntil(() -> list.entCustomerAdapter != null);
		assertEquals(1, list.entCustomers.size());
		assertEquals("马军", list.entCustomers.get(0).getContactor());
	}

	@Test
	public void detailPageShowsTheCustomerAndItsBridgeOpensTheContactInsert() throws Exception {
		String url = BackEnd.base() + "/CustomerAction.do?mhd=toCustomerInfo&custNo=C0002&custType=1010&comCode=31000000"
				+ "&mobileType=android";
		WebViewActivity web = start(WebViewActivity.class, "httpUrl", url, "custType", "1010", "custNo", "C0002");
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
		// Robolectric's WebView runs no script, so the same page is fetched over HTTP to find the
		// contact.insert call it makes. The registered "contact" bridge is then called with those
		// arguments, as the page would call it.
		String page;
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Matches three single-quoted arguments, each non-greedy, so a quote ends each argument.
		Matcher call = Pattern.compile("contact\\.insert\\('(.*?)','(.*?)','(.*?)'\\)").matcher(page);
		assertTrue(page, call.find());
		((WebContactBridge) shadowOf(web.webView).getJavascriptInterface("contact")).insert(call.group(1), call.group(2),
				call.group(3));
		// The bridge starts an ACTION_INSERT carrying the name and phone from the first two
		// arguments.
		Intent insert = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("李娜", insert.getStringExtra("name"));
		assertEquals("13900000002", insert.getStringExtra("phone"));
	}

	/** The contacts a pick answers: one person with a short and a mobile number. */
	public static final class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Routes by URI path: phone and email queries get fixed rows, and every other query
			// gets the one person, with id 7 and the has-phone flag set. The two numbers let the
			// test check that the mobile one is chosen over the short one.
			String path = uri.getPath();
			if (path.contains("phones")) {
				MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				phones.addRow(new Object[] { "5551234" });
				phones.addRow(new Object[] { "13911112222" });
				return phones;
			}
			if (path.contains("emails")) {
				MatrixCursor emails = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Email.DATA });
				emails.addRow(new Object[] { "lisi@example.com" });
				return emails;
			}
			MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			people.addRow(new Object[] { "7", "李四", "1" });
			return people;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void addingAPersonalCustomerFromAContactShowsInTheNextList() {
		// Registered under ContactsContract.AUTHORITY, so the app's contact queries are answered
		// by Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		CustomerAddActivity add = start(CustomerAddActivity.class);
		add.findViewById(R.id.profilecallLog_button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The result data is the contact URI ending in id 7, the id the provider's person row
		// carries.
		shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("李四", ((TextView) add.findViewById(R.id.createCustomerName)).getText().toString());
		assertEquals("13911112222", ((TextView) add.findViewById(R.id.createCustomerMobile)).getText().toString());
		type(add, R.id.createCustomerIdNo, "310101199001010011");
		type(add, R.id.createCustomerRemark, "通讯录");
		add.findViewById(R.id.submit).performClick();
		waitUntil(add::isFinishing);
		assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = last("customers");
		// The email reached the stored row from the provider's email query, not from the form.
		assertEquals("lisi@example.com", stored.get("email").getAsString());
		CustomerListActivity list = start(CustomerListActivity.class, "type", "1010");
		waitUntil(() -> list.customerAdapter != null);
		// The new customer comes first in the next list.
		assertEquals(stored.get("custNo").getAsString(), list.customers.get(0).getCustNo());
		assertEquals("李四", list.customers.get(0).getCustName());
	}

	@Test
	public void enterpriseFormRefusesAMissingPhoneThenStoresTheEnterprise() {
		CustomerAddActivity add = start(CustomerAddActivity.class);
		select(add, R.id.createCustomerCustTypeSpinner, 1);
		assertEquals(View.VISIBLE, add.entLayout.getVisibility());
		assertEquals(View.GONE, add.personLayout.getVisibility());
		type(add, R.id.createCustomerEntName, "浦江建设有限公司");
		type(add, R.id.createCustomerEntContactor, "高峰");
		type(add, R.id.createCustomerEntAccountName, "浦江建设");
		type(add, R.id.createCustomerEntAccountNo, "6222000011112222");
		// The count taken here shows the refused submit stored nothing.
		int before = backEnd.list("customers").size();
		add.findViewById(R.id.submit).performClick();
		assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
		assertEquals(before, backEnd.list("customers").size());
		type(add, R.id.createCustomerEntTelephone, "021-60000003");
		add.findViewById(R.id.submit).performClick();
		waitUntil(add::isFinishing);
		CustomerListActivity list = start(CustomerListActivity.class, "type", "1020");
		waitUntil(() -> list.entCustomerAdapter != null);
		assertEquals("浦江建设有限公司", list.entCustomers.get(0).getCustName());
		assertEquals("021-60000003", list.entCustomers.get(0).getTelPhone());
	}

	@Test
	public void datesStartTodayAndComeBackFromTheCalendarDialog() {
		CustomerAddActivity add = start(CustomerAddActivity.class);
		// The month is zero-based, hence the +1, and is not padded, while the day is padded to two
		// digits: month 3, day 5 gives "-3-05".
		String today = NOW.get(Calendar.YEAR) + "-" + (NOW.get(Calendar.MONTH) + 1) + "-"
				+ String.format("%02d", NOW.get(Calendar.DAY_OF_MONTH));
		assertEquals(today, add.birthDateView.getText().toString());
		assertEquals(today, add.registDateView.getText().toString());
		// Text set by hand is what the calendar dialog opens on; "完成" writes it back with the
		// month padded too.
		add.licenseExpiryView.setText("2030-7-09");
		add.licenseExpiryView.performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
		assertEquals("2030-07-09", add.licenseExpiryView.getText().toString());
	}

	@Test
	public void visitListPagesByFiveAndARowOpensTheVisit() {
		CustomerVisitListActivity list = start(CustomerVisitListActivity.class, "custType", "1010", "custNo", "C0001");
		waitUntil(() -> list.visitAdapter != null);
		// Visits come five to a page; the footer loads the sixth.
		assertEquals(5, list.visits.size());
		View row = list.visitAdapter.getView(0, null, list.listView);
		assertEquals("其他", ((TextView) row.findViewById(R.id.customer_visit_item_address)).getText().toString());
		CustomerVisitAdapter firstPage = list.visitAdapter;
		list.footerView.performClick();
		waitUntil(() -> list.visitAdapter != firstPage);
		assertEquals(6, list.visits.size());
		shadowOf(list.listView).performItemClick(0);
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		// Rows open the visit for a result with request code 20. After paging, row 0 is visit
		// V0006.
		assertEquals(20, open.requestCode);
		assertEquals("V0006", open.intent.getStringExtra("visitId"));
	}

	@Test
	public void aNewVisitShowsInTheListAndAnEditReplacesIt() {
		CustomerVisitListActivity list = start(CustomerVisitListActivity.class, "custType", "1010", "custNo", "C0003");
		waitUntil(() -> list.visitAdapter != null);
		int before = list.visits.size();
		// The page's right button opens a new visit for a result, and the add screen is built from
		// that very intent.
		list.findViewById(R.id.page_right_bt).performClick();
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		CustomerVisityAddActivity add = start(CustomerVisityAddActivity.class, open.intent);
		assertEquals(NOW.get(Calendar.YEAR) + "年" + (NOW.get(Calendar.MONTH) + 1) + "月"
				+ String.format("%02d", NOW.get(Calendar.DAY_OF_MONTH)) + "日", add.visitDatePicker.getText().toString());
		type(add, R.id.visit_customer_content, "介绍意外险");
		add.findViewById(R.id.submit).performClick();
		waitUntil(add::isFinishing);
		// Robolectric does not pass results between activities built separately, so the result
		// code is checked on the add screen and handed to the list with receiveResult.
		assertEquals(20, shadowOf(add).getResultCode());
		shadowOf(list).receiveResult(open.intent, 20, null);
		// The list reloads on that result and the new visit comes first; the adapter count is
		// waited for as well.
		waitUntil(() -> list.visits.size() == before + 1 && list.visitAdapter.getCount() == before + 1);
		ResultCustomeVisitsVO visit = list.visits.get(0);
		assertEquals("介绍意外险", visit.getVisitContent());

		shadowOf(list.listView).performItemClick(0);
		CustomerVisityAddActivity edit = start(CustomerVisityAddActivity.class,
				shadowOf(list).getNextStartedActivityForResult().intent);
		// An existing visit opens read-only: submit stays hidden until the page's right button
		// allows editing.
		assertEquals(View.GONE, edit.findViewById(R.id.submit).getVisibility());
		edit.findViewById(R.id.page_right_bt).performClick();
		type(edit, R.id.visit_customer_content, "介绍意外险和健康险");
		edit.findViewById(R.id.submit).performClick();
		waitUntil(edit::isFinishing);
		assertEquals("修改拜访记录成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = last("visits");
		// Editing updates the same visit id instead of storing a new one.
		assertEquals(visit.getVisitId(), stored.get("visitId").getAsString());
		assertEquals("介绍意外险和健康险", stored.get("visitContent").getAsString());
	}
}
