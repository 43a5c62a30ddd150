/*
 * Pairs a background address with a list of MenuDataVO entries.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能菜单数据
 * 
 * 
 */
public class MenusDataVO implements Serializable {

	private String bgUrl;

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	/**
	 * Starts as an empty list, so the getter is non-null unless setMenuDataVO(null) is called. The
	 * getter returns the live list, so a caller's additions change this object.
	 */
	private ArrayList<MenuDataVO> menuDataVO = new ArrayList<MenuDataVO>();

	public ArrayList<MenuDataVO> getMenuDataVO() {
		return menuDataVO;
	}

	public void setMenuDataVO(ArrayList<MenuDataVO> menuDataVO) {
		this.menuDataVO = menuDataVO;
	}

}
