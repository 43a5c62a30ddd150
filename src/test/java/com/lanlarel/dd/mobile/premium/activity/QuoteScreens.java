/*
 * Shared base for the quote-screen tests. It logs in, clears the static tab-page registry, and
 * makes Robolectric attach embedded pages to their parent. It then drives the main menu to
 * QuoteMenuActivity, whose tab pages are embedded activities collected in the static
 * QuoteMenuActivity.childActivities. Helpers find pages in that list, fill the car, coverage and
 * tax tabs, build each screen the app started, and feed that screen's result back. They also wait
 * for progress dialogs to close, so each back-end call has answered before the next step. Screens
 * are built in the order the app starts them, so open calls must follow that order.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.login.activity.MainActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The precise quote (精确报价) as the app opens it from the vehicle menu, on the back-end stand-in. */
public abstract class QuoteScreens extends BackEndTestBase {

	/**
	 * Runs before every test. It resets static state the app keeps across activities and must
	 * finish before any activity is built.
	 */
	@Before
	public void embeddedScreens() {
		loggedIn();
		// a fresh app process: no tab pages of an earlier quote screen
		QuoteMenuActivity.childActivities = new ArrayList<Activity>();
		// invoiceCheckResult is static on the car page, so a value left by an earlier test would
		// carry into this one; zero puts it back to its start value.
		PrecisionCal_CarInfo.invoiceCheckResult = 0;
		// Robolectric starts LocalActivityManager's pages only with the SDK-sandbox activity flag
		// off (as on the phones the app ran on), and answers getParent() from its shadow's field,
		// which is handed the parent each page is attached with
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		// The flag stays off for every later Flags lookup because the fake replaces the static
		// FEATURE_FLAGS holder below.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// This has to happen before any activity is built, or pages created earlier would have
		// read the real flags.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// Pre-create runs before each activity's onCreate, so the shadow already holds the parent
		// when a page's onCreate asks for getParent().
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPreCreated(Activity page, Bundle state) {
				// mParent is filled when the page is attached, which happens before pre-create;
				// top-level screens have none and are skipped.
				Activity parent = ReflectionHelpers.getField(page, "mParent");
				if (parent != null) {
					shadowOf(page).setParent(parent);
				}
			}

			// The remaining callbacks do nothing; only pre-create is needed.
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	/** The agent logged in belongs to another make company (an 8-digit code). */
	static void agentOf(String makeCompany) {
		// commit writes synchronously, so screens built afterwards see the value; call this before
		// openQuote.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("makeCompany", makeCompany).commit();
	}

	/** Main menu (which loads the cost configuration) → 车险服务 → 精确报价, as the agent does. */
	static QuoteMenuActivity openQuote() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main menu loads the cost configuration asynchronously. Waiting for the "cost" key
		// keeps the vehicle menu from opening before it is stored.
		waitUntil(() -> main.getSharedPreferences("cost", 0).contains("cost"));
		main.findViewById(R.id.main_vehicle_button).performClick();
		// Each open consumes the start it checks, so the next open sees the following start.
		VehMenuActivity menu = open(main, VehMenuActivity.class);
		button(menu, "精确报价").performClick();
		return open(menu, QuoteMenuActivity.class);
	}

	/** Brings up the screen the activity started, which must be of the class, once it is settled. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Peeking first lets a wrong class fail the assertion with both class names. The started
		// intent is removed only after the check passes.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start, post-create and resume, so the screen is visible and its first
		// calls are issued before settle waits on them.
		T screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
		settle();
		return screen;
	}

	/** Types a car as the agent does before a model search, the cover to start on the date. */
	static PrecisionCal_CarInfo typeCar(String plate, String frameNo, String enrollDate, String startDate) {
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		// startDateView is static on the coverage page, so it is set here without finding that
		// page.
		PrecisionCal_KindInfo.startDateView.setText(startDate);
		car.licenseNoEdit.setText(plate);
		car.frameNoEdit.setText(frameNo);
		car.engineNoEdit.setText("E100001");
		car.modelNameEdit.setText("SVW7182LFD");
		// enrollDateEdit is static as well, unlike the other car fields.
		PrecisionCal_CarInfo.enrollDateEdit.setText(enrollDate);
		return car;
	}

	/** The model search screen the car tab opened picks its first model and answers the quote screen. */
	static void pickFirstModel(QuoteMenuActivity quote) {
		// Taken before open removes it, so answer can hand the same intent back and receiveResult
		// can match its request.
		Intent started = shadowOf(quote).peekNextStartedActivity();
		PrecisionCal_CarSearch search = open(quote, PrecisionCal_CarSearch.class);
		// Clicking row 0 ends the search with the chosen model. settle waits for any call the
		// click starts before the result is delivered.
		shadowOf(search.carListView).performItemClick(0);
		settle();
		answer(quote, started, search);
	}

