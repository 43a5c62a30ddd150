/*
 * Keeps the context, the state machine and the collaborators that a transaction needs, and starts
 * a transaction by building an MPosTxnContext and entering its start state. The POSP clients and
 * the command factory are static, so all instances share them. Each constructor call replaces the
 * factory, and each setPosHandlers call replaces both clients. getInstance returns the most
 * recently constructed handler, or null before the first one.
 */
package com.zaltedex.mpos.sdk;

import android.content.Context;

import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.client.PospClient;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.TxnStateMachine;
import com.zaltedex.mpos.sdk.smc.main.MPosTxnContext;

public class TxnHandler {
	protected static TxnHandler instance = null;

    protected Context context;
	protected TxnStateMachine stateMachine;
    protected MPosTxnContext txnContext;

	private static PospClient posHandler;
	private static PospClient posQueryHandler;
	private static CommandFactory deviceCommand;

    public TxnHandler(Context _context, CommandFactory _deviceCommand) {
		context = _context;
		// Static, so building a second handler replaces the factory seen by getDeviceCommand,
		// getCommand and every other caller.
		deviceCommand = _deviceCommand;
		instance = this;
    }

	public static TxnHandler getInstance() {
		return instance;
	}

	public DeviceCommand getCommand(CommandType commandType) {
		return deviceCommand.getCommand(commandType);
	}

	public boolean startTxn(MPosTxn _txn, boolean _isQuick) {
		if (_txn == null)
			return false;

        // The cast means any MPosTxn that is not an MPosMainTxn throws ClassCastException. The
        // context gets whatever state machine setStateMachine last stored.
        txnContext = new MPosTxnContext((MPosMainTxn)_txn, stateMachine, _isQuick);
        txnContext.enterStartState();
        return true;
    }

	public void setStateMachine(TxnStateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}

	public static PospClient getPosHandler() {
		return posHandler;
	}

	public static PospClient getPosQueryHandler() {
		return posQueryHandler;
	}

	public void setPosHandlers(PospClient _posHandler,
			PospClient _posQueryHandler) {
		posHandler = _posHandler;
		posQueryHandler = _posQueryHandler;
	}

	public static CommandFactory getDeviceCommand() {
		return deviceCommand;
	}
}
