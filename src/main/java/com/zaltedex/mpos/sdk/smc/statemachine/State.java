/*
 * Base for state objects, holding an immutable name and numeric id, with toString returning the
 * name. It also holds three shared Integer constants, 0, 1 and 2, named for kinds of transition
 * definition.
 */
package com.zaltedex.mpos.sdk.smc.statemachine;

import java.io.Serializable;

public abstract class State implements Serializable {
	private static final long serialVersionUID = 393216L;
	public static final Integer TRANSITION_UNDEFINED = Integer.valueOf(0);
	public static final Integer TRANSITION_DEFINED_LOCALLY = Integer
			.valueOf(1);
	public static final Integer TRANSITION_DEFINED_DEFAULT = Integer
			.valueOf(2);
	private final String _name;
	private final int _id;

	protected State(String name, int id) {
		_name = name;
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public int getId() {
		return _id;
	}

	@Override
	public String toString() {
		return _name;
	}
}
