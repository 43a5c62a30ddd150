/*
 * Uploads up to two stored signature images for a bound terminal, using the token, terminal number
 * and device type code from the task's Bundle. execute pauses LogCatManager sending, runs
 * uploadSignFiles, then restarts sending. uploadSignFiles lists the terminal's sign files and
 * hands each of the first two to uploadSignFile, which builds form parameters from the file name
 * and posts the image through VolleyController. The callback decides what to clean up: on success
 * it either clears incomplete transaction data for the terminal or deletes the image, and on
 * failure it only logs, leaving the file where it was.
 */
package com.zaltedex.mpos.sdk.service.sync;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.SignFileUtil;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名图片上传线程
 */
public class SignUploadTask extends BaseProcessor {

	public SignUploadTask(Context context, Bundle data) {
		super(context, data);
	}

	public void execute() {
		// Log sending is stopped for the duration of the upload call and restarted right after
		// uploadSignFiles returns.
		LogCatManager.getInstance(context).stopSend();
		String tokenId = data.getString("tokenId");
		String bindedTerminalNo = data.getString("bindedTerminalNo");
		// getInt yields 0 if the Bundle lacks this key, so find receives 0 in that case.
		int bindedDeviceTypeCode = data.getInt("bindedDeviceTypeCode");
		DeviceTypeEnum bindedDeviceType = DeviceTypeEnum.find(bindedDeviceTypeCode);
		
		uploadSignFiles(bindedTerminalNo, tokenId, bindedDeviceType);
		LogCatManager.getInstance(context).startSend();
	}

	/**
	 * 上传指定终端的签名图片（最多两张）
	 * 
	 * @return 找到签名图片时为 true
	 */
	boolean uploadSignFiles(String bindedTerminalNo, String tokenId, DeviceTypeEnum bindedDeviceType) {
		// The result reports only whether sign files were found, not whether any upload succeeded,
		// since upload outcomes are reported to the callbacks.
		boolean allUploadableFileExist = false;
		// A blank terminal number or token skips listing entirely, and the method returns false.
		if (StringUtil2.isBlank(bindedTerminalNo) || StringUtil2.isBlank(tokenId)) {
			AppLogger.logErrorFormatted(tag, "uploadSignFile: bindedTerminalNo={0}, tokenId={0}", bindedTerminalNo, tokenId);
		} else {
			AppLogger.logDebug(tag, "uploadSignFile");
			String[] fileNames = SignFileUtil.listSignFiles(bindedTerminalNo);
			if (fileNames == null || fileNames.length == 0) {
				AppLogger.logDebug(tag, "uploadSignFile: No sign file was found.");
			} else {
				allUploadableFileExist = true;
				// At most two files are sent per run, taken in the order listSignFiles returns
				// them; with five files, count is 2 and only entries 0 and 1 go out.
				int count = Math.min(2, fileNames.length);
				String url = ServerUrls.getBaseUrl() + "/command/transaction/uploadSignatureDD";
				AppLogger.logDebugFormatted(tag, "uploadSignFile: url:{0}", url);
				for (int i = 0; i < count; i++) {
					String fileName = fileNames[i];
					AppLogger.logDebugFormatted(tag, "uploadSignFile: fileName:{0}", fileName);
					uploadSignFile(tokenId, url, fileName);
				}
			}
		}

		return allUploadableFileExist;
	}

	private void uploadSignFile(String tokenId, String url, String fileName) {
		// Blank file names are skipped without any request or log.
		if (!StringUtil2.isBlank(fileName)) {
			String filePath = SignFileUtil.signDir + "/" + fileName;
			// The request parameters come from the file name itself, plus the token and terminal.
			Map<String, String> paramMap = SignFileUtil.parseSignParams(fileName);
			final String terminalNo = paramMap.get("terminalNo");
			final String referenceNo = paramMap.get("referenceNo");
			
			Map<String, String> extraPairs = new HashMap<String, String>();
			extraPairs.put("authId", tokenId);
			extraPairs.put("terminalNo", terminalNo);
			paramMap.putAll(extraPairs);

			// Params
			Map<String, String> fileParams = new HashMap<String, String>();
			// Files travel in a map separate from the form fields; the part name is FILE_PREFIX
			// plus "file" and the value is the local path to upload, not the bytes.
			fileParams.put(StorageConstants.FILE_PREFIX + "file", filePath);

			// A TypeToken of Object means the response body is not mapped to a specific model; the
			// callbacks only act on success or failure.
			Type type = new TypeToken<Object>() {
			}.getType();

			// Copy of the path captured by the anonymous callback.
			final String filePathFinal = filePath;
			VolleyController.getInstance().upload(url, paramMap, fileParams, type, new ResponseCallback<Object>() {

				@Override
				public void onSuccess(ResponseResult<Object> result) {
					AppLogger.logDebugFormatted(tag, "upload_sign_img OK, terminalNo={0}, referenceNo={1}", terminalNo, referenceNo);
					// When both a confirm and a reversal exist for this terminal and file, the
					// incomplete transaction data is cleared instead, and the image file is not
					// removed on this branch.
					if (SignFileUtil.isConfirmAndReversalExistedBoth(terminalNo, filePathFinal)) {
						AppLogger.logDebug(tag, "isConfirmAndReversalExistedBoth is true.");
						// 如果同时存在轧正冲正,则删除所有处理中的冲正数据
						boolean deleteSuccess = TransactionDataManager.getInstance().clearIncompleteTransData(terminalNo);
						if (!deleteSuccess) {
							AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE, tag, "upload", "isConfirmAndReversalExistedBoth true, but Delete reversal failed",
									new KeyVal("terminalNo", terminalNo).add("referenceNo", referenceNo));
						}
					} else {
						// Otherwise the uploaded image is removed from signDir.
						File file = new File(filePathFinal);
						AppLogger.logDebug(tag, "isConfirmAndReversalExistedBoth is false.");
						boolean deleteFailed = file.delete();
						if (!deleteFailed) {
							AppLogger.logDebug(tag, "Upload transaction success.");
						}
					}
				}

				@Override
				public void onFailure(ResponseResult<Object> error) {
					// On failure nothing is deleted, so the image stays in signDir for a later
					// run.
					AppLogger.logDebugFormatted(tag, "upload_sign_img fail,terminalNo={0}, referenceNo={1}", terminalNo, referenceNo);
					AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR, LogLabel.TRADE, tag, "upload", "networkUnavailable, Task return failed",
							new KeyVal("terminalNo", terminalNo).add("referenceNo", referenceNo));
				}
			});
		}
	}

}
