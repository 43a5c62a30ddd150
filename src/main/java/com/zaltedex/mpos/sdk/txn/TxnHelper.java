/*
 * Static helpers shared by transactions. Lock calls go through TxnLockProvider with the SDK
 * context, and the card bin table is loaded from assets and searched by prefix. The singleton
 * instance keeps the primary and backup POSP clients set by setServers.
 */
package com.zaltedex.mpos.sdk.txn;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.modle.CardInfo;
import com.zaltedex.mpos.sdk.modle.CustomModel;
import com.zaltedex.mpos.sdk.posp.client.PospClient;
import com.zaltedex.mpos.sdk.smc.TxnLockProvider;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易辅助：交易锁(同一时刻只做一笔交易)，交易是否在运行，发卡行表(assets/card_bins.json)，
 * 当前商户，POSP主备服务器(host:port)。
 */
public class TxnHelper {
	private static final TxnHelper INSTANCE = new TxnHelper();
	/**
	 * Starts empty, so getCardInfo finds nothing until loadCardBins succeeds.
	 */
	private static List<CardInfo> cardBins = new ArrayList<CardInfo>();
	private static CustomModel customInfo;
	/**
	 * Set by TxnTask while a transaction runs; volatile so that readers on other threads see the
	 * latest value.
	 */
	static volatile boolean txnRunning;

	private PospClient primaryServer;
	private PospClient backupServer;

	public static TxnHelper getInstance() {
		return INSTANCE;
	}

	private static Context context() {
		return PosSdkManager.getInstance().getContext();
	}

	/** 取得交易锁；已有交易持锁时为 false */
	public static boolean isBusy() {
		return TxnLockProvider.getInstance().getLock(context()).acquire();
	}

	public static boolean isTxnRunning() {
		return txnRunning;
	}

	public static void releaseLock() {
		TxnLockProvider.getInstance().getLock(context()).release();
	}

	public static void resetLock() {
		// Does exactly what releaseLock does.
		releaseLock();
	}

	public static void loadCardBins() {
		try (Reader in = new InputStreamReader(context().getAssets().open("card_bins.json"), StandardCharsets.UTF_8)) {
			List<CardInfo> bins = new Gson().fromJson(in, new TypeToken<List<CardInfo>>() {
			}.getType());
			cardBins = bins;
		} catch (Exception e) {
			AppLogger.logErrorWithThrowable("TxnHelper", "loadCardBins", e);
		}
	}

	/** 按POSP应答44域(发卡行标识码开头)找发卡行 */
	public static CardInfo getCardInfo(String cardOrg) {
		if (cardOrg != null) {
			for (CardInfo bin : cardBins) {
				// The input is trimmed, and the first matching entry in file order wins, so a
				// shorter issNo listed earlier shadows a longer one.
				if (cardOrg.trim().startsWith(bin.issNo)) {
					return bin;
				}
			}
		}
		return null;
	}

	public static void updateCustomInfo(CustomModel model) {
		customInfo = model;
	}

	public void setServers(String primary, String backup) {
		primaryServer = client(primary);
		backupServer = client(backup);
	}

	private static PospClient client(String address) {
		// A null address or one without a colon leaves that server null.
		if (address == null || address.indexOf(':') < 0) {
			return null;
		}
		// The last colon splits host from port, so host:9000 gives host "host" and port 9000; a
		// non-numeric port throws NumberFormatException.
		int colon = address.lastIndexOf(':');
		return new PospClient(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1).trim()));
	}

	public PospClient getPrimaryServer() {
		return primaryServer;
	}

	public PospClient getBackupServer() {
		return backupServer;
	}
}
