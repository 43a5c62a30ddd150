/*
 * Keeps in-progress POS transaction requests as JSON files named by terminal number under the
 * app's files directory, so an unfinished transaction can be found and read back later.
 * setTransactionInfo(Request) copies the request, serializes it with Gson and writes it under
 * "trans", plus a second copy under "trans/ic" for IC transactions. getPendingRequest parses the
 * stored JSON back into a Request, and clearIncompleteTransData and deleteIcTransFile act on the
 * stored files once processing ends. A shared static ChangeNotifier passes tagged values on to
 * observers.
 */
package com.zaltedex.mpos.sdk.store;

import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.modle.ChangeNotifier;
import com.zaltedex.mpos.sdk.modle.TaggedValue;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.FileUtils;
import com.zaltedex.mpos.sdk.utils.JsonBeanUtils;
import com.zaltedex.mpos.sdk.utils.SdCardUtils;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 交易数据管理器
 *
 */
public class TransactionDataManager {
	/**
	 * Static, so every caller of getTxnInfo gets this one notifier whatever instance they hold.
	 */
	private static ChangeNotifier transactionInfo = new ChangeNotifier();
	


	public static ChangeNotifier getTxnInfo() {
		return transactionInfo;
	}

	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static TransactionDataManager instance = new TransactionDataManager();

	private TransactionDataManager() {
	}

	public static TransactionDataManager getInstance() {
		return instance;
	}

