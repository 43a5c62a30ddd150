/*
 * Follows the app screen by screen with the intent as the loop variable. The launcher intent from
 * the manifest builds the first activity. Each activity's started intent builds the next one,
 * until a screen starts nothing for ten seconds. Every screen, and any dialog still showing, is
 * printed and drawn before the loop moves on. The login screen is filled in and submitted on the
 * way.
 */
package com.lanlarel.dd.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app (README: {@code mvn -q test -Dtest=StartApp}): the back-end stand-in comes up, the
 * manifest's launcher is launched, and each screen is followed as the app moves on — the splash by
 * itself, the login screen with the seeded agent typed in and its login button clicked — up to the
 * main menu. Prints the visible texts of each screen and dialog and writes a picture of each under
 * target/start/. Not a test: its name keeps it out of a plain {@code mvn test}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackEndTestBase {

	/**
	 * A path relative to the working directory, created when the first picture is written.
	 */
	private static final File PICTURES = new File("target/start");

	/**
	 * Counts the windows shown so far, which numbers the output lines and picture files in order.
	 */
	private int shown;

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// The class named in the intent is loaded and built as an Activity, and setup brings
			// it up to resumed.
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Half a second of looper time lets posted work and the first background replies land
			// before the screen is read.
			idle(500);
			show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
			// The latest dialog may belong to an earlier screen, so only one that is still showing
			// is printed. It is taken as an AlertDialog and accepted.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				show(screen.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
			// Screens are matched by simple class name.
			if (screen.getClass().getSimpleName().equals("LoginActivity")) {
				JsonObject agent = agent();
				type(screen, "login_usercode_input", agent.get("userCode").getAsString());
				type(screen, "login_password_input", agent.get("password").getAsString());
				System.out.println("> typed " + agent.get("userCode").getAsString() + " / its password, clicked 登 录");
				screen.findViewById(id(screen, "login_button_submit")).performClick();
			}
			// A null intent here ends the loop.
			intent = next(screen);
			if (intent == null) {
				// Prints the cost entry of the cost preferences, or (none) when it is unset.
				System.out.println("> stays on " + screen.getClass().getSimpleName() + "; its cost prefs: "
						+ screen.getSharedPreferences("cost", 0).getString("cost", "(none)"));
			}
		}
	}

	/** The screen the app opens next, or null when it stays for 10 s. */
	private static Intent next(Activity screen) {
		// Polls in 50 ms rounds. getNextStartedActivity removes the intent it returns, so each
		// start is seen only once.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			idle(50);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	private static void idle(long millis) {
		// The looper always runs at least once, even for 0 ms, with 20 ms sleeps so background
		// threads get time.
		long until = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < until);
	}

	private static int id(Activity screen, String name) {
		// Resolves the id by resource name at run time, and an unknown name gives 0.
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}

	private static void type(Activity screen, String field, String text) {
		((EditText) screen.findViewById(id(screen, field))).setText(text);
	}

	/** Prints the visible texts of a window and writes its picture. */
	private void show(String name, View root) throws IOException {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		// ++shown numbers the window before the file name below uses that number.
		System.out.println("== " + (++shown) + " " + name + ": " + String.join(" | ", texts));
		PICTURES.mkdirs();
		File file = new File(PICTURES, shown + "-" + name + ".png");
		// The bitmap takes the root's laid-out size, and native graphics mode makes draw paint
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file.getPath());
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			String text = t.getText().toString();
			// Text password fields print one bullet per character, so the typed password never
			// reaches the output.
			if ((t.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
				text = text.replaceAll(".", "•");
			}
			// An empty field shows its hint in brackets, and a view with neither text nor hint is
			// left out.
			if (text.isEmpty() && t.getHint() != null) {
				text = "[" + t.getHint() + "]";
			}
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		// Children are visited in order, so the texts come out depth-first.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
