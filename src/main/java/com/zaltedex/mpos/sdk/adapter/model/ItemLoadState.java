/*
 * Two public flags a list row carries about loading its image and its data.
 */
package com.zaltedex.mpos.sdk.adapter.model;

public class ItemLoadState {
	public boolean mIsCanLoadImgFlag;
	public boolean mIsLoadData;
}
