/*
 * Base of every transaction state: entry looks up the processor for its MPosTxnState, runs it on
 * the context's transaction and turns the ProcessCode into onSucc, onReversal, onRetry or onFail.
 * Subclasses override the events they support to exit, switch the context's state and enter the
 * next one, so a whole flow unwinds as nested calls inside the first entry. Unoverridden events
 * fall through to handle, which throws. The retry count lives in the context, so these shared
 * objects hold no per-transaction data.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;
import com.zaltedex.mpos.sdk.processor.main.ProcessorFactory;
import com.zaltedex.mpos.sdk.smc.statemachine.State;
import com.zaltedex.mpos.sdk.smc.statemachine.TransitionUndefinedException;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;

/**
 * 状态机抽象类（状态表）
 */
public abstract class MPosTxnContext$MPosState extends State {
	
	private static final long serialVersionUID = -4421445629650944825L;
	
	/**
	 * Default limit of 0: for subclasses that keep it, a non-SUCC, non-REVERSAL result goes
	 * straight to onFail with no retry.
	 */
	private int reTryMaxTimes = 0;
	
	/**
	 * 当前流程交易状态
	 */
	private MPosTxnState state;
	
	/**
	 * 构造函数
	 * 
	 * @param state				交易状态
	 */
	protected MPosTxnContext$MPosState(MPosTxnState state) {
		super(state.getName(), state.getCode());
		this.state = state;
	}

	/**
	 * 获取当前状态对应状态
	 * 
	 * @return					当前交易状态
	 */
	public MPosTxnState getState() {
		return state;
	}
	
	/**
	 * 进入当前状态处理
	 * 
	 * @param context
	 */
	protected void entry(MPosTxnContext context) {
		log("entry");
		// 获取当前状态对应流程处理器
		TxnProcessor processor = ProcessorFactory.createProcessor(state);
		if(processor == null) {
			log("processor null");
			// 如果没有找到对应的流程处理器，则处理失败
			onFail(context);
		} else {
			// 执行当前流程
			ProcessCode processCode = processor.process(context.getMposTxn());
			if(ProcessCode.SUCC == processCode) {
				// 正常返回
				context.setRetryCount(0);
				onSucc(context);
			} else if(ProcessCode.REVERSAL == processCode) {
				// 需要冲正流程
				onReversal(context);
			} else if(getRetryMaxTimes() > 0) {
				context.incrementRetryTimes();
				// Example with a limit of 2: the first failure makes the count 1, which is below
				// 2, so onRetry re-enters the state; the second failure makes it 2, so the count
				// is reset and onFail runs.
				if(context.getRetryCount() < getRetryMaxTimes()) {
					// 状态循环
					onRetry(context);
				} else {
					// Resets the count when retries run out, so the next retrying state
					// starts from zero.
					context.setRetryCount(0);
					// 处理失败
					onFail(context);
				}
			} else {
				// 处理失败
				onFail(context);
			}
		}
	}
	
	/**
	 * 退出当前状态处理
	 * 
	 * @param context
	 */
	protected void exit(MPosTxnContext context) {
		log("exit");
	}
	
	/**
	 * 当前流程处理失败处理
	 * 
	 * @param context
	 */
	protected void onFail(MPosTxnContext context) {
		log("onFail");
		handle(context);
	}
	
	/**
	 * 当前流程需要循环处理
	 * 
	 * @param context
	 */
	protected void onRetry(MPosTxnContext context) {
		log("onRetry");
		handle(context);
	}
	
	/**
	 * 当前流程处理成功处理
	 * 
	 * @param context
	 */
	protected void onSucc(MPosTxnContext context) {
		log("onSucc");
		handle(context);
	}

	/**
	 * 当前流程需要冲正处理
	 * 
	 * @param context
	 */
	protected void onReversal(MPosTxnContext context) {
		log("onReversal");
		handle(context);
	}

	/**
	 * 交易流程处理
	 * 
	 * @param context
	 */
	protected void handle(MPosTxnContext context) {
		// The message names the transition the context recorded for the current event, so the
		// exception shows which event this state does not handle.
		throw new TransitionUndefinedException("State: "
				+ context.getState().getName() + ", Transition: "
				+ context.getTransition());
	}
	
	/**
	 * 获取当前流程重复次数
	 * 
	 * @return
	 */
	protected int getRetryMaxTimes() {
		return reTryMaxTimes;
	}
	
	/**
	 * 获取交易类型
	 * 
	 * @param context
	 * @return
	 */
	protected TransCode getTransCode(MPosTxnContext context) {
		return ((MPosMainTxn) context.getMposTxn()).getTransCode();
	}
	
	/**
	 * 记录日志
	 * 
	 * @param msg
	 */
	protected void log(String msg) {
		// Logs twice: once as a debug line prefixed with the state name via getLog, and once as a
		// DEBUG trade record.
		AppLogger.logDebug("MPosTxnContext", MPosTxnContext.getLog(this, msg));
		
		AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE, "MPosTxnContext", getName(), msg);
	}
}
