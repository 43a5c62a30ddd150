/*
 * Drives one transaction through a chain of states: packaging, MAC calculation, transaction-file
 * saving, trading, MAC checking, response checking, transaction-file removal, then success. Each
 * state's entry runs a processor for its status on the context's transaction, and the result picks
 * onSucc, onUnkown, onRetry or onFail, which exit the state, set the next one and call its entry.
 * The chain therefore runs recursively on one call stack from enterStartState until a terminal
 * state (success, failed or unknown) whose entry dispatches nothing. State objects are shared
 * statics, so per-run data such as the retry count lives in the context.
 */
package com.zaltedex.mpos.sdk.smc.sub;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.sub.MPosSubTxn;
import com.zaltedex.mpos.sdk.processor.sub.ProcessorFactory;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.statemachine.FSMContext;
import com.zaltedex.mpos.sdk.smc.statemachine.State;
import com.zaltedex.mpos.sdk.smc.statemachine.StateUndefinedException;
import com.zaltedex.mpos.sdk.smc.statemachine.TransitionUndefinedException;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.FileUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;

public class MPosTxnSubContext extends FSMContext {
	
	private static final String TAG = "MPosTxnSubContext";
	
	private static final long serialVersionUID = 7429872506536783762L;
	/**
	 * Failures so far of the current retrying state; kept here rather than in the shared state
	 * objects. Transient, so it is not serialized and reads back as 0.
	 */
	private transient int retryCount = 0;
	/**
	 * Transaction every processor works on; transient, so a deserialized context has none until
	 * setMPosTxn is called.
	 */
	private transient MPosTxn _mposTxn;

	/**
	 * Starts in packaging but runs nothing; enterStartState must be called to begin the chain.
	 */
	public MPosTxnSubContext(MPosTxn mposTxn) {
		super(MPosTxnSubStateRegistry.packaging);
		_mposTxn = mposTxn;
	}

	protected MPosTxnSubContext(State state, MPosTxn mposTxn) {
		super(state);
		_mposTxn = mposTxn;
	}

	/**
	 * Runs the current state's entry, which carries the whole chain to a terminal state before
	 * returning; a TransitionUndefinedException or any exception thrown by a processor surfaces
	 * here.
	 */
	@Override
	public void enterStartState() {
		getState().entry(this);
	}

