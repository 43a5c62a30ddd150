/*
 * Drives the settings menu reached from the main screen. Every row must start its own screen, and
 * the chosen theme and message reminder must land in the user preferences. Logging out must return
 * to login. Login and logout are checked against the back end's devices list, where the push
 * client id is registered with the agent number and a status, and later removed. The helper open
 * clicks a view, asserts the class of the intent it started and builds that activity from the
 * intent.
 */
package com.lanlarel.dd.mobile.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;
import com.lanlarel.dd.mobile.login.activity.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings from the main menu: each row's screen, the theme and messages kept, logout. */
public class SettingsJobsTest extends BackEndTestBase {

	/** Clicks the view and brings up the screen it opens, which must be of the class. */
	private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
		from.findViewById(view).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The new screen is built from the very intent the click started, so extras set by the
		// caller reach it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static SharedPreferences user(Activity screen) {
		return screen.getSharedPreferences("user", 0);
	}

	@Test
	public void eachRowOpensItsScreenAndTheThemeAndReminderChosenAreKept() {
		// The main screen needs a logged-in agent before the settings icon can be reached.
		loggedIn();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SystemSetMenuActivity menu = open(main, R.id.main_settings_icon, SystemSetMenuActivity.class);
		int[] rows = { R.id.setMenu_info_row, R.id.setMenu_bg_row, R.id.setMenu_psw_row, R.id.setMenu_feedback_row, R.id.setMenu_help_row };
		Class<?>[] screens = { SetInfoActivity.class, SetBgActivity.class, SetPswActivity.class, SetFeedbackActivity.class, SetHelpActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// Each row's screen is only opened, not inspected. open fails if the row starts a
			// different class.
			open(menu, rows[i], screens[i].asSubclass(Activity.class));
		}
		menu.findViewById(R.id.setMenu_notOpen_row).performClick();
		assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
		// The closed row starts nothing, so the started-activity queue is empty after its toast.
		assertNull(shadowOf(menu).getNextStartedActivity());

		// the third theme is kept as "bg" 2, and the menu opened again takes its background
		SetTitleActivity title = open(menu, R.id.setMenu_title_row, SetTitleActivity.class);
		title.findViewById(R.id.themeRow2).performClick();
		assertEquals(View.VISIBLE, title.findViewById(R.id.themeCheck2).getVisibility());
		assertEquals(View.GONE, title.findViewById(R.id.themeCheck0).getVisibility());
		// Theme rows are zero-based: row 2 stores "2" under bg and moves the check mark away from
		// row 0.
		assertEquals("2", user(title).getString("bg", ""));
		// A fresh menu opened from main reads bg, so for value 2 its root background is expected
		// to come from background5.
		SystemSetMenuActivity again = open(main, R.id.main_settings_icon, SystemSetMenuActivity.class);
		assertEquals(R.drawable.background5, shadowOf(again.findViewById(R.id.cm_main).getBackground()).getCreatedFromResId());

		// messages: the reminder switched on, three times chosen on the times screen, whose Back saves and closes
		again.findViewById(R.id.setMenu_msg_row).performClick();
		Intent toMsg = shadowOf(again).getNextStartedActivity();
		assertEquals(SetMsgActivity.class.getName(), toMsg.getComponent().getClassName());
		// Kept as a controller so the screen can be paused and resumed around the times screen, as
		// happens when another activity covers it.
		ActivityController<SetMsgActivity> msgScreen = Robolectric.buildActivity(SetMsgActivity.class, toMsg).setup();
		SetMsgActivity msg = msgScreen.get();
		msg.findViewById(R.id.check_remind).performClick();
		SetMsgTimeActivity times = open(msg, R.id.timeLayout, SetMsgTimeActivity.class);
		// The message screen is paused before the times are chosen and resumed only after the
		// times screen has written its choice.
		msgScreen.pause();
		times.findViewById(R.id.set_msg_times_three).performClick();
		// Back is sent as a down-and-up pair, the way a key press reaches the activity. The times
		// screen saves on it and finishes.
		times.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		times.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(times.isFinishing());
		// The third option is kept as "2", zero-based like the themes.
		assertEquals("2", user(msg).getString("times", ""));
		msgScreen.resume();
		open(msg, R.id.contentLayout, SetContentActivity.class);
		// The action button stores the reminder as "1" and closes the screen, while times keeps
		// the value written earlier.
		msg.findViewById(R.id.button_action).performClick();
		assertTrue(msg.isFinishing());
		assertEquals("1", user(msg).getString("remind", ""));
		assertEquals("2", user(msg).getString("times", ""));
	}

	/** The seeded agent's push client as the stand-in has it registered, or null. */
	private static JsonObject device(String clientId) {
		// Scans the back end's devices list by deviceCID. A client id that is not listed gives
		// null, which the logout test waits for.
		for (JsonElement e : backEnd.list("devices")) {
			if (e.getAsJsonObject().get("deviceCID").getAsString().equals(clientId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void loginRegistersThePushClientAndLogoutUnregistersItAndReturnsToLogin() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_usercode_input)).setText("A1001");
		((EditText) login.findViewById(R.id.login_password_input)).setText("123456");
		login.findViewById(R.id.login_button_submit).performClick();
		// Login answers off the main thread, so the test waits until it has started the next
		// screen.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The client id is read after login, so it is the id that should now be registered for the
		// agent.
		String clientId = PushManager.getInstance().getClientid(login);
		assertEquals("A1001", device(clientId).get("userNo").getAsString());
		assertEquals("1", device(clientId).get("status").getAsString());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		SystemSetMenuActivity menu = open(main, R.id.main_settings_icon, SystemSetMenuActivity.class);
		ArrayList<View> exit = new ArrayList<View>();
		// The logout entry is found by its label through the platform's findViewsWithText.
		menu.getWindow().getDecorView().findViewsWithText(exit, "退出登录", View.FIND_VIEWS_WITH_TEXT);
		exit.get(0).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// Unregistering finishes after the menu closes, so the test waits for the device to drop
		// from the list. A successful logout shows no toast.
		waitUntil(() -> device(clientId) == null);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLogoutTheStandInRefusesIsToasted() {
		loggedIn();
		// No login screen runs here, so the push client is initialised directly before logout.
		PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
		SystemSetMenuActivity menu = Robolectric.setupActivity(SystemSetMenuActivity.class);
		// exit is called with a null view, so it must not read its argument. The refusal text is
		// expected to be toasted.
		menu.exit(null);
		waitUntil(() -> "设备未注册".equals(ShadowToast.getTextOfLatestToast()));
	}
}
