/*
 * Shared base for the salary screen tests. Each test starts logged in, then opens activities with
 * Robolectric, clicks views and finds them by their text. Opening or clicking waits on settled,
 * which is true while the latest dialog is absent or hidden. A screen's loads therefore count as
 * answered once their progress dialog closes. The calendar helper finds the wheels of the latest
 * dialog in view-tree order, turns them and presses the dialog's confirm button. It uses the same
 * recursive search that finds views by text.
 */
package com.lanlarel.dd.mobile.salary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.WheelView;
import com.lanlarel.dd.mobile.BackEndTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Salary and performance screens on the stand-in, as the seeded agent who logged in. */
public abstract class SalaryScreens extends BackEndTestBase {

	/**
	 * Runs before every test in the subclasses, so each test starts as the logged-in agent.
	 */
	@Before
	public void logIn() {
		loggedIn();
	}

	/** Starts the activity an intent names and waits for its first load. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the intent's component, so an intent built elsewhere (for
			// example one read back with next) opens the right activity. The cast to T is
			// unchecked and fails only when the caller's type disagrees. setup drives the activity
			// to a resumed, visible state.
			T activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			waitUntil(SalaryScreens::settled);
			return activity;
		} catch (ClassNotFoundException e) {
			// A component naming a class that is not on the classpath becomes a test failure
			// instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/**
	 * Opens the class through an explicit intent that carries no extras.
	 */
	protected static <T extends Activity> T open(Class<T> type) {
		return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
	}

	/** No progress dialog is up: the last call has been answered. */
	protected static boolean settled() {
		// Only the most recent dialog is checked, so an older dialog left showing under a newer,
		// closed one still counts as settled.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing();
	}

	/** Clicks a view and waits until what it started is answered. */
	protected static void click(View view) {
		view.performClick();
		// Idling the main looper first lets handlers posted by the click run before settled is
		// checked. Otherwise the check could pass before the progress dialog is even shown.
		ShadowLooper.idleMainLooper();
		waitUntil(SalaryScreens::settled);
	}

	/** The view showing this text. */
	protected static View withText(View root, String text) {
		List<View> found = new ArrayList<View>();
		collect(root, text, found);
		// Fails, with the text in the message, when no TextView matches exactly. With several
		// matches, the first in depth-first order wins.
		assertNotNull("no view shows " + text, found.isEmpty() ? null : found.get(0));
		return found.get(0);
	}

	protected static View withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Consumes the activity's next started intent, so repeated calls walk the started activities
	 * in order, and null comes back once none are left.
	 */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Turns the open calendar dialog's wheels to the items given (year, month, day) and confirms. */
	protected static void pick(int... items) {
		// Precondition: the calendar dialog has been opened and is the latest dialog.
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		List<View> wheels = new ArrayList<View>();
		collect(root, null, wheels);
		// Wheels are turned in the order collect finds them, depth first, so items[0] goes to the
		// first wheel in the layout. Passing fewer items leaves the later wheels as they are.
		for (int i = 0; i < items.length; i++) {
			((WheelView) wheels.get(i)).setCurrentItem(items[i]);
		}
		// The confirm label is searched only inside the dialog. The looper is idled so the screen
		// reacts to the chosen date, but unlike click there is no wait on settled afterwards.
		withText(root, "完成").performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Views showing the text, or wheels when the text is null. */
	private static void collect(View view, String text, List<View> found) {
		// A null text matches every WheelView. Any other text matches only TextViews whose text
		// equals it exactly, so partial matches are missed.
		if (text == null ? view instanceof WheelView : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}
}