	/**
	 * External events: each records its name in _transition so an undefined-transition error can
	 * name it, dispatches to the current state, then resets it to an empty string. Transitions
	 * made inside the chain call the state methods directly and record no name.
	 */
	public void onFail() {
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

	/**
	 * Throws StateUndefinedException when no state is set; the cast holds because every state this
	 * context is given is an MPosSubState.
	 */
	public MPosSubState getState() {
		if (_state == null) {
			throw new StateUndefinedException();
		}
		return (MPosSubState) _state;
	}

	public MPosTxn getMposTxn() {
		return _mposTxn;
	}

	/**
	 * Rebinds the transaction, for example after deserialization dropped the transient field; null
	 * is rejected with NullPointerException.
	 */
	public void setMPosTxn(MPosTxn mposTxn) {
		if (mposTxn == null) {
			throw new NullPointerException("null owner");
		}
		_mposTxn = mposTxn;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void incrementRetryTimes() {
		retryCount++;
	}

	/**
	 * Log text is the state name, a space, then the message.
	 */
	static String getLog(MPosSubState subState,String msg) {
		return String.format("%s %s", subState.getName(), msg);
	}

	/**
	 * 子事务状态注册
	 * 
	 */
	public static class MPosTxnSubStateRegistry {

		/**
		 * One shared instance per state; every context moves between these same objects, so they
		 * must not hold per-transaction data.
		 */
		public static MPosSubState packaging = new Packaging(MPosTxnSubState.PACKAGING);

		public static MPosSubState macCalcing = new MacCalcing(
				MPosTxnSubState.MAC_CALCING);

		public static MPosSubState txnFileSaving = new TxnFileSaving(
				MPosTxnSubState.TXN_FILE_SAVING);

		public static MPosSubState trading = new Trading(MPosTxnSubState.TRADING);

		public static MPosSubState macChecking = new MacChecking(
				MPosTxnSubState.MAC_CHECKING);

		public static MPosSubState respChecking = new RespChecking(
				MPosTxnSubState.RESP_CHECKING);

		public static MPosSubState txnFileRemoving = new TxnFileRemoving(
				MPosTxnSubState.TXN_FILE_REMOVING);

		public static MPosSubState unknown = new Unknown(MPosTxnSubState.UNKNOWN);
		
		public static MPosSubState success = new Success(MPosTxnSubState.SUCCESS);

		public static MPosSubState failed = new Failed(MPosTxnSubState.FAILED);
		
	}

	/**
	 * Base state: runs its processor on entry and turns the result into an event; any event a
	 * subclass does not override throws TransitionUndefinedException.
	 */
	public static abstract class MPosSubState extends State {
		private static final long serialVersionUID = 8957671527678738283L;
		/**
		 * Never assigned here, so it stays 0 and the base getRetryMaxTimes disables retries;
		 * states that retry override the getter.
		 */
		private int reTryMaxTimes = 0;
		private MPosTxnSubState status;

		/**
		 * Takes the State name and id from the sub-state enum's name and code.
		 */
		protected MPosSubState(MPosTxnSubState state) {
			super(state.getName(), state.getCode());
			status = state;
		}

		public MPosTxnSubState getStatus() {
			return status;
		}

		protected void entry(MPosTxnSubContext context) {

			log("entry");

			// The processor is obtained from the factory for this state's status on each entry,
			// retries included, and given the context's transaction.
			ProcessCode result = ProcessorFactory
					.create(status).process(context.getMposTxn());

			if (ProcessCode.SUCC == result) {
				// Reset so the next state that retries starts counting from zero.
				context.setRetryCount(0);
				onSucc(context);
			} else if (ProcessCode.UNKNOWN == result) {
				onUnkown(context);
			} else {
				// Any other result is a failure. With a limit of 2: the first failure makes the
				// count 1, 1 < 2, so onRetry re-enters the state; the second makes it 2, not < 2,
				// so the count resets to 0 and onFail runs. That is two attempts in all.
				if (getRetryMaxTimes() > 0) {
					context.incrementRetryTimes();
					if (context.getRetryCount() < getRetryMaxTimes()) {
						onRetry(context);
						// Return so onFail is not also called.
						return;
					} else {
						context.setRetryCount(0);
					}
				}
				onFail(context);
			}
		}

		/**
		 * Only logs; each transition calls it on the old state before switching.
		 */
		protected void exit(MPosTxnSubContext context) {
			log("exit");
		}

		protected void onSucc(MPosTxnSubContext context) {
			handle(context);
		}

		protected void onFail(MPosTxnSubContext context) {
			handle(context);
		}

		protected void onRetry(MPosTxnSubContext context) {
			handle(context);
		}

		protected void onUnkown(MPosTxnSubContext context) {
			handle(context);
		}

		/**
		 * Default for every event: the error names the current state and the context's recorded
		 * transition name.
		 */
		protected void handle(MPosTxnSubContext context) {
			throw new TransitionUndefinedException("State: "
					+ context.getState().getName() + ", Transition: "
					+ context.getTransition());
		}

		protected int getRetryMaxTimes() {
			return reTryMaxTimes;
		}
		
		/**
		 * Writes both a debug log and a TRADE-labelled record carrying the state name.
		 */
		protected void log(String msg){
			AppLogger.logDebug(TAG, MPosTxnSubContext.getLog(this,msg));
			AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE, TAG, this.getName(), msg);
		}
	}

	/**
	 * First state: success goes to MAC calculation, failure to failed, with no retry; an UNKNOWN
	 * result reaches the throwing base handler.
	 */
	static final class Packaging extends MPosSubState {
		private static final long serialVersionUID = -4036127395419461669L;

		protected Packaging(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			// Exit runs on the old state before setState, then entry runs on the new one,
			// continuing the chain recursively.
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.macCalcing);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}
	}

	/**
	 * Retries by re-entering itself up to its limit; success goes to file saving, final failure to
	 * failed.
	 */
	static final class MacCalcing extends MPosSubState {
		private static final long serialVersionUID = -915763577579861177L;

		protected MacCalcing(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.txnFileSaving);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}

		@Override
		protected final void onRetry(MPosTxnSubContext context) {
			log( String.format("onRetry:%d/%d",
					context.getRetryCount(), getRetryMaxTimes()));
			context.getState().exit(context);
			// Re-entering the same shared instance keeps the context's retry count, which is what
			// bounds the loop.
			context.setState(MPosTxnSubStateRegistry.macCalcing);
			context.getState().entry(context);
		}

