/*
 * Runs the version check off the handler's thread. It reads the local version, queries the server
 * when no latest version was supplied, compares the two and posts the result to AutoUpdater's
 * handler. A newer version passed to startCheck yields code 4 and a newer server version yields
 * code 5. When there is no update, code 6 is sent only after a server check in checkMode 1.
 */
package com.lanlarel.dd.mobile.common;

import android.os.Message;

import com.lanlarel.app.appatw.common.ConditionVO;
import com.lanlarel.app.appatw.common.DataVO;
import com.lanlarel.dd.mobile.net.HttpUtil;

/* 版本检测线程 */
final class VersionCheckThread extends Thread {
	final AutoUpdater updater;

	VersionCheckThread(AutoUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public final void run() {
		this.updater.checkFailed = false;
		Message message = new Message();
		// 加载本地版本号
		this.updater.loadLocalVersion();
		float version = this.updater.localVersionCode;
		// A caller-supplied version marks the update as forced; null also counts as supplied here,
		// even though the server is still queried in that case.
		boolean needForceUpdate = !"".equals(this.updater.latestVersion); 
		if (null == this.updater.latestVersion || "".equals(this.updater.latestVersion)) {
			try {
				// 如果没有接收到服务器发过来的版本号，那么连接服务器，并获取最新版本信息
				// 注意：这里需要连接服务器获取版本信息
				DataVO dataVO = new DataVO();
				ConditionVO condition = new ConditionVO();				
				condition.setAppName("DDBXSAndroid");
				condition.setUnitCode(this.updater.unitCode);
				condition.setDptCde(this.updater.dptCode);
				
				dataVO.getList().add(condition);
				dataVO.setFunction("qAndroidCheckVersion");
				dataVO.setMethod("DDBXSAndroid");
				dataVO.setFlag("1");
				// The request carries the app name and the unit and department codes; the reply
				// supplies the download URL and the version.
				dataVO = (new HttpUtil()).exchangeVo(this.updater.serviceName, dataVO);
				
				// 设置下载地址
				this.updater.serverDownloadUrl = dataVO.getDownloadUrl();
				String newVersion = dataVO.getVersion();
				if (null != newVersion && !"".equals(newVersion)) {
					this.updater.latestVersion = newVersion;
					// 设置最新版本为服务器的最新版本
					this.updater.serverVersion = newVersion;
				} else {
					// An empty server version falls back to the local code, e.g. 12.0 as "12.0",
					// so no update is reported.
					this.updater.latestVersion = version + "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				// "0" never exceeds a positive local code, and checkFailed also blocks the update
				// below.
				this.updater.latestVersion = "0";
				this.updater.checkFailed = true;
			}
		}
		// Recomputes the display version now that latestVersion is set, with the same formula as
		// loadLocalVersion.
		this.updater.newVersion = Double.parseDouble(this.updater.localVersionName)+(Double.parseDouble(this.updater.latestVersion)-this.updater.localVersionCode)*0.1;
		// 比较两个版本，如果需要更新
		if (version < Float.valueOf(this.updater.latestVersion) && !this.updater.checkFailed) {
			this.updater.updateAvailable = true;
		}

		// 通知主线程
		if (this.updater.updateAvailable) {
			if (needForceUpdate) {
				message.what = 4;
				this.updater.handler.sendMessage(message);
			} else {
				message.what = 5;
				this.updater.handler.sendMessage(message);
			}
		} else {
			// 如果没有需要更新
			if (!needForceUpdate && this.updater.checkMode == 1) {
				message.what = 6;
				this.updater.handler.sendMessage(message);
			}
		}
	}

}
