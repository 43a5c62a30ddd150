/*
 * Checks the WeChat share round trip. QRCodeActivity hands a share request to the API object the
 * application holds. WeChat's reply comes back as an intent to the manifest's
 * wxapi.WXEntryActivity alias, which shows a toast for the handled error codes and then finishes.
 * Runs on the plain RobolectricTestRunner, without the back end.
 */
package com.lanlarel.dd.mobile.login.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Base64;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.premium.activity.QRCodeActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A share handed to WeChat and the outcome WeChat brings back to the entry activity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/** WeChat returning to the app with the outcome of a share: it starts the package's wxapi.WXEntryActivity. */
	private static WXEntryActivity answer(int errCode) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest declares "<package>.wxapi.WXEntryActivity" with WXEntryActivity as its
		// target; the assertion below checks that. getActivityInfo throws if the component is
		// missing, hence throws Exception.
		ComponentName entry = new ComponentName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
		ActivityInfo info = app.getPackageManager().getActivityInfo(entry, 0);
		assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
		// The outcome travels as WXAPIFactory.EXTRA_ERR_CODE, the extra the entry activity reads.
		Intent intent = new Intent().setComponent(entry).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void aSharedQrCodeReachesWeChatAndItsOutcomeIsToldAndTheEntryCloses() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 120 by 120 PNG, Base64-encoded under "qrcode", gives QRCodeActivity an image to
		// share.
		Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)
				.putExtra("qrcode", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
		Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get().findViewById(R.id.premium_qrcode_share).performClick();
		// The cast holds because the application's API is a WXAPIFactory.Api, whose shares list
		// records each request: exactly one after one click.
		WXAPIFactory.Api wx = (WXAPIFactory.Api) EstarDdApplication.getInstance().getWxApi();
		assertEquals(1, wx.shares.size());
		assertTrue(((SendMessageToWX.Req) wx.shares.get(0)).message.mediaObject instanceof WXImageObject);
		// Messages and codes are paired by index: success, cancel, denied.
		String[] told = { "分享成功", "分享取消", "分享拒绝" };
		int[] codes = { BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED };
		for (int i = 0; i < codes.length; i++) {
			WXEntryActivity entry = answer(codes[i]);
			assertEquals(told[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
		}
	}

	@Test
	public void anOtherOutcomeClosesTheEntryWithoutAWord() throws Exception {
		// -1 is none of the three handled codes, so the entry finishes without showing a toast.
		assertTrue(answer(-1).isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}
}
