/*
 * Describes one second-level menu entry: identifiers, display text, two button images, a separate
 * address for each of six device kinds, an ordering value and two button settings. Every field
 * starts initialised, so a fresh instance never returns null from a getter. Setters store whatever
 * they receive, null included, without validation.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class MenuSecondDataVO implements Serializable {
	/**
	 * Because the defaults are empty strings, a caller can test an untouched instance with
	 * isEmpty() and skip the null check, as long as no setter has passed null.
	 */
	private String id = "";
	private String sysId = "";
	private String uicode = "";
	private String menuId = "";
	private String name = "";
	private String template = "";
	private String title = "";
	private String imgButton = "";
	private String imgButton2 = "";
	private String urlIphone = "";
	private String urlIpad = "";
	private String urlAndroid = "";
	private String urlApad = "";
	private String urlWindows = "";
	private String urlWpad = "";
	/**
	 * index is a String, so it compares as text: "10" sorts before "9" unless a caller converts it
	 * to a number first.
	 */
	private String index="";
	/**
	 * leftbutton defaults to "1" and rightbutton to "0". They are the only fields whose default is
	 * not empty, and they are returned as they are until a setter replaces them.
	 */
	private String leftbutton="1";
	private String rightbutton="0";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getUicode() {
		return uicode;
	}

	public void setUicode(String uicode) {
		this.uicode = uicode;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgButton() {
		return imgButton;
	}

	public void setImgButton(String imgButton) {
		this.imgButton = imgButton;
	}

	public String getImgButton2() {
		return imgButton2;
	}

	public void setImgButton2(String imgButton2) {
		this.imgButton2 = imgButton2;
	}

	public String getUrlIphone() {
		return urlIphone;
	}

	public void setUrlIphone(String urlIphone) {
		this.urlIphone = urlIphone;
	}

	public String getUrlIpad() {
		return urlIpad;
	}

	public void setUrlIpad(String urlIpad) {
		this.urlIpad = urlIpad;
	}

	public String getUrlAndroid() {
		return urlAndroid;
	}

	public void setUrlAndroid(String urlAndroid) {
		this.urlAndroid = urlAndroid;
	}

	public String getUrlApad() {
		return urlApad;
	}

	public void setUrlApad(String urlApad) {
		this.urlApad = urlApad;
	}

	public String getUrlWindows() {
		return urlWindows;
	}

	public void setUrlWindows(String urlWindows) {
		this.urlWindows = urlWindows;
	}

	public String getUrlWpad() {
		return urlWpad;
	}

	public void setUrlWpad(String urlWpad) {
		this.urlWpad = urlWpad;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getLeftbutton() {
		return leftbutton;
	}

	public void setLeftbutton(String leftbutton) {
		this.leftbutton = leftbutton;
	}

	public String getRightbutton() {
		return rightbutton;
	}

	public void setRightbutton(String rightbutton) {
		this.rightbutton = rightbutton;
	}

}
