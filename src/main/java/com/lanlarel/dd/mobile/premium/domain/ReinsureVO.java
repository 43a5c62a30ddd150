/*
 * A serializable type with no fields of its own.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 历史出险浮动
 */
public class ReinsureVO implements Serializable {

	/**
	 * A fixed value keeps stored instances readable when the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
