/*
 * Drives the splash screen's version check against backEnd's appVersions list. update() raises the
 * first entry's version to "2", launches LoadingActivity and clicks one button of the update
 * dialog. Each test then follows one outcome: the download and install intent, a failed download,
 * or going on to login. backEnd is shared across tests, so each test puts back the version, and
 * any changed downloadUrl, in a finally block.
 */
package com.lanlarel.dd.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.login.activity.LoadingActivity;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash's version check finding a newer version (the same version going on: StartJobsTest). */
public class AutoUpdaterTest extends BackEndTestBase {

	private static String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" while no dialog exists, so waitUntil conditions can compare titles with no
		// null check.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getTitle());
	}

	/** Launches the splash with a newer version on the stand-in and clicks the update dialog's button. */
	private static LoadingActivity update(int button) {
		// External storage is marked mounted because the downloaded package is written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Editing the shared JSON changes what the splash's version check receives.
		backEnd.list("appVersions").get(0).getAsJsonObject().addProperty("version", "2");
		Application app = RuntimeEnvironment.getApplication();
		// The package's launch intent starts the splash the way a launcher start would.
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		waitUntil(() -> "温馨提示".equals(title()));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The update dialog's message is checked before its button is clicked.
		assertEquals("新版本1.1已发布，老版本部分功能可能会受影响，请尽快升级", shadowOf(update).getMessage().toString());
		update.getButton(button).performClick();
		return splash;
	}

	@Test
	public void aNewerVersionIsDownloadedFromTheStandInAndOfferedForInstall() throws Exception {
		JsonObject version = backEnd.list("appVersions").get(0).getAsJsonObject();
		try {
			LoadingActivity splash = update(AlertDialog.BUTTON_POSITIVE);
			waitUntil(() -> "版本安装提示".equals(title()));
			// The package is saved at download/version/DDBXSAndroid.apk under external storage,
			// holding the body the back end serves for version 2.
			File apk = new File(Environment.getExternalStorageDirectory(), "download/version/DDBXSAndroid.apk");
			assertEquals("stand-in package of DDBXSAndroid, version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Clicking install starts ACTION_VIEW on the file's URI with the Android package MIME
			// type.
			Intent install = shadowOf(splash).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(apk), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			version.addProperty("version", "1");
		}
	}

	@Test
	public void aFailedDownloadSaysSoAndEndsTheStart() {
		JsonObject version = backEnd.list("appVersions").get(0).getAsJsonObject();
		// Pointing the download at a path the back end does not serve makes the download fail.
		version.addProperty("downloadUrl", "/download/missing.apk");
		try {
			LoadingActivity splash = update(AlertDialog.BUTTON_POSITIVE);
			waitUntil(splash::isFinishing);
			assertEquals("下载版本失败，请重新下载!", ShadowToast.getTextOfLatestToast());
		} finally {
			version.addProperty("version", "1");
			version.addProperty("downloadUrl", "/download/DDBXSAndroid.apk");
		}
	}

	@Test
	public void anOptionalUpdateDeclinedGoesOnToLogin() {
		try {
			LoadingActivity splash = update(AlertDialog.BUTTON_NEGATIVE);
			// After declining, the next started activity must be LoginActivity.
			waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
			assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		} finally {
			backEnd.list("appVersions").get(0).getAsJsonObject().addProperty("version", "1");
		}
	}
}
