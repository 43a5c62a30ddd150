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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The splash's version check finding a newer version (the same version going on: StartJobsTest). */
public class AutoUpdaterTest extends BackEndTestBase {

	private static String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void aNewerVersionIsDownloadedFromTheStandInAndOfferedForInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JsonObject version = backEnd.list("appVersions").get(0).getAsJsonObject();
		version.addProperty("version", "2");
		try {
			Application app = RuntimeEnvironment.getApplication();
			LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class,
					app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
			waitUntil(() -> "温馨提示".equals(title()));
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("新版本1.1已发布，老版本部分功能可能会受影响，请尽快升级", shadowOf(update).getMessage().toString());
			update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitUntil(() -> "版本安装提示".equals(title()));
			File apk = new File(Environment.getExternalStorageDirectory(), "download/version/DDBXSAndroid.apk");
			assertEquals("stand-in package of DDBXSAndroid, version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent install = shadowOf(splash).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(apk), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			version.addProperty("version", "1");
		}
	}
}
