/*
 * Holds one shared instance of each transaction state, each bound to its MPosTxnState, and states
 * move a context along by these references. All contexts share the instances, which works because
 * per-transaction data lives in the context. The usual path is init, device check, reversal check,
 * swiping, then PIN wait or trading, then success.
 */
package com.zaltedex.mpos.sdk.smc.main;

public class MPosTxnContext$StateTable {
	public static final MPosTxnContext$MPosState initState = new MPosTxnContext$Init(
			MPosTxnState.INIT);
	public static final MPosTxnContext$MPosState deviceCheckingState = new MPosTxnContext$DeviceChecking(
			MPosTxnState.DEVICE_CHECKING);
	public static final MPosTxnContext$MPosState reversalCheckingState = new MPosTxnContext$ReversalChecking(
			MPosTxnState.REVERSAL_CHECKING);
	public static final MPosTxnContext$MPosState preReversalingState = new MPosTxnContext$PreReversaling(
			MPosTxnState.PRE_REVERSALING);
	public static final MPosTxnContext$MPosState swipingState = new MPosTxnContext$Swiping(
			MPosTxnState.SWIPING);
	public static final MPosTxnContext$MPosState waitPwdState = new MPosTxnContext$WaitPwd(
			MPosTxnState.WAIT_PWD);
	public static final MPosTxnContext$MPosState tradingState = new MPosTxnContext$Trading(
			MPosTxnState.TRADING);
	public static final MPosTxnContext$MPosState postReversalingState = new MPosTxnContext$PostReversaling(
			MPosTxnState.POST_REVERSALING);
	public static final MPosTxnContext$MPosState successState = new MPosTxnContext$Success(
			MPosTxnState.SUCCESS);
	public static final MPosTxnContext$MPosState failedState = new MPosTxnContext$Failed(
			MPosTxnState.FAILED);
}
