/*
 * Downloads the update file on a worker thread and reports back through AutoUpdater's handler:
 * code 0 on success, code 8 with a "message" string on failure. It reads fileBaseName and
 * fileExtension, which UpdateHandler sets before starting it. It sets apkFile and apkPath, which
 * openDownloadedFile reads later. A URL that URLUtil does not accept as http or https is only
 * logged, and no message is posted.
 */
package com.lanlarel.dd.mobile.common;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class DownloadTask implements Runnable {
	private final String downloadUrl;
	final AutoUpdater updater;

	DownloadTask(AutoUpdater updater, String downloadUrl) {
		this.updater = updater;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run() {
		try {
			Log.i("AutoUpdate", "getDataSource()");
			if (!URLUtil.isNetworkUrl(downloadUrl)) {
				Log.i("AutoUpdate", "getDataSource() It's a wrong URL!");
			} else {
				Message fail = new Message();
				// The file goes to external storage, so when no media is mounted the task reports
				// code 8, asking for a storage card, without connecting.
				if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

					try {
						URL url = new URL(downloadUrl);
						// 获得连接
						URLConnection urlConnection = url.openConnection();
						urlConnection.connect();
						InputStream stream = urlConnection.getInputStream();
						if (stream == null) {
							throw new RuntimeException("stream is null");
						}
						// 下载到新版本临时文件夹/sdcard/download/version
						String filePath = android.os.Environment.getExternalStorageDirectory() + "/download/version";
						String fileName = this.updater.fileBaseName + "." + this.updater.fileExtension;
						File folder = new File(filePath);
						// 递归删除临时文件夹，并重新创建
						this.updater.deleteRecursively(folder);
						folder.mkdirs();
						// 下载 文件到 /sdcard/download/version 文件夹中
						File file = new File((new StringBuilder(String.valueOf(filePath))).append("/").append(fileName).toString());
						// Set before writing so that openDownloadedFile can later find the file on
						// the handler's thread.
						this.updater.apkFile = file;
						this.updater.apkPath = file.getAbsolutePath();
						FileOutputStream fileOutput = new FileOutputStream(file);
						byte[] buffer = new byte[128];
						int count = 0;
						// Copies in 128-byte chunks until read returns no more bytes.
						while ((count = stream.read(buffer)) > 0) {
							fileOutput.write(buffer, 0, count);
						}
						Log.i("AutoUpdate", "getDataSource() Download  ok...");
						stream.close();
						// 发送下载成功的消息
						fail.what = 0;
						this.updater.handler.sendMessage(fail);
						return;
					} catch (Exception ex) {
						Log.e("AutoUpdate", "getDataSource() error: " + ex.getMessage(), ex);
						fail.what = 8;
						Bundle errorMsg = new Bundle();
						errorMsg.putString("message", "下载版本失败，请重新下载!");
						fail.setData(errorMsg);
						this.updater.handler.sendMessage(fail);
					}
				} else {
					fail.what = 8;
					Bundle errorMsg = new Bundle();
					errorMsg.putString("message", "请先插入存储卡，再重新启动程序更新新版本!");
					fail.setData(errorMsg);
					this.updater.handler.sendMessage(fail);
				}
			}
		} catch (Exception ex) {
			Log.e("AutoUpdate", ex.getMessage(), ex);
		}
	}
}
