/*
 * Gives background upload services the POS server base address, read from AppConfig with the SDK
 * context.
 */
package com.zaltedex.mpos.sdk.service.sync;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.utils.AppConfig;

/**
 * 后台服务上送用的POS服务器地址(config.properties 的 pos_server)。
 */
public class ServerUrls {

	public static String getBaseUrl() {
		return AppConfig.getInstance(PosSdkManager.getInstance().getContext()).getPosServer();
	}
}
