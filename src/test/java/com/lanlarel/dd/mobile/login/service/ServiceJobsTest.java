/*
 * Follows the two services the start sets going. A successful login schedules a daily wake-up
 * alarm; fired with the reminder switched on, it starts NoticeService, which posts a notification
 * opening RemindActivity. The splash starts ImageService with the welcome image's path; once the
 * service has saved the image, the next splash shows it. Robolectric runs no started service by
 * itself, so each test takes the started intent and runs the service by hand.
 */
package com.lanlarel.dd.mobile.login.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.LoadingActivity;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;
import com.lanlarel.dd.mobile.net.Constants;
import com.lanlarel.dd.mobile.net.FileSaver;
import com.lanlarel.dd.mobile.remind.activity.RemindActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The services the start sets going: the daily reminder alarm and the welcome-image cache. */
public class ServiceJobsTest extends BackEndTestBase {

	@Test
	public void theDailyAlarmSetAtLoginFetchesTheRemindsAndItsNotificationOpensTheRemindScreen() {
		Application app = RuntimeEnvironment.getApplication();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_usercode_input)).setText("A1001");
		((EditText) login.findViewById(R.id.login_password_input)).setText("123456");
		login.findViewById(R.id.login_button_submit).performClick();
		// The alarm is read only after login has started its next screen, by which time the login
		// answer has been handled.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 86400000 ms is 24 hours, so the alarm repeats daily.
		assertEquals(86400000L, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Hour and minute are joined without padding; "14:30" matches because both already have
		// two digits.
		assertEquals("14:30", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));

		// with the reminder switched on in the settings, the alarm starts the notice service
		app.getSharedPreferences("user", 0).edit().putString("remind", "1").commit();
		alarms.fireAlarm(alarm);
		waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(NoticeService.class.getName(), service.getComponent().getClassName());
		// Flags 0 and start id 1 are what the system would pass for a first start.
		Robolectric.buildService(NoticeService.class, service).create().startCommand(0, 1);
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The notification is posted under the layout resource id R.layout.remindactivity, and its
		// content intent targets RemindActivity.
		waitUntil(() -> notes.getNotification(R.layout.remindactivity) != null);
		Notification note = notes.getNotification(R.layout.remindactivity);
		assertEquals(RemindActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theWelcomeImagesTheWelcomeAnswerNamesAreDownloadedAndTheNextStartShowsThem() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		// Nothing is cached yet, so the first start shows no image.
		assertNull(((ImageView) splash.findViewById(R.id.welcome_img)).getDrawable());
		waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent download = shadowOf(app).getNextStartedService();
		// The service gets the image path from the welcome answer in the "welComeURL" extra.
		assertEquals("/images/welcome1.bmp", download.getStringExtra("welComeURL"));
		Robolectric.buildService(ImageService.class, download).create().startCommand(0, 1);
		// The service records the file name under WELCOME_IMAGE_KEY when it is done; only then
		// does a fresh splash find the image.
		waitUntil(() -> "welcome1.bmp".equals(new FileSaver(app).load(Constants.WELCOME_IMAGE_KEY, "")));
		LoadingActivity next = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		assertNotNull(((ImageView) next.findViewById(R.id.welcome_img)).getDrawable());
	}
}
