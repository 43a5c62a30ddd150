package com.miririx.service.irs.mobile.model;

/**
 * 图片类型对象
 */
public final class ImageType {
	private String id;		// 图片类型ID
	private String name;	// 图片分类（名称）
	private String value;	// 图片类型（值）

	/**
	 * Width divided by height of the reference frame; a value of zero or less makes
	 * ReferenceLineLayoutListener draw no frame at all.
	 */
	private double aspect;	// 纵横比
	private String usage;   // 用途描述
	/**
	 * @return the id
	 */
	public final String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the aspect
	 */
	public final double getAspect() {
		return aspect;
	}

	/**
	 * @param aspect
	 *            the aspect to set
	 */
	public final void setAspect(double aspect) {
		this.aspect = aspect;
	}

	/**
	 * The name is stored here but has no getter in this class.
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public final String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the usage
	 */
	public final String getUsage() {
		return usage;
	}

	/**
	 * @param usage
	 *            the usage to set
	 */
	public final void setUsage(String usage) {
		this.usage = usage;
	}


}