	/** Adds a designated driver on the car tab: the driver screen is saved once without the date asked. */
	static void addDriver(QuoteMenuActivity quote, PrecisionCal_CarInfo car, String name) {
		button(car, "添加驾驶员").performClick();
		Intent started = shadowOf(quote).peekNextStartedActivity();
		PrecisionCal_AddDriver add = open(quote, PrecisionCal_AddDriver.class);
		add.nameEdit.setText(name);
		add.ageEdit.setText("35");
		add.licenseNoEdit.setText("310101198506010013");
		// This first save runs with the acceptance date still empty. The screen is saved again
		// after the date is typed, and that second result is the one answer hands back.
		button(add, "保存").performClick();
		add.acceptDateEdit.setText("2010-05-01");
		button(add, "保存").performClick();
		answer(quote, started, add);
	}

	/** The car of the seeded plate, searched and its first model picked. */
	static PrecisionCal_CarInfo searchedCar(QuoteMenuActivity quote, String startDate) {
		// The plate and frame number must be those of a car the back end holds, or the model
		// search finds nothing to pick.
		PrecisionCal_CarInfo car = typeCar("沪A12345", "LSVAG2180E2100001", "2020-03-10", startDate);
		button(car, "精友查询").performClick();
		pickFirstModel(quote);
		return car;
	}

