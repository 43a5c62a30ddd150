/*
 * Sends trade confirmations to the server, combining new reference numbers from the task Bundle
 * with confirmations stored earlier through TxnConfirmUtil for the same psamNo. execute reads
 * psamNo, authId and the refNo array and calls sendTxnConfirm, which issues one request per
 * reference number. Each callback keeps the stored set in step: success removes the entry, and a
 * failed new number is saved so a later run can resend it.
 */
package com.zaltedex.mpos.sdk.service.sync;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.TxnConfirmUtil;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 接交易确认线程
 */
public class TxnConfirmTask extends BaseProcessor {

	public TxnConfirmTask(Context context, Bundle data) {
		super(context, data);
	}

	private void sendTxnConfirm(String psamNo, String authId, String... validRefNos) {
		Map<String, String> all = new HashMap<String, String>();

		// A null map means nothing is pending from earlier runs.
		Map<String, String> local = TxnConfirmUtil.loadConfirms(psamNo);
		if (local != null) {
			AppLogger.logDebugFormatted(tag, "sendTxnConfirm, old size={0}", local.size());
			all.putAll(local);
		}

		if (validRefNos != null) {
			for (String refNo : validRefNos) {
				// New numbers get a "_tf_new_" key prefix, which later tells the failure callback
				// to persist them; trimming also merges duplicates, so {"A ", " A"} yields the
				// single key "_tf_new_A".
				all.put("_tf_new_" + refNo.trim(), refNo.trim());
			}
		}

		AppLogger.logDebugFormatted(tag, "sendTxnConfirm, all size={0}", all.size());

		String url = ServerUrls.getBaseUrl() + "/command/transaction/tradeConfirm";
		AppLogger.logDebugFormatted(tag, "sendTxnConfirm, url={0}", url);
		Set<String> keys = all.keySet();
		for (final String pendingKey : keys) {
			final String refNo = all.get(pendingKey);
			AppLogger.logDebugFormatted(tag, "sendTxnConfirm, refNo={0}", refNo);
			// Entries with a blank reference number are dropped from storage and never sent.
			if (StringUtil2.isBlank(refNo)) {
				TxnConfirmUtil.removeConfirm(pendingKey);
				continue;
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("authId", authId);
			params.put("refNo", refNo);

			/*************************** Request begin **************************/
			Type volleyType = (new TypeToken<Object>() {
			}).getType();
			// Each request runs at IMMEDIATE priority with a 30000 ms timeout, up to 3 retries and
			// Volley's default backoff multiplier.
			VolleyController.getInstance().sendRequest("TxnConfirm", url, params, volleyType, new ResponseCallback<Object>() {
				@Override
				public void onSuccess(ResponseResult<Object> result) {
					AppLogger.logDebugFormatted(tag, "sendTxnConfirm OK, refNo={0}", refNo);
					AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE, tag, "sendTxnConfirm", "OK", new KeyVal("refNo", refNo));
					// A confirmed number is removed under its key, whether it came from storage or
					// from the Bundle.
					TxnConfirmUtil.removeConfirm(pendingKey);
				}

				@Override
				public void onFailure(ResponseResult<Object> result) {
					AppLogger.logDebugFormatted(tag, "sendTxnConfirm failed, refNo={0}", refNo);
					AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE, tag, "sendTxnConfirm", "Failed", new KeyVal("refNo", refNo));
					// Only new numbers are saved on failure; stored ones are still in storage and
					// stay there until a later success removes them.
					if (pendingKey.startsWith("_tf_new_")) {
						TxnConfirmUtil.saveConfirms(psamNo, refNo);
					}
				}
			}, Request.Priority.IMMEDIATE, new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT), false);
			/*************************** Request end **************************/
		}
	}

	public void execute() {
		String psamNo = data.getString("psamNo");
		String authId = data.getString("authId");
		// getStringArray returns null when refNo is absent; sendTxnConfirm then sends only stored
		// confirmations.
		String[] validRefNos = data.getStringArray("refNo");
		sendTxnConfirm(psamNo, authId, validRefNos);
	}

}
