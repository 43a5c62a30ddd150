/*
 * One check question paired with its answer, both strings; the answer can be set while the
 * question has only a getter.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 核保校验问题及回答
 */
public class CheckVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String answer;
	private String question;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}
}
