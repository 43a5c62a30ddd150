/*
 * Builds a QR-code print line. The page must be 0 to 4, null content becomes an empty array, and
 * content longer than 1000 bytes is refused with IllegalArgumentException. The font is always
 * NORMAL.
 */
package com.landicorp.mpos.reader.model;

/**
 * 打印二维码
 * 
 */
public class MPosPrintQRCodeLine extends MPosPrintLine {
	private static final long serialVersionUID = 1L;

	/**
	 * 构造二维码打印数据
	 * @param alignPos 对齐方式
	 * @param page 行编号
	 * @param content 二维码内容
	 * @exception IllegalArgumentException 参数不合法
	 * **/
	public MPosPrintQRCodeLine(AlignPosition alignPos, byte page, byte[] content) {
		if(page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		if(content == null) content = new byte[0];
		if(content.length > 1000) throw new IllegalArgumentException("qRCode too long! Supports up to 1000 characters");

		this.type = DataType.QRCODE;
		this.alignPos = alignPos;
		this.font = Font.NORMAL;
		this.page = page;
		this.content = content;
	}
}
