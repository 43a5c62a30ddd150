/*
 * Moves electronic signatures stored on the card device to the POSP server. uploadSignatureByNo
 * fetches the device's list of signature ids and uploads the first n, one at a time. Each upload
 * reads the signature bytes from the device, sends them through the main POSP client, checks the
 * reply's MAC on the device, and deletes the signature from the device only when the server
 * reports success. Every device step runs a command whose callback writes into a field or holder,
 * and the method returns what that holder contains once execute returns.
 */
package com.zaltedex.mpos.sdk;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.client.HexCodec;
import com.zaltedex.mpos.sdk.posp.client.PospClient;
import com.zaltedex.mpos.sdk.posp.client.PospReply;
import com.zaltedex.mpos.sdk.posp.enums.POSErrorType;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;

import java.util.ArrayList;

public class UploadSignatureManager {
	private static UploadSignatureManager instance;
	/**
	 * Bundle key under which getElecSign and delElecSign pass the signature id to their device
	 * commands.
	 */
	public static String elecSignIdKey = "elecSignId";

	public static UploadSignatureManager getInstance(){
		if (instance==null)
			instance = new UploadSignatureManager();

		return instance;
	}

	/**
	 * Written by getElecSign's callback and returned from it; keeps the last signature read until
	 * the next read overwrites it.
	 */
	byte[] signData = null;
	/**
	 * Reset to false at the start of each validateMac call and set to true only by a YES reply.
	 */
	boolean validated = false;

