/*
 * Serializable row for one piece of policy clause text: name, code, sequence number, description,
 * a title flag and a clause type. The flag marks the row as a clause, clause text, section title
 * or section body, and the type marks main or add-on cover.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class ClausePercisionVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String clauseName;//	条款名称		String
	
	private String clauseCode;//	条款代码		String
	
	/**
	 * The sequence number is a string, so sorting on it is lexical and "10" comes before "9".
	 */
	private String clauseNo;//	序号		String
	
	private String clauseDesc;//	条款描述		String
	
	/**
	 * The flag codes are the strings "1" to "4", not ints, so compare them with equals. clauseType
	 * uses "01" and "02" the same way.
	 */
	private String titleFlag;//   1:条款 2：条款文字 3:条款段落标题 4:段落内容   	String	
	
	private String clauseType;//	条款种类	01:主险条款  02：附加险条款	String	
	
	public String getClauseName() {
		return clauseName;
	}
	public void setClauseName(String clauseName) {
		this.clauseName = clauseName;
	}
	public String getClauseCode() {
		return clauseCode;
	}
	public void setClauseCode(String clauseCode) {
		this.clauseCode = clauseCode;
	}
	public String getClauseNo() {
		return clauseNo;
	}
	public void setClauseNo(String clauseNo) {
		this.clauseNo = clauseNo;
	}
	public String getClauseDesc() {
		return clauseDesc;
	}
	public void setClauseDesc(String clauseDesc) {
		this.clauseDesc = clauseDesc;
	}
	public String getTitleFlag() {
		return titleFlag;
	}
	public void setTitleFlag(String titleFlag) {
		this.titleFlag = titleFlag;
	}
	public String getClauseType() {
		return clauseType;
	}
	public void setClauseType(String clauseType) {
		this.clauseType = clauseType;
	}
	
}
