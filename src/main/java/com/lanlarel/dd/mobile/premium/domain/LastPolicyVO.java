/*
 * Declares only a serialVersionUID and no fields, so an instance carries no data of its own.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 上期保单信息
 */
public class LastPolicyVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
