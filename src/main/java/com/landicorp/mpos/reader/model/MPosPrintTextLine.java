/*
 * Builds a text print line from a string. It checks that the page is 0 to 4 and treats null text
 * as empty before encoding it with the reader's charset.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.BasicReader;

import java.io.UnsupportedEncodingException;

/**
 * 打印文字
 * 
 */
public class MPosPrintTextLine extends MPosPrintLine {
	private static final long serialVersionUID = 1L;

	/**
	 * 构造打印数据
	 * @param alignPos 对齐方式
	 * @param font 字体
	 * @param page 行编号
	 * @param content 内容
	 * @exception IllegalArgumentException 参数不合法
	 * **/
	public MPosPrintTextLine(AlignPosition alignPos, Font font, byte page, String content) {
		if(page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		if(content == null) content = "";

		this.type = DataType.TEXT;
		this.alignPos = alignPos;
		this.font = font;
		this.page = page;
		try {
			this.content = content.getBytes(BasicReader.getCharset());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The 1000 limit applies to the encoded bytes, so text in a multi-byte charset can be
		// refused even when it has fewer than 1000 characters.
		if(this.content.length > 1000) throw new IllegalArgumentException("Content too long! Length Scope: 0 ~ 1000");
	}
}
