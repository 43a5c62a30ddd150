/*
 * Coordinates the app's self-update. startCheck runs VersionCheckThread, which fills the shared
 * version fields and posts message codes to handler. UpdateHandler runs on the thread that created
 * this object and turns those codes into prompts. Code 7, posted by startDownload, starts a
 * DownloadTask that writes the file and sets apkFile. The package-private fields are state shared
 * by these classes across threads, so the check has to finish before a download starts, and the
 * download has to finish before openDownloadedFile reads apkFile.
 */
package com.lanlarel.dd.mobile.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lanlarel.dd.mobile.login.activity.LoadingActivity;

import java.io.File;

/**
 * 自动更新类
 */
public final class AutoUpdater {
	public LoadingActivity activity = null;
	/**
	 * Set by loadLocalVersion from the package's versionCode; it stays 0 if that lookup throws.
	 */
	public float localVersionCode = 0;
	public String localVersionName = "";
	private UpdateCallback callback;
	/**
	 * Created during field initialization, so it binds to the looper of the thread constructing
	 * this object; the worker threads post their results to it.
	 */
	public Handler handler = new UpdateHandler(this);
	ProgressDialog progressDialog;
	String serviceName;

	String unitCode;
	String dptCode;
	int checkMode;
	File apkFile;
	String currentDownloadUrl = "";
	String apkPath = "";
	String fileExtension = "";
	String fileBaseName = "";
	String serverDownloadUrl = "";
	/**
	 * Set to true only by VersionCheckThread, when the latest version exceeds the local code and
	 * the check did not fail; no code shown here sets it back to false.
	 */
	boolean updateAvailable = false; 
	/**
	 * Set by VersionCheckThread when the server request throws; on code 6, UpdateHandler then
	 * shows a network toast.
	 */
	boolean checkFailed = false;
	/**
	 * Display version used in the update prompt, computed in loadLocalVersion and again in
	 * VersionCheckThread.
	 */
	double newVersion = 0;
	String serverVersion = "";
	/**
	 * Version code string from the caller or the server; an empty value makes VersionCheckThread
	 * query the server.
	 */
	String latestVersion;
	
	public AutoUpdater(LoadingActivity activity, String unitCode ,String dptCode, UpdateCallback callback) {
		this.activity = activity;
		this.unitCode = unitCode;
		this.dptCode = dptCode;
		// The server address comes from a string resource and is later passed to HttpUtil during
		// the check.
		this.serviceName = this.activity.getResources()
				.getString(R.string.server_address);
		this.callback = callback;
	}

	/** 发送版本检查命令 **/
	public void startCheck(String latestVersion) {
		this.latestVersion = latestVersion;
		// checkMode 1 lets VersionCheckThread send code 6 when no update is needed, and code 6
		// ends in notifyCheckComplete.
		this.checkMode = 1;
		new VersionCheckThread(this).start();
	}

	/** 发送下载命令 **/
	public void startDownload() {
		// Code 7 makes UpdateHandler show the progress dialog, parse serverDownloadUrl and start
		// DownloadTask on a new thread, all from the handler's thread.
		Message message = new Message();
		message.what = 7;
		handler.sendMessage(message);
	}

	public void notifyCheckComplete() {
		if (this.callback != null)
			this.callback.onComplete();
	}

	/** 调用progressDialog进程，显示下载进度窗口 **/
	public void showProgressDialog() {
		this.progressDialog = ProgressDialog.show(activity, "", "正在下载新版本，请稍候！");
	}

	/** 加载本地版本，并计算新版本号 **/
	public void loadLocalVersion() {
		try {
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);			
			this.localVersionCode = packageInfo.versionCode;
			this.localVersionName = packageInfo.versionName;
			// Display version = versionName + (latest code - local versionCode) × 0.1. For
			// example, name "1.2", code 12 and latest "15" give 1.2 + 3 × 0.1 = 1.5. When
			// latestVersion is still empty, as when VersionCheckThread calls this before querying
			// the server, parsing throws; only the two local fields are set, and the thread
			// recomputes the value afterwards.
			newVersion = Double.parseDouble(packageInfo.versionName)+(Double.parseDouble(this.latestVersion)-packageInfo.versionCode)*0.1;
			System.out.println("newVerCode=================="+newVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 打开已下载的文件(安装新版本) **/
	public void openDownloadedFile() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = "";
		// 获取文件file的MIME类型
		String fileName = this.apkFile.getName();
		// Takes the text after the last dot, lower-cased; a name without a dot yields the whole
		// name.
		String end = fileName
				.substring(fileName.lastIndexOf(".") + 1, fileName.length())
				.toLowerCase();
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}
		if (!end.equals("apk")) {
			type += "/*";
		}
		intent.setDataAndType(Uri.fromFile(apkFile), type);
		activity.startActivityForResult(intent, 4);
	}

	// 递归删除指定文件夹，注意使用
	void deleteRecursively(File file) {
		// Deletes depth-first, children before their directory, because File.delete removes only
		// empty directories.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
		}
		file.delete();
	}
}
