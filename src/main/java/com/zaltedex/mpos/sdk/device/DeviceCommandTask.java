/*
 * Runs one device command off the main thread and hands its outcome to a DeviceCommandHandler.
 * doInBackground looks the command up through DeviceManager's current CommandFactory and runs it,
 * keeping whatever its callback delivers. onPostExecute then wraps that Object[] in a Message
 * whose what is the command's code and whose arg1 flags whether the result was null.
 */
package com.zaltedex.mpos.sdk.device;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class DeviceCommandTask extends AsyncTask<Void, Void, Object[]> {

    private String tag = "DeviceCommandTask";

    private CommandType commandType;
    private DeviceCommandHandler handler;
    private Bundle params;

    public DeviceCommandTask(Bundle params, CommandType commandType, DeviceCommandHandler handler) {
        this.params = params;
        this.commandType = commandType;
        this.handler = handler;
    }

    /**
     * execute
     */
    @SuppressLint("NewApi")
    public void execute() {
        //判断api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	AppLogger.logDebug(tag, "execute, >11");
            // From Honeycomb on, plain execute() runs tasks one at a time on a shared serial
            // executor; the thread pool lets several device commands run side by side.
            super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
        } else {
        	AppLogger.logDebug(tag, "execute");
            super.execute(new Void[]{});
        }

    }

    @Override
    protected Object[] doInBackground(Void... params) {
        AppLogger.logDebug(tag, "doInBackground");
        return sendCommand(this.commandType, this.params);
    }


    @Override
    protected void onPostExecute(Object[] result) {
    	AppLogger.logDebug(tag, "onPostExecute");
        if (handler != null) {
            Message msg = handler.obtainMessage(commandType.getCode());
            msg.what = commandType.getCode();
            msg.obj = result;
            // A null result sets arg1 to 1 and any non-null array sets 0. A null result comes from
            // a missing factory, a failing command or a callback that sent nothing.
            if(result == null){
                msg.arg1 = 1;
            }else{
                msg.arg1 = 0;
            }
            msg.sendToTarget();
        }
    }

    /**
     * send Command
     *
     * @param commandType commandType
     * @param params      params
     */
    protected Object[] sendCommand(CommandType commandType, Bundle params) {
        Object[] resultData = null;
        CommandFactory commandFactory = DeviceManager.getInstance().getCommandFactory();

        if (commandFactory != null) {

            // A one-slot array lets the anonymous callback store its result, since it cannot
            // assign a local variable.
            final Object[][] os = {null};
            DeviceCommand deviceCommand = commandFactory.getCommand(commandType);

            try {
                deviceCommand.execute(params, new CommandCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        if (objects != null) {
                            os[0] = objects;
                        }
                    }
                });
            } catch (Exception e) {
                AppLogger.logErrorWithThrowable(tag, "error", e);
            }
            // Only a result delivered before execute returns is captured. An exception, including
            // one from a null command, is logged and leaves the result null.
            resultData = os[0];
        }
        return resultData;
    }

}
