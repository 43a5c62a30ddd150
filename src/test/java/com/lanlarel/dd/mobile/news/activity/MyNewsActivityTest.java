/*
 * Runs the news screen end to end under Robolectric. A push is broadcast to the push receiver,
 * which raises the app badge and posts a notification. The notification's saved content intent
 * then launches the message list, which clears the badge and the notification and loads further
 * pages as the list is scrolled to its end. A second case launches the screen without the push
 * intent, under a user code the back end refuses. Both cases call loggedIn() first and rely on
 * waitUntil to poll state that the activity fills in asynchronously.
 */
package com.lanlarel.dd.mobile.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.login.activity.PushasgtSrervice;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** A push arriving: the badge counts it, its notification opens the paged message list. */
public class MyNewsActivityTest extends BackEndTestBase {

	/** The count of the last badge update the app broadcast. */
	private static int badge(Application app) {
		// Walks the recorded broadcasts from newest to oldest, so the latest badge update wins; -1
		// means no badge update was sent, which is not the same as a real count of zero.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("badge_count", -1);
			}
		}
		return -1;
	}

	@Test
	public void aPushIsCountedOnTheBadgeAndItsNotificationOpensTheAgentsMessagesPageByPage() {
		loggedIn();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, PushasgtSrervice.class).putExtra("payload", "客户王五出险".getBytes(StandardCharsets.UTF_8)));
		// Draining the main looper lets the receiver finish handling the broadcast before the
		// badge and notification are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, badge(app));
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Unwraps the notification's pending intent to the intent it would fire, so the activity
		// starts exactly as a tap on the notification would start it.
		Intent open = shadowOf(notes.getNotification(PushasgtSrervice.NOTIFICATION_ID).contentIntent).getSavedIntent();

		MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class, open).setup().get();
		assertEquals("关闭", ((Button) news.findViewById(R.id.btn_action)).getText().toString());
		// Opening from the notification resets the badge to 0 and cancels the notification under
		// the same ID it was posted with.
		assertEquals(0, badge(app));
		assertNull(notes.getNotification(PushasgtSrervice.NOTIFICATION_ID));
		// The first page fills ten items; the first row shows the push's content behind a leading
		// run of spaces.
		waitUntil(() -> news.items.size() == 10);
		View row = news.adapter.getView(0, null, news.listView);
		assertEquals("      [出险]客户王五的车辆沪A10000在徐汇区出险，请及时跟进!",
				((TextView) row.findViewById(R.id.mynewsitem_content)).getText().toString());

		// scrolled to the end, the next page comes; the empty third ends the list
		ListView list = news.listView;
		// Page 2 brings the count to 20; page 3 comes back empty, so pageIndex still advances to 4
		// but no items are added.
		for (int page = 2; page <= 3; page++) {
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// With the last row selected, calling the listener with the idle state is what
			// triggers the next page.
			news.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// the second's wait before the load does not hold the main thread
			long start = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idle();
			// Idling finishes in under half a second, so the one-second wait is posted as a delay
			// and not slept on the main thread.
			assertTrue(System.nanoTime() - start < 500_000_000L);
			// Moving the clock on by one second releases the delayed load.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			int next = page + 1;
			waitUntil(() -> news.pageIndex == next);
		}
		assertEquals(20, news.items.size());
		// After the empty page the loading footer is gone, and the tip stays hidden because the
		// list holds items.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(View.GONE, news.tipView.getVisibility());

		news.findViewById(R.id.btn_action).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		assertTrue(news.isFinishing());
	}

	@Test
	public void aRefusedListShowsTheAnswersMessageAndTheNoMessageTip() {
		loggedIn();
		// commit() writes synchronously, so the refused user code is in place before the activity
		// first reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userCode", "X9999").commit();
		MyNewsActivity news = Robolectric.setupActivity(MyNewsActivity.class);
		assertEquals("今日提醒", ((Button) news.findViewById(R.id.btn_action)).getText().toString());
		waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The refused answer leaves the list empty and shows the tip.
		assertEquals(View.VISIBLE, news.tipView.getVisibility());
		assertTrue(news.items.isEmpty());
	}
}