		@Override
		protected final int getRetryMaxTimes() {
			return 2;
		}
	}

	/**
	 * Success moves to trading; failure goes to failed without retry.
	 */
	static final class TxnFileSaving extends MPosSubState {
		private static final long serialVersionUID = 824532844740593825L;

		protected TxnFileSaving(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.trading);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}
	}

	/**
	 * Success moves to MAC checking; where a failure leads depends on the request's trans code.
	 */
	static final class Trading extends MPosSubState {
		private static final long serialVersionUID = -7881767424204297084L;

		protected Trading(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.macChecking);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			// The cast requires the context's transaction to be an MPosSubTxn. A CONSUME failure
			// goes to unknown instead of failed; every other trans code goes to failed.
			MPosSubTxn subTxn = (MPosSubTxn) context.getMposTxn();
			if (subTxn.getRequest().getTransCode() == TransCode.CONSUME) {
				context.setState(MPosTxnSubStateRegistry.unknown);
			} else {
				context.setState(MPosTxnSubStateRegistry.failed);
			}
			context.getState().entry(context);
		}
	}

	/**
	 * Same limit of 2 as MAC calculation; success moves to response checking, final failure goes
	 * to unknown for CONSUME and to failed otherwise.
	 */
	static final class MacChecking extends MPosSubState {
		private static final long serialVersionUID = -6668265103076252922L;

		protected MacChecking(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.respChecking);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			MPosSubTxn subTxn = (MPosSubTxn) context.getMposTxn();
			if (subTxn.getRequest().getTransCode() == TransCode.CONSUME) {
				context.setState(MPosTxnSubStateRegistry.unknown);
			} else {
				context.setState(MPosTxnSubStateRegistry.failed);
			}
			context.getState().entry(context);
		}

		@Override
		protected final void onRetry(MPosTxnSubContext context) {
			log(String.format("onRetry:%d/%d",
					context.getRetryCount(), getRetryMaxTimes()));
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.macChecking);
			context.getState().entry(context);
		}

		@Override
		protected final int getRetryMaxTimes() {
			return 2;
		}
	}

	/**
	 * The only state that handles an UNKNOWN result, sending it to unknown; success goes to file
	 * removal, failure to failed.
	 */
	static final class RespChecking extends MPosSubState {
		private static final long serialVersionUID = 4476361862556971465L;

		protected RespChecking(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.txnFileRemoving);
			context.getState().entry(context);
		}

		@Override
		protected final void onUnkown(MPosTxnSubContext context) {
			log("onUnkown");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.unknown);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}
	}

	/**
	 * Last working step: success ends in success, failure in failed.
	 */
	static final class TxnFileRemoving extends MPosSubState {
		private static final long serialVersionUID = 6097888581043207875L;

		protected TxnFileRemoving(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.success);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}
	}
	
	/**
	 * Success goes straight to success and failure to failed; no retry and no UNKNOWN handling.
	 */
	static final class SignFileUploading extends MPosSubState {
		protected SignFileUploading(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void onSucc(MPosTxnSubContext context) {
			log("onSucc");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.success);
			context.getState().entry(context);
		}

		@Override
		protected final void onFail(MPosTxnSubContext context) {
			log("onFail");
			context.getState().exit(context);
			context.setState(MPosTxnSubStateRegistry.failed);
			context.getState().entry(context);
		}
	}

	/**
	 * Terminal: entry only logs and fires no event, which ends the recursive chain.
	 */
	static final class Unknown extends MPosSubState {
		private static final long serialVersionUID = 7601921697102918062L;

		protected Unknown(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void entry(MPosTxnSubContext context) {
			log("entry");
		}
	}

	/**
	 * Terminal in the same way as unknown.
	 */
	static final class Success extends MPosSubState {
		private static final long serialVersionUID = -4240454560121152579L;

		protected Success(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void entry(MPosTxnSubContext context) {
			log("entry");
		}
	}

	/**
	 * Terminal; besides logging, its entry syncs the transaction file for CONSUME and
	 * CONSUME_CANCEL.
	 */
	static final class Failed extends MPosSubState {
		private static final long serialVersionUID = -5702896615129673667L;

		protected Failed(MPosTxnSubState state) {
			super(state);
		}

		@Override
		protected final void entry(MPosTxnSubContext context) {
			log("entry");
			MPosSubTxn subTxn = (MPosSubTxn) context.getMposTxn();
			TransCode transCode = subTxn.getRequest().getTransCode();
			//同步交易文件
			if(transCode == TransCode.CONSUME || transCode == TransCode.CONSUME_CANCEL) {
				PospResponse response = subTxn.getResponse(); 
				try {
					// A null response or a failing sync throws inside the try and is caught, so
					// entering failed does not propagate it.
					FileUtils.syncTransFile(response.getTerminalNo());
				} catch (Exception e) {}
			}
		}
	}
}
