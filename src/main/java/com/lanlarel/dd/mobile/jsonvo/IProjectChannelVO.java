/*
 * Pairs a project with a repair channel, each given as a code and a name, with a getter and a
 * setter for every field.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 项目与送修渠道（fastjson 按 setter 解析）
 */
public class IProjectChannelVO implements Serializable {

	/**
	 * A fixed id keeps serialized forms readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String projectCode;
	private String projectName;
	/**
	 * The channel code and name are set separately, and nothing keeps them matching.
	 */
	private String repairChannelCode;
	private String repairChannelName;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRepairChannelCode() {
		return repairChannelCode;
	}

	public void setRepairChannelCode(String repairChannelCode) {
		this.repairChannelCode = repairChannelCode;
	}

	public String getRepairChannelName() {
		return repairChannelName;
	}

	public void setRepairChannelName(String repairChannelName) {
		this.repairChannelName = repairChannelName;
	}
}
