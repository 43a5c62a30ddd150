/*
 * Describes one first-level menu entry with text fields and its list of second-level entries. It
 * implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape, and any field change alters it.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一级菜单数据
 */
public class MenuDataVO implements Serializable {

	/**
	 * Text fields start as empty strings, so an unset field reads as "" rather than null, until a
	 * setter replaces it with null.
	 */
	private String id = "";
	private String uicode = "";
	private String sysId = "";
	private String name = "";
	private String nextuiType = "";
	private String nextui = "";
	private String imgButton = "";
	private String imgButton2 = "";
	/**
	 * index is text, so sorting by it compares characters and puts "10" before "9".
	 */
	private String index = "";
	private String type = "";
	private String template = "";

	/** 下属二级菜单 */
	private List<MenuSecondDataVO> menuSecondDataVOs = new ArrayList<MenuSecondDataVO>();

	public void setId(String id) {
		this.id = id;
	}

	public void setUicode(String uicode) {
		this.uicode = uicode;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextuiType(String nextuiType) {
		this.nextuiType = nextuiType;
	}

	public void setNextui(String nextui) {
		this.nextui = nextui;
	}

	public void setImgButton(String imgButton) {
		this.imgButton = imgButton;
	}

	public void setImgButton2(String imgButton2) {
		this.imgButton2 = imgButton2;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * The list starts empty, but setMenuSecondDataVOs stores whatever list it is given, so after a
	 * null argument this returns null.
	 */
	public List<MenuSecondDataVO> getMenuSecondDataVOs() {
		return menuSecondDataVOs;
	}

	public void setMenuSecondDataVOs(List<MenuSecondDataVO> menuSecondDataVOs) {
		this.menuSecondDataVOs = menuSecondDataVOs;
	}
}
