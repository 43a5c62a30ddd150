/*
 * Builds print lines from encoded strings in the bundle, links the device, and prints. Bluetooth
 * readers whose attributes report signature support use elecSignAndPrint with batch, merchant,
 * reference, terminal and trace values; all others use plain print. The result becomes a status
 * code and goes to the callback, with the signature id when signatures are supported. Link mode
 * and attributes come from DeviceManager's current DeviceModel.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.model.MPosPrintElecSignCache;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosPrintLine.AlignPosition;
import com.landicorp.mpos.reader.model.MPosPrintLine.Font;
import com.landicorp.mpos.reader.model.MPosPrintTextLine;
import com.landicorp.mpos.reader.zaltedex.ZalteDexElecSignParam;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.util.ArrayList;

/**
 * 实际打印 包含电子签名打印
 * 
 */
public class PrintCommand2 extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		AppLogger.logDebug(tag, "device print");

		int copies = bundle.getInt("printNumber");
		String[] contentToPrint = bundle.getStringArray("contentToPrint");

		// 电子签名所需要的
		String batchNum = bundle.getString("batch_no");
		String custId = bundle.getString("merchantId");
		String referenceNum = bundle.getString("referNum");
		String terminalId = bundle.getString("terminalId");
		String transSN = bundle.getString("trace_no");

		ArrayList<MPosPrintLine> printArrays = new ArrayList<MPosPrintLine>();
		// The first character of each item is a flag and the second a size. Flag 3 adds a
		// right-aligned signature placeholder with empty bytes. Any other flag prints the text
		// after the first two characters, aligned left. For "12Total" the flag is 1, the size 2,
		// and "Total" is printed. Items shorter than two characters, or with non-digit prefixes,
		// throw.
		for (String item : contentToPrint) {
			int size = Integer.parseInt(item.substring(1, 2));
			int flag = Integer.parseInt(item.substring(0, 1));
			if (flag == 3) {
				printArrays.add(new MPosPrintElecSignCache(AlignPosition.RIGHT, (byte) size, new byte[0]));
			} else {
				String printItem = item.substring(2);
				printArrays.add(new MPosPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) size, printItem));
			}
		}
		// Two trailing entries of blank lines; the second uses copies as its size byte.
		printArrays.add(new MPosPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) 1, "\n\n\n"));
		printArrays.add(new MPosPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) copies, "\n\n\n"));

		long subDate = System.currentTimeMillis();
		// The lines are built before linking, so a bad item throws before any device call; a
		// failed link reports a single null.
		if (!autoLinkDevice()) {
			commandCallback.onResult(new Object[] { null });
			return;
		}

		DeviceModel deviceModel = DeviceManager.getInstance().getDeviceModel();

		// Code 104 signals that DeviceManager holds no model.
		if (deviceModel == null) {
			commandCallback.onResult(104, null);
			return;
		}

		MPosManagerResult managerResult = null;

		if (DeviceLinkModeEnum.BLUETOOTH.equals(deviceModel.getLinkMode()) && deviceModel.deviceAttributes != null && deviceModel.deviceAttributes.supportElecSign) {
			ZalteDexElecSignParam zalteDexElecSignParam = new ZalteDexElecSignParam();
			zalteDexElecSignParam.batchNum = batchNum;
			zalteDexElecSignParam.custId = custId;
			zalteDexElecSignParam.referenceNum = referenceNum;
			zalteDexElecSignParam.terminalId = terminalId;
			zalteDexElecSignParam.transSN = transSN;
			managerResult = manager.elecSignAndPrint(zalteDexElecSignParam, copies, printArrays, 60);
		} else {
			// copies is cast to a byte, so 300 becomes 44.
			managerResult = manager.print((byte) copies, printArrays, 60);
		}

		long endDate = System.currentTimeMillis();
		AppLogger.logDebug(tag, "device print interval:" + ((endDate - subDate) / 1000));
		int returnStatus;
		if (managerResult != null) {

			// Result 0 maps to 100, 36401 to 107, and any other value to 108.
			if (managerResult.result == 0) {
				returnStatus = 100;
			} else if (managerResult.result == 36401) {
				returnStatus = 107;
			} else {
				returnStatus = 108;
			}

			// This checks support alone, not link mode, so a supporting reader on a non-Bluetooth
			// link still returns elecSignId after a plain print.
			if (deviceModel.deviceAttributes != null && deviceModel.deviceAttributes.supportElecSign) {
				commandCallback.onResult(returnStatus, managerResult.elecSignId);
			} else {
				commandCallback.onResult(returnStatus, null);
			}

		} else {
			// 无返回结果时按成功处理
			commandCallback.onResult(100, null);
		}

	}
}
