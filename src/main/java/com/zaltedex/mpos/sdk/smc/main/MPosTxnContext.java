package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.TxnHandler;
import com.zaltedex.mpos.sdk.smc.statemachine.FSMContext;
import com.zaltedex.mpos.sdk.smc.statemachine.StateUndefinedException;

/**
 * 	交易状态机上下文
 */
public class MPosTxnContext extends FSMContext {
	
	/**
	 * Log tag for this class; the states log under the same literal name.
	 */
	private final static String TAG = "MPosTxnContext";
	private static final long serialVersionUID = 9026660454175462668L;
	/**
	 * Attempts counted by the current state's retry loop. The count lives on the context, not the
	 * state, and is transient, so it is not serialized.
	 */
	private transient int retryCount = 0;
	
	/**
	 * 待交易对象
	 */
	private transient MPosTxn _mposTxn;
	
	/**
	 * 交易结果回调
	 */
	TxnHandler _callback;
	/**
	 * Chooses the path after a successful swipe: true goes to the wait-for-password state, false
	 * goes straight to trading.
	 */
	private boolean _needWaitPwd = false;
	
	/**
	 * 构造函数
	 * 
	 * @param txn			待交易对象
	 * @param callback		交易结果回调
	 */
	public MPosTxnContext(MPosTxn txn, TxnHandler callback) {
		// 设定初始交易状态
		super(MPosTxnContext$StateTable.initState);
		// 交易信息
		_mposTxn = txn;
		// 交易结果回调
		_callback = callback;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param txn			待交易对象
	 * @param callback		交易结果回调
	 * @param needWaitPwd	是否需要等待密码
	 */
	public MPosTxnContext(MPosTxn txn,
			TxnHandler callback, boolean needWaitPwd) {
		// 设定初始交易状态
		super(MPosTxnContext$StateTable.initState);
		// 交易信息
		_mposTxn = txn;
		// 交易结果回调
		_callback = callback;
		// 设定是否需要等待密码
		_needWaitPwd = needWaitPwd;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param state			初始交易状态
	 * @param txn			待交易信息
	 * @param callback		交易结果回调
	 */
	public MPosTxnContext(MPosTxn txn, MPosTxnContext$MPosState state, TxnHandler callback) {
		// Starts from the given state instead of the init state. The password flag keeps its
		// default of false.
		super(state);
		_mposTxn = txn;
		_callback = callback;
	}
	
	/**
	 * 状态机启动函数
	 */
	@Override
	public void enterStartState() {
		// Runs the whole flow in this one call. Each entry processes its step and fires the next
		// transition, which enters the next state, and so on until success or failure.
		getState().entry(this);
	}
	
	/**
	 * 获取当前状态
	 * 
	 * @return
	 */
	public MPosTxnContext$MPosState getState() {
		// Fails fast before any state or transition runs with no current state.
		if (_state == null) {
			throw new StateUndefinedException();
		}
		
		return (MPosTxnContext$MPosState) _state;
	}
	public void onFail() {
		// The transition name is set only while the handler runs, so an undefined-transition error
		// can report it. It is then cleared.
		_transition = "onFail";
		getState().onFail(this);
		_transition = "";
	}
	public void onRetry() {
		_transition = "onRetry";
		getState().onRetry(this);
		_transition = "";
	}
	public void onSucc() {
		_transition = "onSucc";
		getState().onSucc(this);
		_transition = "";
	}
	public void onReversal() {
		_transition = "onUnkown";
		getState().onReversal(this);
		_transition = "";
	}

	/**
	 * 获取是否需要密码标志
	 * 
	 * @return	true	需要密码
	 * 			false	不需要密码
	 */
	public boolean getNeedWaitPwd() {
		return _needWaitPwd;
	}
	
	/**
	 * 记录交易处理日志
	 * 
	 * @param state					交易状态
	 * @param msg					待记录信息
	 * @return						组装日志
	 */
	static String getLog(MPosTxnContext$MPosState state, String msg) {
		return String.format("%s %s", state.getName(), msg);
	}
	
	/**
	 * 获取待处理交易信息
	 * 
	 * @return 						待处理交易对象
	 */
	public MPosTxn getMposTxn() {
		return _mposTxn;
	}
	
    /**
     * 设置待处理交易信息
     * 
     * @param txn                   待设置交易对象
     */
    public void setMPosTxn(MPosTxn txn) {
        if (txn == null) {
            // A null transaction is rejected here because every state casts and reads it.
            throw new NullPointerException("null owner");
        }
        
        _mposTxn = txn;
    }
    
    /**
     * 获取当前流程重复的次数
     * 
     */
	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Called by the base entry for each non-success, non-reversal result while the state allows
	 * retries.
	 */
	public void incrementRetryTimes() {
		retryCount++;
	}

}
