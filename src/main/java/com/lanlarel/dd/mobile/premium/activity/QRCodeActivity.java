/*
 * Shows a QR image sent as a Base64 string in the "qrcode" extra, and can share it as an image
 * message through the WeChat API object held by the application. onCreate decodes and displays the
 * image and fetches that API. onClick handles the two clickable views: close finishes the screen,
 * and share builds and sends the message. Both paths decode through decodeQrBitmap, so the stored
 * string is the single source of the image.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

public class QRCodeActivity extends BaseActivity implements OnClickListener {
	private ImageView qrImageView;
	private ImageView shareView;
	private TextView closeView;

	private String qrCodeData;
	
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_qrcode);
		qrImageView = (ImageView) findViewById(R.id.premium_qrcode_img);
		shareView = (ImageView) findViewById(R.id.premium_qrcode_share);
		closeView = (TextView) findViewById(R.id.premium_qrcode_close);
		closeView.setOnClickListener(this);
		shareView.setOnClickListener(this);

		qrCodeData = this.getIntent().getStringExtra("qrcode");
		Bitmap qrcode = decodeQrBitmap(qrCodeData);
		qrImageView.setImageBitmap(qrcode);
		
		wxApi = EstarDdApplication.getInstance().getWxApi();
	}
	
	/**
	 * Base64-decodes the string and turns the bytes into a bitmap. It returns null when decoding
	 * throws, since the exception is only printed, and also when BitmapFactory can't read the
	 * bytes as an image.
	 */
	private static Bitmap decodeQrBitmap(String qrCodeData) {
		byte[] bits;
		Bitmap qr = null;
		try {
			bits = Base64.decode(qrCodeData, Base64.DEFAULT);
			qr = BitmapFactory.decodeByteArray(bits, 0, bits.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qr;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.premium_qrcode_close:
			finish();
			break;
			
		case R.id.premium_qrcode_share:
			// Share decodes a fresh copy instead of reusing the displayed bitmap, because this
			// copy is recycled below; recycling the shown bitmap would break the ImageView.
			Bitmap qrcode = decodeQrBitmap(qrCodeData);
			WXImageObject imgObj = new WXImageObject(qrcode);
			
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// The 100x100 thumbnail and the image object are both built from the bitmap before
			// recycle frees its pixels, so this order must stay.
			Bitmap thumb = Bitmap.createScaledBitmap(qrcode, 100, 100, true);
			qrcode.recycle();
			msg.thumbData = Util.bmpToByteArray(thumb, true);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = 0;
			wxApi.sendReq(req);
			break;
		}
	}

}
