/*
 * Walks the app's start from the launcher intent. LoadingActivity, the splash, asks the welcome
 * and the version check and then opens LoginActivity or MainActivity. Login stores the user in the
 * "user" preferences, and the main menu greets the agent, stores the cost configuration and routes
 * each button to its screen. Tests move from screen to screen by the started intent, as the phone
 * would. One test changes records in backEnd's lists for a single run and puts them back in a
 * finally block, so later tests see the usual answers.
 */
package com.lanlarel.dd.mobile.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.lanlarel.dd.mobile.knowledgebase.activity.KnowledgeBaseListActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyMenuActivity;
import com.lanlarel.dd.mobile.net.Constants;
import com.lanlarel.dd.mobile.net.FileManager;
import com.lanlarel.dd.mobile.net.FileSaver;
import com.lanlarel.dd.mobile.premium.activity.VehMenuActivity;
import com.lanlarel.dd.mobile.remind.activity.RemindActivity;
import com.lanlarel.dd.mobile.salary.activity.SalaryMenuActivity;
import com.lanlarel.dd.mobile.set.activity.SystemSetMenuActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start of the app from the launcher on the back-end stand-in: init, splash, login, main menu. */
public class StartJobsTest extends BackEndTestBase {

	/** The manifest's launcher, launched as the phone does. */
	private static LoadingActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The intent is the package's launcher intent, so the splash gets the action and
		// categories the home screen would send.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
	}

	/** Waits until the screen opens the next one, which must be of the class, and brings it up. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Waits because the splash and login start their next screen only after the back end
		// answers. getNextStartedActivity consumes the intent it returns, so the next call sees a
		// later one.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static LoginActivity login() {
		// Every login test therefore also passes through the welcome and version check.
		return next(launch(), LoginActivity.class);
	}

	private static void submit(LoginActivity login, String userCode, String password) {
		((EditText) login.findViewById(R.id.login_usercode_input)).setText(userCode);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_button_submit).performClick();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void appInitRunsTheManifestsApplication() {
		LoadingActivity splash = launch();
		assertTrue(splash.getApplication() instanceof EstarDdApplication);
		assertSame(splash.getApplication(), EstarDdApplication.getInstance());
		assertNotNull(EstarDdApplication.getInstance().getWxApi());
	}

	@Test
	public void splashAsksTheWelcomeChecksTheVersionAndOpensLogin() {
		LoadingActivity splash = launch();
		LoginActivity login = next(splash, LoginActivity.class);
		// The "elements" extra comes from the welcome answer and is handed on to login. The splash
		// finishes once login has started.
		assertEquals("1,2,5,6,7", login.getIntent().getStringExtra("elements"));
		assertTrue(splash.isFinishing());
		// the version check answered this version: no update dialog, no network-failure toast
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void aNewerVersionHoldsTheSplashUntilSkipOpensTheMainMenuTheWelcomeNames() {
		JsonObject welcome = backEnd.list("welcome").get(0).getAsJsonObject();
		JsonObject version = backEnd.list("appVersions").get(0).getAsJsonObject();
		// With "next" set to "2" the welcome names the main menu, and version "2" is newer than
		// the app, so the update dialog appears. Both values are restored in finally, even if an
		// assertion fails.
		welcome.addProperty("next", "2");
		version.addProperty("version", "2");
		try {
			LoadingActivity splash = launch();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("新版本"));
			// While the update dialog is up, the splash starts nothing; skip then opens the screen
			// the welcome names.
			assertNull(shadowOf(splash).peekNextStartedActivity());
			splash.findViewById(R.id.splash_skip).performClick();
			next(splash, MainActivity.class);
		} finally {
			welcome.addProperty("next", "1");
			version.addProperty("version", "1");
		}
	}

	@Test
	public void splashShowsTheCachedWelcomeImage() throws Exception {
		// External storage is marked mounted before FileManager gives its image directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try (InputStream png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.icon)) {
			Files.copy(png, new File(new FileManager().getImageDir(), "welcome.png").toPath());
		}
		// The file name is recorded under WELCOME_IMAGE_KEY, the key the splash reads to find the
		// cached image.
		new FileSaver(RuntimeEnvironment.getApplication()).save(Constants.WELCOME_IMAGE_KEY, "welcome.png");
		assertNotNull(((ImageView) launch().findViewById(R.id.welcome_img)).getDrawable());
	}

	@Test
	public void passwordLoginStoresTheUserOpensTheMainMenuAndIsRemembered() {
		LoginActivity login = login();
		AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
		// The update-news dialog shows on this version's first login screen; positive closes it.
		assertEquals("本次更新内容", shadowOf(news).getTitle().toString());
		news.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Remember is ticked before submitting, so the credentials are filled in on the next
		// start.
		login.findViewById(R.id.login_remember_check).performClick();
		submit(login, "A1001", "123456");
		next(login, MainActivity.class);
		SharedPreferences user = prefs("user");
		assertEquals("A1001", user.getString("username", ""));
		assertEquals("张三", user.getString("userName", ""));
		assertEquals("31010000", user.getString("company", ""));
		// the next start fills in the remembered user, and this version's news is not shown again
		ShadowAlertDialog.reset();
		LoginActivity again = login();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("A1001", text(again, R.id.login_usercode_input));
		assertEquals("123456", text(again, R.id.login_password_input));
	}

	@Test
	public void smsCodeLoginAsksACodeForTheMobileAndLogsInWithIt() {
		LoginActivity login = login();
		// Switches the form to code login, which uses the mobile field and the code field.
		login.findViewById(R.id.code_radio).performClick();
		((EditText) login.findViewById(R.id.login_usercode_input)).setText("A1001");
		((EditText) login.findViewById(R.id.mobile_input)).setText("13800138000");
		login.findViewById(R.id.get_code).performClick();
		waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		// The send button stays disabled after a code is sent.
		assertFalse(login.findViewById(R.id.get_code).isEnabled());
		// The code is the one the back end recorded in its store under "smsCodes", keyed by the
		// mobile number.
		String code = backEnd.store.getAsJsonObject("smsCodes").get("13800138000").getAsString();
		((EditText) login.findViewById(R.id.code_input)).setText(code);
		login.findViewById(R.id.login_button_submit).performClick();
		next(login, MainActivity.class);
		assertEquals("A1001", prefs("user").getString("username", ""));
	}

	@Test
	public void loginIsRefusedWithoutUserCodeAndWithAWrongPassword() {
		LoginActivity login = login();
		submit(login, "", "123456");
		assertEquals("请输入工号！", ((EditText) login.findViewById(R.id.login_usercode_input)).getError().toString());
		// An empty user code is refused on the field itself, before any request: progressDialog is
		// never created.
		assertNull(login.progressDialog);
		submit(login, "A1001", "654321");
		waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password only shows the toast; no screen starts and login stays open.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void backOnLoginAsksBeforeItExits() {
		LoginActivity login = login();
		// A single ACTION_DOWN of the back key is enough to raise the exit question.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismissal the button posts before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void theMainMenuGreetsTheAgentLoadsTheCostConfigAndOpensEachScreen() {
		LoginActivity login = login();
		submit(login, "A1001", "123456");
		MainActivity main = next(login, MainActivity.class);
		assertEquals("亲爱的张三伙伴", text(main, R.id.main_welcome_text));
		waitUntil(() -> prefs("cost").contains("cost"));
		// The cost configuration is stored as ListVO JSON, so it is parsed back to check its lists
		// and the O2O address.
		ListVO cost = new Gson().fromJson(prefs("cost").getString("cost", ""), ListVO.class);
		assertEquals(Arrays.asList("3101", "4401"), cost.getList());
		assertEquals(Arrays.asList("50", "100"), cost.getFeeKeyList());
		assertTrue(cost.getWxO2OUrl().endsWith("/o2o?staffCode=A1001"));
		// Buttons and screens are paired by index. Each click's intent is consumed in turn, so
		// every check sees only that button's screen.
		int[] buttons = { R.id.main_settings_icon, R.id.main_remind_button, R.id.main_salary_button, R.id.main_my_policy_button,
				R.id.main_vehicle_button, R.id.main_o2o_quote_button, R.id.main_knowledge_base_button, R.id.main_metal_health_button };
		Class<?>[] screens = { SystemSetMenuActivity.class, RemindActivity.class, SalaryMenuActivity.class, MyPolicyMenuActivity.class,
				VehMenuActivity.class, O2oQuoteActivity.class, KnowledgeBaseListActivity.class, MentalHeathInsuranceActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// This button only shows a toast and starts nothing.
		main.findViewById(R.id.main_more_functions_button).performClick();
		assertEquals("更多功能敬请期待！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
