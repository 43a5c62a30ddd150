/*
 * Maps each CommandType to a new command object and hands every command the same context and
 * MPosManager before returning it. Callers get a command from createCommand and then run it
 * through DeviceCommand.execute. The factory keeps no per-command state, so each call yields a
 * fresh instance.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.content.Context;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManager;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;

public class DefaultCommandFactory extends com.zaltedex.mpos.sdk.device.command.CommandFactory{
	
	/**
	 * One manager instance, taken from the shared getInstance, is attached to every command this
	 * factory creates.
	 */
	private MPosManager posManager;
	
	public DefaultCommandFactory(Context context){
		// createCommand passes the inherited context field to attach, so the context given here
		// reaches every command.
		super(context);
		posManager = MPosManager.getInstance(context);
	}

	@Override 
	public DeviceCommand createCommand(CommandType commandType) {
		DeviceCommand deviceCommand = null;
		// A null commandType makes this switch throw NullPointerException.
		switch (commandType) {
		case QUERY_DEVICE_INFO:
			deviceCommand = new QueryDeviceInfoCommand();
			break;
		case OPEN_DEVICE:
			deviceCommand = new OpenDeviceCommand();
			break;
		case CALC_MAC:
			deviceCommand = new QueryCalcMacCommand();
			break;
		// Several types map to classes with other names: SWIP_CARD builds SwipCardQueryCommand,
		// SAVE_FILE KeepCommand, CHECK_ROOM_UPGRADE QueryRomVersionCommand and CLEAR_KEYS
		// ClearM15KeysCommand.
		case SWIP_CARD:
			deviceCommand = new SwipCardQueryCommand();
			break;
		case VALIDATE_MAC:
			deviceCommand = new ValidateMacCommand();
			break;
		case DISPLAY:
			deviceCommand = new DisplayCommand();
			break;
		case PRINT:
			// PRINT uses PrintCommand2, which can also print an electronic signature, while
			// PRINT_CUSTOM uses PrintCommand.
			deviceCommand = new PrintCommand2();
			break;
		case PRINT_CUSTOM:
			deviceCommand = new PrintCommand();
			break;
		case PLAIN_SWIPING:
			deviceCommand = new PlainSwipingCommand();
			break;
		case SAVE_FILE:
			deviceCommand = new KeepCommand();
			break;
		case READ_FILE:
			deviceCommand = new ReadFileCommand();
			break;
		case CLOSE_LINK:
			deviceCommand = new CloseDeviceCommand();
			break;
		case GET_ELECSIGN:
			deviceCommand = new GetElecSignCommand();
			break;
		case GET_ELECSIGN_ID_LIST:
			deviceCommand = new GetElecSignIdListCommand();
			break;
		case DEL_ELECSIGN:
			deviceCommand = new DeleteElecSignCommand();
			break;
		case GET_RANDOM_KEY:
			deviceCommand = new GetRandomKeyCommand();
			break;
		case DOWNLOAD_KEY:
			deviceCommand = new DownloadKeyCommand();
			break;
		case EXCHANGE_DATA:
			deviceCommand = new ExchangeDataCommand();
			break;
		case SWITCH_WORK_MODE:
			deviceCommand = new SwitchWorkModeCommand();
			break;
		case PROC_IC_ONLINE_RESULT:
			deviceCommand = new IcOnlineResultCommand();
			break;
		case GET_IC_SCRIPT:
			deviceCommand = new GetIcScriptCommand();
			break;
		case UPGRADE_FIRMWARE:
			deviceCommand = new UpdateFirmwareCommand();
			break;
		case CHECK_ROOM_UPGRADE:
			deviceCommand = new QueryRomVersionCommand();
			break;
		case CANCEL_OPERATE:
			deviceCommand = new CancelOperationCommand();
			break;
		case ENCRYPT_DATA:
			deviceCommand = new EncryptDataCommand();
			break;
		case CLEAR_KEYS:     
			deviceCommand = new ClearM15KeysCommand();
			break;
		default:
			// Any type not listed leaves the result null, so callers have to check it before
			// calling execute.
			break;
		}
		// Only non-null commands get the context and manager; an unattached command would have no
		// manager to call.
		if(deviceCommand!=null){
			deviceCommand.attach(context, posManager);
		}
		return deviceCommand; 
	}  

}
