/*
 * Describes one special agreement clause with text codes and flags, plus a checked boolean that
 * tracks selection. Most fields have both a getter and a setter, but quatationType and requirement
 * can only be written here.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 特别约定
 */
public class EngageVO implements Serializable {

	/**
	 * A fixed id keeps serialized forms readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String clauseCode;
	private String clauseDesc;
	private String clauseName;
	private String clauseType;
	/**
	 * isSpecial, modifyFlag and underwriteFlag are text flags whose values are not checked here.
	 */
	private String isSpecial;
	private String modifyFlag;
	private String underwriteFlag;
	/**
	 * checked is a primitive, so a new clause starts unselected (false) rather than null.
	 */
	private boolean checked;
	private String quatationType;
	private String requirement;

	public String getClauseCode() {
		return clauseCode;
	}

	public void setClauseCode(String clauseCode) {
		this.clauseCode = clauseCode;
	}

	public String getClauseDesc() {
		return clauseDesc;
	}

	public void setClauseDesc(String clauseDesc) {
		this.clauseDesc = clauseDesc;
	}

	public String getClauseName() {
		return clauseName;
	}

	public void setClauseName(String clauseName) {
		this.clauseName = clauseName;
	}

	public String getClauseType() {
		return clauseType;
	}

	public void setClauseType(String clauseType) {
		this.clauseType = clauseType;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public String getModifyFlag() {
		return modifyFlag;
	}

	public void setModifyFlag(String modifyFlag) {
		this.modifyFlag = modifyFlag;
	}

	public String getUnderwriteFlag() {
		return underwriteFlag;
	}

	public void setUnderwriteFlag(String underwriteFlag) {
		this.underwriteFlag = underwriteFlag;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setQuatationType(String quatationType) {
		this.quatationType = quatationType;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
}
