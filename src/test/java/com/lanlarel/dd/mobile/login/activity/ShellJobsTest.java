/*
 * Drives the main menu's side screens through Robolectric against the back end that
 * BackEndTestBase provides. Each test either builds MainActivity after loggedIn() and follows the
 * intents its buttons start, or builds a screen on its own to reach an edge case. A screen is
 * reached by taking the next started intent from the previous activity's shadow, checking its
 * target class and building that class from the same intent, so the extras arrive as they would in
 * the app. Dialog buttons are clicked and the main looper idled, so the work they post runs before
 * the assertions.
 */
package com.lanlarel.dd.mobile.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SelectOption;
import com.lanlarel.dd.mobile.jsonvo.MenuDataVO;
import com.lanlarel.dd.mobile.jsonvo.MenuSecondDataVO;
import com.lanlarel.dd.mobile.net.ApiRequest;
import com.lanlarel.dd.mobile.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu's side screens on the back-end stand-in: O2O page, million-medical sale, second-level menu. */
public class ShellJobsTest extends BackEndTestBase {

	/** The main menu of the logged-in agent once its cost configuration is stored. */
	private static MainActivity main() {
		// Runs before the activity is built, so whatever it stores is already in place when
		// setup() takes the activity through onCreate to onResume.
		loggedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Returns only once the "cost" key is in the "cost" preferences. Without it the O2O page
		// has no address to load, as o2oPageWithoutAStoredConfigLoadsNothing shows.
		waitUntil(() -> main.getSharedPreferences("cost", Context.MODE_PRIVATE).contains("cost"));
		return main;
	}

