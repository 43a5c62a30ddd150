/*
 * Prints one text value on the reader followed by empty lines, and reports a status code plus an
 * optional electronic signature id. execute checks the input and builds the print lines. It then
 * links the bound device and checks that a device is bound and supports custom printing before
 * calling print. Missing input throws instead of calling back.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosPrintTextLine;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.modle.print.PrintLine;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.util.ArrayList;

/**
 * @ClassName: PrintCommand
 * @Description: 设备打印指令
 */
public class PrintCommand extends DeviceLinkCommand {

    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug("PrintCommand", "execute");
        this.setCallback(callback);

        if (parms == null) {
            AppLogger.logError("PrintCommand", "print data null");
            throw new Exception("print data null");
        }
        Object data = parms.getSerializable("printDataList");

        if (data == null) {
            AppLogger.logError("PrintCommand", "print data null");
            throw new Exception("print data null");
        }

        // printDataList must hold a PrintLine; any other type makes the cast throw.
        PrintLine printLine = (PrintLine) data;
        ArrayList<MPosPrintLine> printList = new ArrayList<>();
        printList.add(new MPosPrintTextLine(MPosPrintLine.AlignPosition.LEFT, MPosPrintLine.Font.NORMAL, (byte) 1, printLine.getValue()));
        // A second text line of three newlines adds empty lines after the value.
        printList.add(new MPosPrintTextLine(MPosPrintLine.AlignPosition.LEFT, MPosPrintLine.Font.NORMAL, (byte) 1, "\n\n\n"));
        long startTime = System.currentTimeMillis();

        autoLinkDevice();
        DeviceModel deviceModel = DeviceManager.getInstance().getDeviceModel();

        // Checked after the link attempt: 104 when no device is bound, 109 when it cannot
        // custom-print; in both cases nothing is printed.
        if (deviceModel == null) {
            callback.onResult(104, null);
            return;
        }
        if (!deviceModel.supportCustomPrint()) {
            callback.onResult(109, null);
            return;
        }

        MPosManagerResult r = this.manager.print(1, printList, 60);
        long end = System.currentTimeMillis();
        AppLogger.logDebug("PrintCommand", "device print interval:" + (end - startTime) / 1000);
        if (r != null) {
            int printStatus;
            // Status mapping: result 0 gives 100, 0x8E31 gives 107, and any other result gives
            // 108.
            if (r.result == 0) {
                printStatus = 100;
            } else {
                if (r.result == 0x8E31) {
                    printStatus = 107;
                } else {
                    printStatus = 108;
                }
            }
            // The signature id from the print result is passed on only when the device attributes
            // exist and declare supportElecSign; otherwise null goes out.
            if (deviceModel.deviceAttributes != null && deviceModel.deviceAttributes.supportElecSign) {
                callback.onResult(printStatus, r.elecSignId);
                return;
            } else {
                callback.onResult(printStatus, null);
                return;
            }
        }

        // A null print result is reported as 100 with no signature id.
        callback.onResult(100, null);
    }

}