	/**
	 * 保存交易数据
	 * 
	 * @param request
	 */
	public boolean setTransactionInfo(final Request request) {
		AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE,
				"POSTransactionDataManager", "setTransactionInfo",
				"start");
		// Stays false unless the SD card is available, the request is non-null, the JSON is longer
		// than ten characters and the write to the "trans" file reports success.
		boolean result = false;
		if (SdCardUtils.isAvailable()) {
			if (request != null) {
				// A copy is serialized and stored rather than the caller's object.
				Request txnRequest = TransactionRequestFactory.copyRequest(request);
				String saveData = new Gson().toJson(txnRequest);

				// For example, a copy that serializes to "{}" is only 2 characters long, so
				// nothing is written and false is returned.
				if (saveData.length() > 10) {
					boolean isIC = request.isICTxn();
					
					// The IC flag comes from the caller's request, not the copy; the outcome of
					// the IC write does not change the result.
					result = saveTransactionFile(txnRequest.getTerminalNo(), saveData,isIC);
				}
			} else {
				// 交易记录时对象为空
				AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR, LogLabel.TRADE,
						"POSTransactionDataManager", "setTransactionInfo", "saveTxnFile: failed", new KeyVal("request", null));
			}
		} else {
			// sd卡不能用
			AppLogger.logRecord(LogLevelEnum.ERROR, LogLabel.TRADE,
					"POSTransactionDataManager", "setTransactionInfo", "saveTxnFile: sdcard is not available");
		}
		return result;
	}

	/**
	 * 通知交易信息的观察者(如签名已上送)
	 */
	public void setTransactionInfo(TaggedValue value) {
		// Observers that registered through getTxnInfo receive the value.
		transactionInfo.notifyChanged(value);
	}

	/**
	 * 获取待处理的交易
	 * 
	 */
	public Request getPendingRequest(String termId) {
		AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
				"POSTransactionDataManager", "getNeedTransactionInfo",
				"start",
				new KeyVal("terminalId", termId));
		Request request = null;
		// A null or blank terminal id returns null without reading storage.
		if (StringUtil2.isNotBlank(termId)) {
			request = readRequestFromFile(termId);
		}
		return request;

	}

	/**
	 * 清空交易请求对象
	 */
	public boolean clearIncompleteTransData(String terminalId) {
		AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
				"POSTransactionDataManager", "clearIncompleteTransData",
				"start",
				new KeyVal("terminalId", terminalId));
		boolean result = false;
		// Nothing is attempted and false is returned when the id is blank or the SD card is
		// unavailable.
		if (!StringUtil2.isBlank(terminalId) && SdCardUtils.isAvailable()) {
			String fileName=FileUtils.buildTransPath(terminalId);
			try {
				FileUtils.syncFile(fileName);
				AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
						"POSTransactionDataManager", "clearIncompleteTransData",
						"Remove txn file successful.",
						new KeyVal("fileName", fileName));
				result = true;
			} catch (Exception e) {
				AppLogger.logRecordFull(LogLevelEnum.ERROR,LogLabel.TRADE, "POSTransactionDataManager", "clearIncompleteTransData", "Remove txn file failed.",
						e, new KeyVal("fileName", fileName));
				// A FileNotFoundException still counts as cleared when no stored request parses
				// for the terminal, or when the stored one is a transfer or refund; any other
				// transaction code or exception type returns false.
				if (e instanceof FileNotFoundException) {
					Request request = getPendingRequest(terminalId);
					if (request == null || request.getTransCode().equals(TransCode.TRANSFER)|| request.getTransCode().equals(TransCode.REFUND)) {
						result = true;
					}
				}
			}
		}
		return result;
	}
	public boolean saveIcRequest(Request request){
		 // Any exception while writing is caught without logging and leaves this false.
		 boolean result = false;
		if (SdCardUtils.isAvailable()) {
			if (request != null) {
				Request txnRequest = TransactionRequestFactory.copyRequest(request);
				
				String saveData = new Gson().toJson(txnRequest);
				
				if (saveData.length() > 10) {
					try {
						File saveCardDir = new File(PosSdkManager.getInstance().getContext().getFilesDir(),StorageConstants.SAVE_DIR);
						File saveIcDir = new File(saveCardDir,"trans/ic");
						// syncFile runs on the target path before writing, in the same order that
						// saveTransactionFile uses.
						FileUtils.syncFile(saveIcDir.getAbsolutePath()+"/"+request.getTerminalNo());
						result = FileUtils.writeFileIfEmpty(saveIcDir.getAbsolutePath() + "/" + request.getTerminalNo(), saveData);
					} catch (Exception e) {
					}
					
				}
			}
		}
		return result;
	}
	
	/**
	 * 保存交易文件
	 * @param terminalNo
	 * @param content
	 * @return
	 */
	private boolean saveTransactionFile(String terminalNo, String content,boolean isIC) {
		boolean result = false;
		try {
			AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
					"POSTransactionDataManager", "saveTransactionInfo",
					"start",
					new KeyVal("terminalNo", terminalNo).add("content", content));
			File saveCardDir = new File(PosSdkManager.getInstance().getContext().getFilesDir(),StorageConstants.SAVE_DIR);
			if(isIC){
				File saveIcDir = new File(saveCardDir,"trans/ic");
				// A failure here is only logged, so the main "trans" file is still written.
				try {
					FileUtils.syncFile(saveIcDir.getAbsolutePath()+"/"+terminalNo);
				} catch (Exception e) {
						AppLogger.logError("POSTransactionDataManager", "save ic request data to file"+e.getMessage());
				}
				FileUtils.writeFileIfEmpty(saveIcDir.getAbsolutePath() + "/" + terminalNo, content);
			}
			File transDir = new File(saveCardDir,"trans");
			String transFile = transDir.getAbsolutePath() + "/" + terminalNo;
			// Only this write sets the result; an exception anywhere in the outer block is logged
			// and returns false.
			result = FileUtils.writeFileIfEmpty(transFile, content);
		} catch (Exception e) {
			AppLogger.logErrorMessage(e.getMessage());
			AppLogger.logRecordWithException(LogLevelEnum.ERROR,
					LogLabel.TRADE,
					"POSTransactionDataManager",
					"saveTransactionInfo", "fail", e);
		}
		return result;
	}
	
	/**
	 * 读取交易请求对象
	 */
	private Request readRequestFromFile(String terminalNo) {
		// Missing or blank content skips parsing and returns null.
		String content = FileUtils.readTransFile(terminalNo);

		AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
				"POSTransactionDataManager", "requestFromTransFile",
				"start",
				new KeyVal("terminalNo", terminalNo).add("content",
						content));
		Request request = null;
		if (StringUtil2.isNotBlank(content)
			) {
			try {
				// Gson is tried first, because setTransactionInfo writes the file with Gson.
				request = new Gson().fromJson(content, Request.class);
			} catch (Exception e) {
				AppLogger.logRecord(LogLevelEnum.ERROR,LogLabel.TRADE, "POSTransactionDataManager", "requestFromTransFile", "convert content to json by Gson failed");
				try {
					// JsonBeanUtils is the fallback parser; if it also throws, null is returned.
					request = JsonBeanUtils.fromJsonString(content,
							Request.class);
				}  catch (Exception e1) {
					AppLogger.logRecord(LogLevelEnum.ERROR,LogLabel.TRADE, "POSTransactionDataManager", "requestFromTransFile", "convert content to json by JSONHelper failed");
				}
			} 
		}
		return request;

	}
	/**
	 * 删除IC交易的请求对象
	 * 
	 */
	public boolean deleteIcTransFile(String terminalNo){
		try {
			File saveCardDir = new File(PosSdkManager.getInstance().getContext().getFilesDir(),StorageConstants.SAVE_DIR);
			File saveIcDir = new File(saveCardDir,"trans/ic");
			// Returns true when syncFile on the IC path throws nothing; any exception is printed
			// and gives false.
			FileUtils.syncFile(saveIcDir.getAbsolutePath()+"/"+terminalNo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	
}
