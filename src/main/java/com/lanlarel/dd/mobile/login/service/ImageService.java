/*
 * A started, unbound service. Each start whose intent has extras spawns an ImageDownloadThread for
 * the "welComeURL" and "type" extras, so the download runs off the main thread.
 */
package com.lanlarel.dd.mobile.login.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanlarel.dd.mobile.net.LogUtil;

/**
 * 图片加载服务
 */
public class ImageService extends Service {
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	/** 客户端调用 startService 方法将 会调用 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogUtil.log("服务"+"开始启动了"+",没有新的图片需要下载");
		Log.e("Service", "图片服务开启了");
		if (intent !=null && intent.getExtras() != null) {
			// Backslashes become slashes so the path can be joined to the server URL; the extra
			// must be present, or replace throws.
			String welComeURL = intent.getExtras().getString("welComeURL").replace("\\", "/");
			String type = intent.getExtras().getString("type");
			ImageDownloadThread dt = new ImageDownloadThread(this, welComeURL,type);
			dt.start();
		}
	}
}
