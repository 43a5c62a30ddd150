/*
 * Holds the outcome of starting a QPBOC transaction: one of five results, from offline approval to
 * failure, and an optional byte array named dol. Both stay null until set.
 */
package com.landicorp.mpos.reader.model;

/**
 * QPBOC流程执行结果
 * 
 */
public class MPosQpbocStartTradeResult {
	public enum QpbocStartTradeOption {
		/**
		 * 脱机批准
		 */
		OFFLINE_APPROVE,

		/**
		 * 脱机拒绝
		 */
		OFFLINE_REFUSE,

		/**
		 * 联网授权
		 */
		TURN_ONLINE,

		/**
		 * 转走付
		 */
		TURN_PAYOFF,

		/**
		 * 启动QPBOC失败
		 */
		FAILURE
	}

	private QpbocStartTradeOption option = null;
	private byte[] dol = null;

	public QpbocStartTradeOption getOption() {
		return option;
	}

	public void setOption(QpbocStartTradeOption option) {
		this.option = option;
	}

	public byte[] getDol() {
		return dol;
	}

	public void setDol(byte[] dol) {
		this.dol = dol;
	}
}
