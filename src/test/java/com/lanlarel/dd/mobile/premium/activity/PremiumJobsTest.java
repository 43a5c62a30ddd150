package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyCommonQueryActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The vehicle menu's jobs on the back-end stand-in, from the main menu's vehicle button. */
public class PremiumJobsTest extends BackEndTestBase {

	@Before
	public void logIn() {
		loggedIn();
	}

	/** The vehicle menu, opened by the main menu's vehicle button. */
	private static VehMenuActivity menu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_vehicle_button).performClick();
		return next(main, VehMenuActivity.class);
	}

	/** The screen the activity started, which must be of the class, brought up. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the view of the screen that shows the text. */
	private static void click(Activity screen, String text) {
		View view = withText(screen.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theVehicleMenuOpensTheEstimateTheQuoteTheOrdersAndTheRenewalQuery() {
		VehMenuActivity menu = menu();
		click(menu, "保费估算");
		assertEquals(PremiumCalBaseActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, "精确报价");
		Intent quote = shadowOf(menu).getNextStartedActivity();
		assertEquals(QuoteMenuActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals("veh", quote.getStringExtra("from"));
		click(menu, "订单查询");
		assertEquals(PrecisionCalIndexActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, "一键续保");
		Intent renewal = shadowOf(menu).getNextStartedActivity();
		assertEquals(MyPolicyCommonQueryActivity.class.getName(), renewal.getComponent().getClassName());
		assertEquals("3", renewal.getStringExtra("type"));
		assertEquals(LocalDate.now().toString(), renewal.getStringExtra("sdate"));
		assertEquals(LocalDate.now().plusMonths(3).toString(), renewal.getStringExtra("edate"));
	}

	@Test
	public void theQuickEstimateShowsThePremiumsTheStandInComputedFromTheCarAndKinds() {
		VehMenuActivity menu = menu();
		click(menu, "保费估算");
		PremiumCalBaseActivity car = next(menu, PremiumCalBaseActivity.class);
		((EditText) car.findViewById(R.id.priceEdit)).setText("10");
		click(car, "下一步");
		PremiumCalChosInsActivity kinds = next(car, PremiumCalChosInsActivity.class);
		for (int id : new int[] { R.id.prem_insurExt_bz, R.id.prem_insurExt_a, R.id.prem_insurExt_a_f, R.id.prem_insurExt_b }) {
			((CheckBox) kinds.findViewById(id)).performClick();
		}
		click(kinds, "计算");
		PremiumCalRoteActivity result = next(kinds, PremiumCalRoteActivity.class);
		// BZ 950; A 1.2 % of 100000 = 1200; B 0.3 % of 50000 = 150; M 15 % of the flagged A = 180; tax 300
		assertEquals("￥950.00", text(result, R.id.premium_re_sum));
		assertEquals("￥300.00", text(result, R.id.premium_re_sum_qz));
		assertEquals("￥2780.00", text(result, R.id.premium_re_sum_all));
	}
}
