/*
 * Checks that the info and progress screens point their WebViews at the back end's pages for the
 * logged-in agent A1001, and that what those URLs serve is the right content. loggedIn() must run
 * first, because both expected URLs carry that agent's code. Robolectric does not load pages or
 * start the next screen by itself, so the test reads the last URL the shadow WebView was given. It
 * fetches each page directly with page(), and it builds the progress screen from the intent that
 * the menu recorded.
 */
package com.lanlarel.dd.mobile.myinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.myprogress.activity.MyProgressActivity;
import com.lanlarel.dd.mobile.myprogress.activity.MyProgressMenuActivity;
import com.lanlarel.stub.server.BackEnd;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * My info and my progress (nothing in the app opens them: started by their explicit intents):
 * their WebViews get the stand-in's pages of the logged-in agent.
 */
public class MyPagesTest extends BackEndTestBase {

	/**
	 * Reads a URL's whole body over a plain connection, outside any WebView, and decodes it as
	 * UTF-8 so the Chinese markup compares as text. Try-with-resources closes the stream even when
	 * the read fails.
	 */
	private static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void myInfoAndMyProgressShowTheAgentsPagesAndReloadAndBackWork() throws Exception {
		loggedIn();
		MyinfoActivity info = Robolectric.setupActivity(MyinfoActivity.class);
		ShadowWebView infoView = shadowOf((WebView) info.findViewById(R.id.myinfo_wv_id));
		String infoUrl = BackEnd.base() + "/UserAction.do?mhd=toUserInfo&uName=A1001";
		assertEquals(infoUrl, infoView.getLastLoadedUrl());
		assertTrue(page(infoUrl).contains("<h3>张三</h3>"));
		info.findViewById(R.id.myinfo_reload_wv_id).performClick();
		// The reload button must reload the same WebView rather than destroy it, and it leaves the
		// same URL as the last one loaded.
		assertFalse(infoView.wasDestroyCalled());
		assertEquals(infoUrl, infoView.getLastLoadedUrl());
		// A shadow WebView keeps no history, so it is told it can go back; the Back key must then
		// go back one page instead of closing the screen.
		infoView.setCanGoBack(true);
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, infoView.getGoBackInvocations());
		info.findViewById(R.id.myinfo_return_but_id).performClick();
		assertTrue(info.isFinishing());

		MyProgressMenuActivity menu = Robolectric.setupActivity(MyProgressMenuActivity.class);
		ArrayList<View> entry = new ArrayList<View>();
		// The menu entry is found by its visible text, and findViewsWithText fills the list;
		// get(0) fails if no view shows that text.
		menu.getWindow().getDecorView().findViewsWithText(entry, "我的进度", View.FIND_VIEWS_WITH_TEXT);
		entry.get(0).performClick();
		// The menu only records the intent it would start, so the progress screen is built from
		// that same intent, extras included.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		MyProgressActivity progress = Robolectric.buildActivity(MyProgressActivity.class, intent).setup().get();
		String progressUrl = BackEnd.base() + "/ProgressAction.do?mhd=toProgressInfo&staffCode=A1001";
		assertEquals(progressUrl, shadowOf((WebView) progress.findViewById(R.id.webview_myprogress)).getLastLoadedUrl());
		assertTrue(page(progressUrl).contains("<td>合计</td><td>4</td><td>10750.50</td>"));
		progress.findViewById(R.id.button_action).performClick();
		assertTrue(progress.isFinishing());
	}
}