	/**
	 * Returns true only when the reply's MAC validates and its status equals the success code. A
	 * null reply returns false early. An exception thrown after success is set, for example during
	 * the delete, still leaves true, because result is assigned before the delete runs.
	 */
	public boolean uploadSignatureById(byte[] _id){
		boolean result = false;
		AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignatureById: id={0}", DesUtils.bytesToHex(_id));
		try{
			Thread.sleep(500);

			byte[] sign = getElecSign(_id);
			AppLogger.logDebug("UploadSignatureManager", "uploadSignatureById, get sign data, OK");

			PospReply pospReply = uploadSignatureToServer(sign);
			if (pospReply == null) {
				AppLogger.logDebug("UploadSignatureManager", "uploadSignatureById, response＝null");
				return result;
			}

			// The reply's txnFlag goes in as the security index, decryptedData as the voucher id
			// and mac as the MAC plaintext, in the order of validateMac's parameters.
			boolean validateMac = validateMac(pospReply.txnFlag,	pospReply.decryptedData, pospReply.mac);
			AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignatureById, validateMac={0}", validateMac);
			if (validateMac) {
				// The status flag is hex-encoded so it can be compared with the string code of
				// POSErrorType.SUCCESS.
				String statusCode = HexCodec.toHex(pospReply.statusFlag);
				boolean isUploadOk = POSErrorType.SUCCESS.getCode().equals(statusCode);
				if (isUploadOk){
					result = true;

					AppLogger.logDebug("UploadSignatureManager", "uploadSignatureById, isUploadOk=OK");
					Thread.sleep(500);
					// The delete outcome is only logged; it does not change the returned result.
					boolean delElecSign = delElecSign(_id);
					AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignatureById, delElecSign={0}", delElecSign);

					result = true;
				}else{
					result = false;
				}
			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignatureById, id={0}, res={1}", DesUtils.bytesToHex(_id), result);
		return result;
	}

	private PospReply uploadSignatureToServer(byte[] _sign){
		AppLogger.logDebug("UploadSignatureManager", "uploadSignatureToServer");

		PospReply pospReply = null;
		try {
			pospReply = TxnHandler.getPosHandler()
					.sendRawBytes(_sign);
			AppLogger.logDebug("UploadSignatureManager", "uploadSignatureToServer: OK");
		} catch (PospException e) {
			// Only exception code 2 causes one retry through the query client; any other code, or
			// a retry that also fails, returns a null reply.
			AppLogger.logDebugFormatted("UploadSignatureManager", e.getMessage());

			// 改用查询通道重新上传
			if (e.getExceptionCode() == 2) {
				PospClient pospHandler = TxnHandler.getPosQueryHandler();
				try {
					pospReply = pospHandler.sendRawBytes(_sign);
					AppLogger.logDebug("UploadSignatureManager", "uploadSignatureToServer: OK");
				} catch (PospException e2) {
					AppLogger.logRecordWithException(LogLevelEnum.ERROR, LogLabel.TRADE, "UploadSignatureManager", "uploadSignatureToServer", "上传签名文件到服务器失败", e);
				}
			}
		}
		return pospReply;
	}

	/**
	 * A null count means every id on the device. A failed single upload is only logged, so the
	 * method returns true whenever listing and looping finish without an exception: three ids with
	 * one failed upload still return true. A count larger than the list makes get throw, and the
	 * method then returns false.
	 */
	public boolean uploadSignatureByNo(Integer _no) {
		boolean result;
		try {
			ArrayList<byte[]> eleSignIdList = getElecSignIdList();
			if (_no == null)
				_no = eleSignIdList.size();

			for (int i = 0; i < _no; i++) {
				boolean uploadSignatureById = uploadSignatureById(eleSignIdList
						.get(i));
				if (!uploadSignatureById){
					AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignatureByNo, {0}th={1} ", i, uploadSignatureById);
				}
			}

			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Passes the security index, voucher id and MAC plaintext to the device. It returns true only
	 * if the callback delivered the string YES as its first value before execute returned.
	 */
	private boolean validateMac(byte _txnFlag, byte[] _voucherId, byte[] _preMacPlain) throws Exception {
		AppLogger.logDebug("UploadSignatureManager", "uploadSignature->validateMac");

		validated = false;
		DeviceCommand deviceCommand = TxnHandler.getDeviceCommand().createCommand(CommandType.VALIDATE_MAC);
		Bundle bundle = new Bundle();
		bundle.putByteArray("preMacPlain", _preMacPlain);
		bundle.putByteArray("voucherId", _voucherId);
		bundle.putByte("securityIndex", _txnFlag);
		deviceCommand.execute(bundle, new CommandCallback() {
			@Override
			public void onResult(Object... values) {
				if (values != null && values.length > 0) {
					String stringResult = (String) values[0];
					if ("YES".equals(stringResult)) {
						validated = true;
					}
				}
			}
		});
		AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignature->validateMac: OK={0}", validated);
		return validated;
	}

	private ArrayList<byte[]> getElecSignIdList() throws Exception {
		// A one-element array lets the anonymous callback store the list; it stays null if the
		// callback supplies no values.
		final ArrayList<byte[]>[] eleSignIdList = new ArrayList[]{null};
		CommandFactory deviceCommand = TxnHandler.getDeviceCommand();
		deviceCommand.createCommand(CommandType.GET_ELECSIGN_ID_LIST).execute((Bundle) null, new CommandCallback() {
			@Override
			public void onResult(Object... values) {
				if (values != null && values.length > 0) {
					eleSignIdList[0] = (ArrayList) values[0];
				}
			}
		});
		return eleSignIdList[0];
	}

	private byte[] getElecSign(byte[] _id) throws Exception{
		DeviceCommand deviceCommand = TxnHandler.getDeviceCommand().createCommand(CommandType.GET_ELECSIGN);
		Bundle bundle = new Bundle();
		bundle.putByteArray(elecSignIdKey, _id);
		deviceCommand.execute(bundle, new CommandCallback() {
			@Override
			public void onResult(Object... values) {
				if (values != null && values.length > 0) {
					signData = (byte[]) values[0];
				}
			}
		});
		return signData;
	}

	private boolean delElecSign(byte[] _id) throws Exception{
		String _strId = DesUtils.bytesToHex(_id);
		AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignature->delElecSign: id={0}", _strId);
		DeviceCommand deviceCommand = TxnHandler.getDeviceCommand().createCommand(CommandType.DEL_ELECSIGN);
		Bundle bundle = new Bundle();
		bundle.putByteArray(elecSignIdKey, _id);
		final boolean[] delElecSign = {false};
		deviceCommand.execute(bundle, new CommandCallback() {
			@Override
			public void onResult(Object... values) {
				if (values != null && values.length > 0) {
					// The first value is unboxed to an int, and a code of 0 counts as deleted.
					int code = (int) values[0];
					if (code == 0)
						delElecSign[0] = true;
				}
			}
		});
		AppLogger.logDebugFormatted("UploadSignatureManager", "uploadSignature->delElecSign: id={0}, OK={1}", _strId, delElecSign[0]);
		return delElecSign[0];
	}
}