	/** The quote screen's page of the class. */
	static <T extends Activity> T page(Class<T> type) {
		// Returns the first page of the class. childActivities is emptied before each test, so
		// pages of an earlier test are never matched.
		for (Activity page : QuoteMenuActivity.childActivities) {
			if (type.isInstance(page)) {
				return type.cast(page);
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/** The page the quote screen's pager shows. */
	static Activity shown(QuoteMenuActivity quote) {
		for (Activity page : QuoteMenuActivity.childActivities) {
			// The pager shows a page by holding that page's decor view as its only child. With no
			// child, or several, no page matches and null is returned.
			if (quote.pager.getChildCount() == 1 && quote.pager.getChildAt(0) == page.getWindow().getDecorView()) {
				return page;
			}
		}
		return null;
	}

	/** Waits until no progress dialog is up: every call started has been answered. */
	static void settle() {
		// Every dialog shown during the test is checked, but a dismissed progress dialog no longer
		// counts. With none ever shown, the wait ends at once.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** Waits for the answer to a call, shown in a dialog with the title. */
	static AlertDialog dialog(String title) {
		waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Only the latest alert is looked at, so a dialog with the title that lies under a
			// newer one never matches. String.valueOf turns a null title into text instead of
			// throwing.
			return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's button of the kind (AlertDialog.BUTTON_POSITIVE...) as the agent does. */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs what the click posted, such as the dismissal or a dialog opened next.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the button of the text in a window (a dialog's, a page's). */
	static void click(View window, String text) {
		button(window, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the quote screen started for a result answers it with the code and data. */
	static void answer(QuoteMenuActivity quote, Intent started, int resultCode, Intent data) {
		// Robolectric matches the intent to the quote screen's startActivityForResult call and
		// calls onActivityResult with that request code.
		shadowOf(quote).receiveResult(started, resultCode, data);
		settle();
	}

	/**
	 * A screen a page started for a result answers that page, as ActivityGroup hands it on by the
	 * page's id (Robolectric records no page for a start from a page, so this is its dispatch).
	 */
	static void answer(QuoteMenuActivity quote, Activity page, Activity screen) {
		// A start made from a page is recorded on the quote screen, so the next start-for-result
		// there supplies the request code.
		ShadowActivity.IntentForResult started = shadowOf(quote).getNextStartedActivityForResult();
		// The page's mEmbeddedID is the who string ActivityGroup uses to route the result to that
		// page instead of handling it itself. The caller is null and the reason is "result".
		ReflectionHelpers.callInstanceMethod(Activity.class, quote, "dispatchActivityResult",
				ClassParameter.from(String.class, ReflectionHelpers.getField(page, "mEmbeddedID")),
				ClassParameter.from(int.class, started.requestCode),
				ClassParameter.from(int.class, shadowOf(screen).getResultCode()),
				ClassParameter.from(Intent.class, shadowOf(screen).getResultIntent()),
				ClassParameter.from(ComponentCaller.class, null), ClassParameter.from(String.class, "result"));
		settle();
	}

	/** A screen finished with its result answers the quote screen that started it. */
	static void answer(QuoteMenuActivity quote, Intent started, Activity screen) {
		answer(quote, started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Clicks the quote screen's tab, which saves every page into the quote's request. */
	static void tab(QuoteMenuActivity quote, int id) {
		// The click may show a progress dialog while pages are saved, so settle waits it out.
		quote.findViewById(id).performClick();
		settle();
	}

	/**
	 * Throws if the id is missing (null) or its view is not an EditText.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The customer tab with an applicant the insured is the same as. */
	static PrecisionCal_Customer customer(QuoteMenuActivity quote, String name, String mobile) {
		tab(quote, R.id.customertb);
		PrecisionCal_Customer customer = page(PrecisionCal_Customer.class);
		type(customer, R.id.toubaoren_insuredName, name);
		type(customer, R.id.toubaoren_mobile, mobile);
		type(customer, R.id.toubaoren_identifyNumber, "110101199003078515");
		// Per the method's note, this click makes the insured the same as the applicant.
		customer.findViewById(R.id.relationShip).performClick();
		type(customer, R.id.taxPayerNo, "110101199003078515");
		return customer;
	}

	/**
	 * 报价 of the seeded car, its owner, BZ and A and B both without deductible, the tax dates: the
	 * result screen it opens.
	 */
	static PrecisionCal_End quoted(QuoteMenuActivity quote) {
		ready(quote);
		// actionBut is the quote button; its call must settle before the result screen's start is
		// checked.
		quote.findViewById(R.id.actionBut).performClick();
		settle();
		return open(quote, PrecisionCal_End.class);
	}

	/** The car, coverage and tax tabs filled as {@link #quoted} quotes them; the customer tab shown. */
	static void ready(QuoteMenuActivity quote) {
		// The cover starts tomorrow relative to the day the test runs, so the start date is never
		// in the past.
		PrecisionCal_CarInfo car = searchedCar(quote, LocalDate.now().plusDays(1).toString());
		type(car, R.id.passportOwner, "王五");
		type(car, R.id.idNumber, "310101198506010013");
		tab(quote, R.id.kind_tb);
		PrecisionCal_KindInfo kind = page(PrecisionCal_KindInfo.class);
		// Each box is clicked once from its initial state. Calling ready twice on the same screen
		// would untick them.
		for (View box : new View[] { kind.compulsoryCheck, kind.vehicleLossCheck, kind.thirdPartyLiabilityCheck,
				kind.findViewById(R.id.vehicleLossFlagCheck), kind.findViewById(R.id.thirdPartyLiabilityFlagCheck) }) {
			box.performClick();
		}
		tab(quote, R.id.traffic_tb);
		PrecisionCal_TrafficInfo tax = page(PrecisionCal_TrafficInfo.class);
		// The last tax date is typed without padding. Confirming its picker below writes it back
		// in full form, as TrafficTabTest checks.
		tax.lastTaxDateEdit.setText("2023-5-1");
		for (View date : new View[] { tax.startTaxDateEdit, tax.lastTaxDateEdit }) {
			date.performClick();
			// The latest dialog is the date picker the field's click just opened, and its 完成
			// button confirms the date.
			click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
		}
		// Switching back to the customer tab also saves the tax tab into the request.
		tab(quote, R.id.customertb);
	}

	/** The order the last quote made. */
	static JsonObject lastOrder() {
		// Fetches the list twice and takes its last entry. An empty list fails with an index of
		// -1.
		return backEnd.list("orders").get(backEnd.list("orders").size() - 1).getAsJsonObject();
	}

	static Button button(Activity screen, String text) {
		return button(screen.getWindow().getDecorView(), text);
	}

	/**
	 * Fails the test rather than returning null, so callers can click the result directly.
	 */
	private static Button button(View window, String text) {
		View found = find(window, text);
		if (found == null) {
			throw new AssertionError("no button " + text);
		}
		// The cast always holds, because find only returns Buttons.
		return (Button) found;
	}

	private static View find(View view, String text) {
		// A subtree that is not VISIBLE is skipped whole, so a hidden button with the same text is
		// never returned.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Exact text match. The search is depth-first, so the first match in child order wins.
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Renders the view's text as a plain String for assertions.
	 */
	static String text(TextView view) {
		return view.getText().toString();
	}

	static String text(Activity screen, int id) {
		return text((TextView) screen.findViewById(id));
	}

	static String value(Spinner spinner) {
		// Returns the value behind the selected item, which tests compare to codes rather than
		// labels.
		return SpinnerHelper.getSelectedValue(spinner);
	}
}
