/*
 * Generic list-row model holding an icon resource id, title, payload of type T, a clickable flag
 * that starts true, and inherited load-state flags.
 */
package com.zaltedex.mpos.sdk.adapter.model;

import java.io.Serializable;

public class BaseListItem<T> extends ItemLoadState implements Serializable{
	/**
	 * 图标ID
	 */
	public int icoId;
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 所包含的数据
	 */
	public T data;
	/**
	 * 是否可点击（默认可点击）
	 */
	public boolean clickable=true;

}
