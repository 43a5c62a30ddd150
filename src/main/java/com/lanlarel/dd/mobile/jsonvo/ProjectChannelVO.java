/*
 * Project and repair channel choices for a quote, which can only be written here through setters.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 报价的项目与送修渠道
 */
public class ProjectChannelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike IProjectChannelVO, this class carries carscheme and a project serial number, has no
	 * channel name and declares no getters.
	 */
	private String carscheme;
	private String projectName;
	private String projectSerialNo;
	private String repairChannelCode;

	public void setCarscheme(String carscheme) {
		this.carscheme = carscheme;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectSerialNo(String projectSerialNo) {
		this.projectSerialNo = projectSerialNo;
	}

	public void setRepairChannelCode(String repairChannelCode) {
		this.repairChannelCode = repairChannelCode;
	}
}
