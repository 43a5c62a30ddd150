/*
 * Changes the logged-in agent's password through UpdatePasswordActivity and proves the change by
 * logging in again. A mismatched confirmation is caught on the screen and a wrong old password by
 * the back end. After a good change the old password fails, and the new one reaches MainActivity.
 */
package com.lanlarel.dd.mobile.password.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;
import com.lanlarel.dd.mobile.login.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The password change (nothing in the app opens its screen: started by its explicit intent). */
public class UpdatePasswordActivityTest extends BackEndTestBase {

	/**
	 * Pairs fields with texts by index, so texts must have at least as many entries as fields.
	 */
	private static void fill(Activity screen, int[] fields, String... texts) {
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(texts[i]);
		}
	}

	@Test
	public void theNewPasswordIsTheOneTheNextLoginNeeds() {
		loggedIn();
		UpdatePasswordActivity screen = Robolectric.setupActivity(UpdatePasswordActivity.class);
		int[] fields = { R.id.updatepassword_oldPsw, R.id.updatepassword_newPsw, R.id.updatepassword_confirmPsw };
		fill(screen, fields, "123456", "654321", "654320");
		screen.findViewById(R.id.funRightBtn).performClick();
		// This toast appears at once, without a wait, unlike the old-password check that follows,
		// which needs the back end's answer.
		assertEquals("重复密码和新密码不一致", ShadowToast.getTextOfLatestToast());
		fill(screen, fields, "111111", "654321", "654321");
		screen.findViewById(R.id.funRightBtn).performClick();
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		fill(screen, fields, "123456", "654321", "654321");
		screen.findViewById(R.id.funRightBtn).performClick();
		try {
			waitUntil(screen::isFinishing);
			assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
			int[] login = { R.id.login_usercode_input, R.id.login_password_input };
			LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
			fill(again, login, "A1001", "123456");
			again.findViewById(R.id.login_button_submit).performClick();
			waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
			fill(again, login, "A1001", "654321");
			again.findViewById(R.id.login_button_submit).performClick();
			waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
			assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// Restores the agent's password in the shared store even when an assertion fails, so
			// other tests that log in with 123456 still work.
			agent().addProperty("password", "123456");
		}
	}
}
