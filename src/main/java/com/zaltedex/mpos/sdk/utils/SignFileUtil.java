/*
 * Saves signature bitmaps as files in a "sign" directory on external storage and works with their
 * names, which join transaction fields with hyphens. buildSignParams produces such a hyphenated
 * stem, saveBitmapToJpg writes an image under a given stem plus ".sign_android", listSignFiles
 * finds stored names for a terminal, and parseSignParams splits a name back into a map.
 * isConfirmAndReversalExistedBoth checks a name against the terminal's pending request held by
 * TransactionDataManager.
 */
package com.zaltedex.mpos.sdk.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一些跟签名文件有关的小工具。
 * 
 * 签名文件的文件名格式：A-B-C-D-E-F.sign_android
 * 
 * <pre>
 * 其中，A-批次号，B-流水号，C-终端号，D-平台号，E-交易类型，F-参考号
 * </pre>
 */
public class SignFileUtil {

	/**
	 * Absolute path of the signature directory, fixed once at class load from the external storage
	 * root; saveBitmapToJpg builds the same path again on its own.
	 */
	public static final String signDir;

	static {
		signDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/"
				+ StorageConstants.SAVE_DIR
				+ "/"
				+ "sign";

	}

	public static String saveBitmapToJpg(Bitmap mBitmap, String savePath) {
		if (mBitmap == null) {
			return null;
		}

		String mSaveSignData = null;
		// Returns null, the failure value, when no SD card is available, just as for a null bitmap
		// or any exception below.
		if (!SdCardUtils.isSdCardAvailable()) {
			return mSaveSignData;
		}
		String mFilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ StorageConstants.SAVE_DIR
				+ "/"
				+ "sign";
		// Marker bytes written after the JPEG data: for savePath "abc" they are the bytes of
		// "TAGabc".
		String mTmpString = "TAG";
		mTmpString = mTmpString + savePath;
		byte[] mData = mTmpString.getBytes();

		FileOutputStream mFos = null;
		try {
			File mDir = new File(mFilePath);
			if (!mDir.exists()) {
				mDir.mkdirs();
			}

			File mFile = new File(mFilePath + "/" + savePath 
					+ ".sign_android");
			// An existing file with the same name is replaced, so saving twice under one stem
			// keeps only the latest signature.
			if (mFile.exists()) {
				mFile.delete();
			}
			mFile.createNewFile();
			mFos = new FileOutputStream(mFile);
			// The JPEG at quality 50 is written first, then the marker bytes, into the same
			// stream.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, mFos);
			mFos.write(mData);
			mFos.flush();
			// The path is set only after every write succeeded, so the caller gets either the full
			// path or null.
			mSaveSignData = mFilePath + "/" + savePath
					+ ".sign_android";
		} catch (Exception e) {
			AppLogger.logError("TAG", "saveBitmapToJpgFile exception:"
					+ e.getMessage());
		} finally {
			if (mFos != null) {
				try {
					mFos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return mSaveSignData;
	}

	public static boolean isConfirmAndReversalExistedBoth(String terminalNo,
			String signFileName) {
		boolean result = true;
		// A blank terminal number or file name fails the check before any storage or
		// pending-request lookup.
		if (StringUtil2.isBlank(terminalNo))
			return false;
		if (StringUtil2.isBlank(signFileName))
			return false;

		// 如果SD卡不可用，不阻止写签名交易
		if (!SdCardUtils.isSdCardAvailable())
			return true;

		AppLogger.logRecordWithKeyVal(
				LogLevelEnum.DEBUG, 
				LogLabel.CONFIRM, 
				"TAG", 
				"isConfirmAndReversalExistedBoth",
				"getNeedTransactionInfo", 
				new KeyVal("terminalNo", terminalNo).add("signFilePath", signFileName));


		// 检查签名文件名是否与该终端待处理交易的批次号、流水号一致
		Request needReversal = 
			TransactionDataManager.getInstance().getPendingRequest(terminalNo);
		// No pending request for the terminal leaves nothing to match, so the check fails.
		if (null == needReversal) {
			return false;
		} else {
			// The name must contain batch-trace-terminal- in that order; with batch "000001",
			// trace "000123" and terminal "T1", "000001-000123-T1-1-P-S-R.sign_android" passes.
			String fileName = needReversal.getBatchNo() + "-" 
					+ needReversal.getTraceNo() + "-" + terminalNo + "-";
			if (signFileName.contains(fileName)) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * 监测签名文件存在,如果存在返回文件名列表，否则返回null
	 */
	public static String[] listSignFiles(String terminalNo) {
		// A blank terminal number returns null without touching storage.
		if (StringUtil2.isBlank(terminalNo))
			return null;

		String[] fileNames = null;
		File file = null;
		String filePath = signDir;

		List<String> arraysFileNames = new ArrayList<String>();
		File fInfo = new File(filePath);
		if (fInfo.exists() && fInfo.isDirectory()) {
			String[] tmps = fInfo.list();
			for (String tmp : tmps) {
				file = new File(filePath + "/" + tmp);
				if (file.isFile()) {
					// Any file whose name contains the terminal number anywhere is kept, not only
					// those with it in the third field.
					if (tmp.contains(terminalNo)) {
						arraysFileNames.add(tmp);
					}
				}
			}
		}

		// No match yields null rather than an empty array, so callers must check for null.
		if (!arraysFileNames.isEmpty()) {
			fileNames = arraysFileNames
					.toArray(new String[arraysFileNames.size()]);
		}

		return fileNames;
	}

	/**
	 * Joins six non-blank fields with hyphens, the fourth always "1": batch "000001", trace
	 * "000123", terminal "T1", platform "P" and type "S" give "000001-000123-T1-1-P-S". Any blank
	 * input returns null.
	 */
	public static String buildSignParams(String batchNo, String traceNo,
			String terminalNo, String platformCode, String transType) {
		// 第四段固定为 1

		String signParams = null;
		if (StringUtil2.isNotBlank(batchNo) && StringUtil2.isNotBlank(traceNo)
				&& StringUtil2.isNotBlank(terminalNo)
				&& StringUtil2.isNotBlank("1")
				&& StringUtil2.isNotBlank(platformCode)
				&& StringUtil2.isNotBlank(transType)) {
			StringBuilder builder = new StringBuilder();

			builder.append(batchNo);
			builder.append("-");
			builder.append(traceNo);
			builder.append("-");
			builder.append(terminalNo);
			builder.append("-");
			builder.append("1");
			builder.append("-");
			builder.append(platformCode);
			builder.append("-");
			builder.append(transType);

			signParams = builder.toString();
		}

		return signParams;
	}

	/**
	 * 从签名文件的文件名中解析出各个参数
	 * 
	 * <pre>
	 * A-B-C-D-E-F.sign_android 或 A-B-C-F.sign_android
	 * 
	 * 其中，A-批次号，B-流水号，C-终端号，D-平台号，E-交易类型，F-参考号
	 * </pre>
	 * 
	 * @return 解析失败时返回null
	 */
	public static Map<String, String> parseSignParams(String content) {
		Map<String, String> signParams = null;
		// content must not be null; it is split on every hyphen, so a hyphen inside a field
		// changes the part count.
		String[] sArray = content.split("-");

		// Four parts are read as batch, trace, terminal and reference. The last part needs a dot
		// after at least one character, and the text before it becomes referenceNo, so
		// "R1.sign_android" gives "R1".
		if (sArray.length == 4) {
			if (StringUtil2.isNotBlank(sArray[0])
					&& StringUtil2.isNotBlank(sArray[1])
					&& StringUtil2.isNotBlank(sArray[2])
					&& StringUtil2.isNotBlank(sArray[3])) {

				signParams = new HashMap<String, String>();
				signParams.put("batchNo", sArray[0]);
				signParams.put("traceNo", sArray[1]);
				signParams.put("terminalNo", sArray[2]);
				int pointPos = sArray[3].indexOf('.');
				if (pointPos > 0) {
					String referenceNo = sArray[3].substring(0, pointPos);

					if (StringUtil2.isNotBlank(referenceNo)) {
						signParams.put("referenceNo", referenceNo);
						AppLogger.logDebug("SignFileUtil.deserializeSignParmetersMap", "prams:" + signParams);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		} else if (sArray.length == 6) {
			// Six parts map in order to batch, trace, terminal, platformCode, transType and
			// reference, the reference taken from the sixth part as in the four-part case.
			if (StringUtil2.isNotBlank(sArray[0])
					&& StringUtil2.isNotBlank(sArray[1])
					&& StringUtil2.isNotBlank(sArray[3])
					&& StringUtil2.isNotBlank(sArray[4])
					&& StringUtil2.isNotBlank(sArray[5])) {
				signParams = new HashMap<String, String>();

				signParams.put("batchNo", sArray[0]);
				signParams.put("traceNo", sArray[1]);
				signParams.put("terminalNo", sArray[2]);
				signParams.put("platformCode", sArray[3]);
				signParams.put("transType", sArray[4]);

				int pointPos = sArray[5].indexOf('.');
				if (pointPos > 0) {
					String referenceNo = sArray[5].substring(0, pointPos);

					if (StringUtil2.isNotBlank(referenceNo)) {
						signParams.put("referenceNo", referenceNo);
						AppLogger.logDebug("SignFileUtil.deserializeSignParmetersMap", "prams:" + signParams);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		}

		// Any other part count, or a blank required field, leaves the map null.
		return signParams;

	}
}
