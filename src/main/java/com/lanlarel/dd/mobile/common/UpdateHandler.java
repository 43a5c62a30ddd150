/*
 * Turns numbered messages from the update flow into UI steps on the handler's thread, reading and
 * writing fields of the shared AutoUpdater. Codes 4 and 5 offer the new version (5 also lets the
 * user postpone), 7 opens the progress dialog and starts a DownloadTask on a new thread, 0 asks to
 * install the finished download, 8 closes the progress dialog, shows an optional message and
 * finishes the activity, 3 reports a network failure and 6 ends the check. The dialog listeners it
 * creates carry the flow on from there.
 */
package com.lanlarel.dd.mobile.common;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.DecimalFormat;

/** 自己定义handlerRUN负责更新版本 **/
final class UpdateHandler extends Handler {

	/**
	 * Shared update state: the handler reads the activity, dialogs and version from it and writes
	 * the download file name fields back into it.
	 */
	final AutoUpdater updater;

	UpdateHandler(AutoUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public final void handleMessage(Message msg) {
		// With the pattern #.0 a version of 2 is shown as 2.0 and 1.5 as 1.5.
		DecimalFormat myformat = new DecimalFormat("#.0");
		if (msg.what == 0) {
			if (null != this.updater.progressDialog && this.updater.progressDialog.isShowing()) {
				this.updater.progressDialog.dismiss();
			}

			// 弹出对话框提示用户安装新版本。
			new AlertDialog.Builder(this.updater.activity).setTitle("版本安装提示").setIcon(R.drawable.icon).setMessage("版本下载成功，现在安装?").setPositiveButton("确定", new OpenFileListener(this.updater)).show().setCancelable(false);
		} else if (msg.what == 8) {
			if (null != this.updater.progressDialog && this.updater.progressDialog.isShowing()) {
				this.updater.progressDialog.dismiss();
			}
			Bundle data = msg.getData();
			String message = data.getString("message");
			if (null != message && !"".equals(message)) {
				Toast.makeText(this.updater.activity, message, Toast.LENGTH_LONG).show();
			}

			this.updater.activity.finish();
		}

		// This is a separate if chain, so codes 0 and 8 also pass through it without matching
		// anything.
		if (msg.what == 3) {
			Toast.makeText(this.updater.activity, "网络连接失败，请检测网络是否通畅！", Toast.LENGTH_LONG).show();
		} else if (msg.what == 4) {
			if (!this.updater.activity.isFinishing()) {
				new AlertDialog.Builder(this.updater.activity).setTitle("温馨提示").setIcon(R.drawable.icon).setMessage("新版本" + myformat.format(this.updater.newVersion) + "已发布，老版本部分功能可能会受影响，请尽快升级").setPositiveButton("马上更新", new UpdateNowListener(this)).show().setCancelable(false);
			}
		} else if (msg.what == 5) {
				if (!this.updater.activity.isFinishing()) {
					new AlertDialog.Builder(this.updater.activity).setTitle("温馨提示").setIcon(R.drawable.icon).setMessage("新版本" + myformat.format(this.updater.newVersion) + "已发布，老版本部分功能可能会受影响，请尽快升级").setPositiveButton("马上更新", new UpdateNowListener(this)).setNegativeButton("以后再说", new UpdateLaterListener(this)).show().setCancelable(false);
				}
		} else if (msg.what == 6) {
			if (this.updater.checkFailed) {
				Toast.makeText(this.updater.activity, "网络连接失败，请检测网络是否通畅！", Toast.LENGTH_LONG).show();
			}

			if (!this.updater.activity.isFinishing()) {
				this.updater.notifyCheckComplete();
			}
		} else if (msg.what == 7) {
			// 调用progressDialog进程，显示下载进度窗口
			this.updater.showProgressDialog();
			// 解析下载地址，获取扩展名等信息
			String downloadUrl = this.updater.serverDownloadUrl;
			// For a URL ending in /dd_2.1.apk the extension is apk and the base name is dd_2.1;
			// both use the last dot, so the last path segment must contain one.
			this.updater.fileExtension = downloadUrl.substring(downloadUrl.lastIndexOf(".") + 1, downloadUrl.length()).toLowerCase();
			this.updater.fileBaseName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));
			// 从网络上获取安装文件到临时文件夹
			try {
				this.updater.currentDownloadUrl = downloadUrl;
				DownloadTask task = new DownloadTask(this.updater, downloadUrl);
				Thread thread = new Thread(task);
				thread.start();
			} catch (Exception e) {
				e.printStackTrace();
				Message error = new Message();
				error.what = 8;
				Bundle errorMsg = new Bundle();
				errorMsg.putString("message", "下载版本失败，请重新下载!");
				error.setData(errorMsg);

				this.updater.handler.sendMessage(error);
			}
		}
	}
}
