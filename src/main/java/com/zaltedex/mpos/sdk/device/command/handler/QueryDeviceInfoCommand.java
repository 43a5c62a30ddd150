/*
 * Queries the reader for its serial numbers, status flags and capabilities and copies them onto
 * DeviceManager's current DeviceModel. The callback gets the device id, pinpad serial,
 * signature-file-full flag and key-download flag. A failed link returns no arguments, while each
 * failed query leaves its values null or false and the command goes on.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.model.MPosCapability;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.modle.DeviceAttribute;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.modle.DeviceStatus;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 获取设备基本信息
 * 
 */
public class QueryDeviceInfoCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		AppLogger.logDebug(tag, "device queryDeviceInfo");
		
		if(!autoLinkDevice()){
			commandCallback.onResult();
			return;
		}
		
		// 读取库版本号
		String versionName = manager.getLibVersion();
		AppLogger.logDebug(tag, "device queryDeviceInfo version:" + versionName);

		MPosManagerResult managerResult = manager.getDeviceInfo();
		DeviceModel deviceModel = null;
		DeviceStatus deviceStatus = null;
		// On failure deviceModel and deviceStatus stay null, which later clears the id, PSAM
		// number and status on the shared model.
		if (managerResult.result == 0) {
			deviceModel = new DeviceModel();
			deviceModel.setDeviceID(managerResult.deviceSN);
			// The pinpad serial is stored as the PSAM number.
			deviceModel.setPsamNo(managerResult.pinpadSN);

			deviceStatus = new DeviceStatus();
			deviceStatus.isElecSignFileFull = managerResult.isElecSignFileFull;
			deviceStatus.isKeyDownload = managerResult.isKeyDownload;
			AppLogger.logDebug(tag, "QUERY_DEVICE_INFO 中~~~~~~isKeyDownload: " + deviceStatus.isKeyDownload);
		}

		MPosManagerResult capabilityResult = manager.getDeviceCapability(60);
		DeviceAttribute deviceAttribute = null;
		// A failed capability query leaves the attributes null, and PrintCommand2 then treats the
		// reader as having no signature support.
		if (capabilityResult.result == 0) {
			deviceAttribute = toDeviceAttribute(capabilityResult);
		}

		// The shared model is overwritten on each call, so a failed query replaces earlier values
		// with null instead of keeping them.
		if (DeviceManager.getInstance() != null && DeviceManager.getInstance().getDeviceModel() != null) {
			DeviceModel dm = DeviceManager.getInstance().getDeviceModel();
			dm.setPsamNo(deviceModel != null ? deviceModel.getPsamNo() : null);
			dm.setDeviceID(deviceModel != null ? deviceModel.getDeviceID() : null);
			dm.setDeviceAttributes(deviceAttribute);
			dm.setDeviceStatus(deviceStatus);
		}

		// Missing data becomes null for both strings and false for both flags.
		commandCallback.onResult(deviceModel == null ? null : deviceModel.getDeviceID(), deviceModel != null ? deviceModel.getPsamNo() : null, deviceStatus == null ? false : deviceStatus.isElecSignFileFull,
				deviceStatus != null ? deviceStatus.isKeyDownload : false);
	}

	/**
	 * Copies the eight support flags from the result's capability object; returns null when the
	 * result or its capability is null.
	 */
	private DeviceAttribute toDeviceAttribute(MPosManagerResult managerResult) {
		DeviceAttribute deviceAttribute = null;
		if (managerResult != null) {
			MPosCapability mc = managerResult.capability;
			if (mc != null) {
				deviceAttribute = new DeviceAttribute();
				deviceAttribute.supportAudio = mc.isSupportAudio;
				deviceAttribute.supportBlueTooth = mc.isSupportBlueTooth;
				deviceAttribute.supportUSB = mc.isSupportUSB;
				deviceAttribute.supportMagCard = mc.isSupportMagCard;
				deviceAttribute.supportICCard = mc.isSupportICCard;
				deviceAttribute.supportRFCard = mc.isSupportRFCard;
				deviceAttribute.supportPrint = mc.isSupportPrint;
				deviceAttribute.supportElecSign = mc.isSupportElecSign;
			}
		}
		return deviceAttribute;
	}
}
