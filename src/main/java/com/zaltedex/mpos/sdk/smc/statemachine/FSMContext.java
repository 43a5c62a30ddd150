/*
 * Base context for state machines, holding the current state and the transition name.
 */
package com.zaltedex.mpos.sdk.smc.statemachine;

import java.io.Serializable;

/**
 * 状态机上下文基类：当前状态，以及正在处理的迁移名(出错时报告用)。
 */
public abstract class FSMContext implements Serializable {
	private static final long serialVersionUID = 393216L;
	/**
	 * Both fields are transient and serializable initializers do not run on deserialization, so a
	 * restored context has null state and transition until they are set.
	 */
	protected transient State _state;
	protected transient String _transition = "";

	protected FSMContext(State initState) {
		_state = initState;
	}

	public abstract void enterStartState();

	public void setState(State state) {
		_state = state;
	}

	public String getTransition() {
		return _transition;
	}
}
