package com.landicorp.mpos.reader.model;

/**
 * Outcomes of the final EMV cryptogram step.
 */
public enum MPosEMVCompleteResult$AC {
	AC_DENIAL, AC_APPROVE, IC_TRADE_FAILED
}