	/** Clicks the view and brings up the screen it opens, which must be of the class. */
	private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
		// The click only queues an intent on the activity's shadow; next() turns that intent into
		// a running screen.
		from.findViewById(view).performClick();
		return next(from, screen);
	}

	/**
	 * Waits for an intent, because the screen may start the next one only after an answer comes
	 * back. peekNextStartedActivity leaves the intent queued; getNextStartedActivity then consumes
	 * it, so a later call sees the following one. Building the screen from that same intent lets
	 * its getIntent() read the extras the caller put in.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Null when the WebView has loaded nothing, which the tests without stored data assert on.
	 */
	private static String loaded(Activity screen, int webView) {
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
	}

	/**
	 * Matches on SelectOption.getValue, not on the shown text. If no item matches, the selection
	 * stays as it was; if several match, the last one wins. Passing false selects without
	 * animation.
	 */
	private static void choose(Spinner spinner, String value) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((SelectOption) spinner.getItemAtPosition(i)).getValue().equals(value)) {
				spinner.setSelection(i, false);
			}
		}
	}

	/**
	 * Compares by each item's toString, so the lists asserted below are the labels the spinner's
	 * items print, placeholder rows included.
	 */
	private static List<String> items(Activity screen, int spinner) {
		Spinner s = screen.findViewById(spinner);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < s.getCount(); i++) {
			items.add(s.getItemAtPosition(i).toString());
		}
		return items;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling lets the work the button posts, such as dismissing the dialog or finishing the
		// activity, run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void o2oPageOpensTheStoredAddressWithItsToolbarAndAsksBeforeClosing() {
		O2oQuoteActivity o2o = open(main(), R.id.main_o2o_quote_button, O2oQuoteActivity.class);
		String url = loaded(o2o, R.id.webview_webView);
		// The address comes from the stored cost configuration and ends with the logged-in agent's
		// staff code.
		assertTrue(url, url.endsWith("/o2o?staffCode=A1001"));
		WebView web = o2o.findViewById(R.id.webview_webView);
		// Robolectric's WebView never finishes a page by itself, so the client's onPageFinished is
		// called by hand; that is what closes the progress dialog checked next.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(o2o.progressDialog.isShowing());
		// The menu button shows the toolbar. The toolbar's back button hides it again and brings
		// the menu button back.
		o2o.findViewById(R.id.webview_menu_button).performClick();
		assertEquals(View.VISIBLE, o2o.findViewById(R.id.webview_toolbar_layout).getVisibility());
		o2o.findViewById(R.id.webview_btn_back).performClick();
		assertEquals(View.GONE, o2o.findViewById(R.id.webview_toolbar_layout).getVisibility());
		assertEquals(View.VISIBLE, o2o.findViewById(R.id.webview_menu_button).getVisibility());
		o2o.findViewById(R.id.webview_btn_close).performClick();
		// Answering negative to the close confirmation leaves the page open. The back key then
		// asks the same question, and positive finishes the activity.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(o2o.isFinishing());
		o2o.onBackPressed();
		assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(o2o.isFinishing());
	}

	@Test
	public void o2oPageWithoutAStoredConfigLoadsNothing() {
		// Built without loggedIn() or the main menu, so no cost configuration is stored. The page
		// loads nothing, shows the network-error toast and leaves no progress dialog showing.
		O2oQuoteActivity o2o = Robolectric.buildActivity(O2oQuoteActivity.class).setup().get();
		assertNull(loaded(o2o, R.id.webview_webView));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertFalse(o2o.progressDialog.isShowing());
	}

	@Test
	public void millionMedicalSaleQueriesTheAgentAndOpensThePageForItsAgreement() {
		MentalHeathInsuranceActivity products = open(main(), R.id.main_metal_health_button, MentalHeathInsuranceActivity.class);
		assertEquals("产品列表", ((TextView) products.findViewById(R.id.menu_second_title_text)).getText().toString());
		// The product list's bottom layout is what opens the sale form.
		MillionMedicalActivity sale = open(products, R.id.mental_heath_bottom_layout, MillionMedicalActivity.class);
		// Business origin "2" is the case that needs an agent code; the next test shows confirm
		// refusing it until a code is typed.
		choose(sale.findViewById(R.id.million_medical_Spinner_businessOrigin), "2");
		((EditText) sale.findViewById(R.id.million_medicalmedical_EditText_agentCode)).setText("DL3101001");
		sale.findViewById(R.id.million_medicalmedical_Button_confirm).performClick();
		// The agent query answers asynchronously, so the test waits for its success toast. By then
		// the handler spinner holds a placeholder plus the agent's handlers, and the protocol
		// spinner holds the agent's one agreement.
		waitUntil(() -> "查询成功请选择[业务风险分类]和[代理协议]".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of("请选择", "李四", "王五"), items(sale, R.id.million_medical_Spinner_handler2Name));
		assertEquals(List.of("专业代理协议"), items(sale, R.id.million_medical_Spinner_protocolNumber));
		choose(sale.findViewById(R.id.million_medical_Spinner_handler2Name), "S3101001");
		sale.findViewById(R.id.million_medicalmedical_Button_submit).performClick();
		MillionWebViewActivity page = next(sale, MillionWebViewActivity.class);
		String url = loaded(page, R.id.webview_webView);
		// The query parameters come in a fixed order: staff code, agent code, protocol number,
		// handler code. The protocol number is the agreement's number from the answer, not the
		// label the spinner shows.
		assertTrue(url, url.endsWith("/elife?staffCode=A1001&agentCode=DL3101001&agentProtocolNo=XY31010002&handler2Code=S3101001"));
	}

	@Test
	public void millionMedicalSaleRefusesMissingInputAndAnUnknownAgentButSellsWithoutAnAgent() {
		loggedIn();
		MillionMedicalActivity sale = Robolectric.buildActivity(MillionMedicalActivity.class).setup().get();
		EditText agentCode = sale.findViewById(R.id.million_medicalmedical_EditText_agentCode);
		// Confirm checks business origin first and agent code second. Each refusal is a toast, and
		// no query is sent.
		sale.findViewById(R.id.million_medicalmedical_Button_confirm).performClick();
		assertEquals("请选择业务来源！", ShadowToast.getTextOfLatestToast());
		choose(sale.findViewById(R.id.million_medical_Spinner_businessOrigin), "2");
		sale.findViewById(R.id.million_medicalmedical_Button_confirm).performClick();
		assertEquals("请录入代理人代码！", ShadowToast.getTextOfLatestToast());
		agentCode.setText("DL9999999");
		sale.findViewById(R.id.million_medicalmedical_Button_confirm).performClick();
		// An unknown code still runs the query, so the test waits for its progress dialog to
		// close. Afterwards the protocol spinner keeps only its prompt item.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of("请查询代理人信息"), items(sale, R.id.million_medical_Spinner_protocolNumber));
		sale.findViewById(R.id.million_medicalmedical_Button_submit).performClick();
		assertEquals("请录入必填信息", ShadowToast.getTextOfLatestToast());
		// No screen is started while the agent details are missing.
		assertNull(shadowOf(sale).getNextStartedActivity());
		// Choosing "no" hides the agent section. Submit then needs none of it, and the "url" extra
		// carries only the staff code.
		sale.findViewById(R.id.million_medical_RadioButton_no).performClick();
		assertEquals(View.GONE, sale.findViewById(R.id.million_medical_LinearLayout_yesOrNo).getVisibility());
		sale.findViewById(R.id.million_medicalmedical_Button_submit).performClick();
		String url = next(sale, MillionWebViewActivity.class).getIntent().getStringExtra("url");
		assertTrue(url, url.endsWith("/elife?staffCode=A1001"));
	}

	/** The server menu as the app asks for it (ApiRequest's request, HttpUtil's post) and parses it. */
	private static MenuDataVO serverMenu() {
		// Sends the request the app sends for the "ui"/"menu" call, with 40 as the last argument
		// of postForText, to the configured URL plus "/mobile". It takes the first top-level menu,
		// so the tests compare against whatever the back end really answers.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sysCde", "1001");
		params.put("phoneCode", "1");
		String url = RuntimeEnvironment.getApplication().getString(R.string.url) + "/mobile";
		return ApiRequest.parseMenus(HttpUtil.postForText(url, ApiRequest.buildRequest("ui", "menu", params), 40)).getMenuDataVO().get(0);
	}

	private static MenuSecondActivity menuSecond(MenuDataVO menu) {
		// The menu travels as the "menuDataVO" extra, as when the app opens this screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuSecondActivity.class).putExtra("menuDataVO", menu);
		return Robolectric.buildActivity(MenuSecondActivity.class, intent).setup().get();
	}

	@Test
	public void secondLevelMenuShowsTheServerMenusTabsAndLoadsTheChosenOne() {
		MenuDataVO menu = serverMenu();
		MenuSecondActivity second = menuSecond(menu);
		List<MenuSecondDataVO> tabs = menu.getMenuSecondDataVOs();
		assertEquals("展业工具", ((TextView) second.findViewById(R.id.menu_second_title_text)).getText().toString());
		assertEquals(View.VISIBLE, second.findViewById(R.id.menu_second_btn_refresh).getVisibility());
		// The first tab's Android URL is loaded as soon as the screen starts.
		assertEquals(tabs.get(0).getUrlAndroid(), loaded(second, R.id.menu_second_webview));
		assertEquals(View.GONE, second.findViewById(R.id.menu_sec_tab_4_text).getVisibility());
		// Tabs are given their index as view id, so id 1 is the second tab.
		TextView tab2 = second.findViewById(1);
		assertEquals("案例", tab2.getText().toString());
		tab2.performClick();
		assertEquals(tabs.get(1).getUrlAndroid(), loaded(second, R.id.menu_second_webview));
		second.findViewById(R.id.menu_second_btn_back).performClick();
		assertTrue(second.isFinishing());
	}

	@Test
	public void secondLevelMenuShowsAtMostFourTabsAndClosesWithoutAny() {
		MenuDataVO menu = serverMenu();
		List<MenuSecondDataVO> tabs = menu.getMenuSecondDataVOs();
		// Appending a copy of the list doubles the tabs, so there are always more than four. The
		// tab with id 3 still shows the fourth name, and the screen stays open.
		tabs.addAll(new ArrayList<MenuSecondDataVO>(tabs));
		MenuSecondActivity second = menuSecond(menu);
		assertEquals(tabs.get(3).getName(), ((TextView) second.findViewById(3)).getText().toString());
		assertFalse(second.isFinishing());
		// With an empty tab list the screen shows a toast and finishes without loading any page.
		menu.setMenuSecondDataVOs(new ArrayList<MenuSecondDataVO>());
		second = menuSecond(menu);
		assertEquals("没有二级菜单", ShadowToast.getTextOfLatestToast());
		assertTrue(second.isFinishing());
		assertNull(loaded(second, R.id.menu_second_webview));
	}
}
