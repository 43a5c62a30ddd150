package com.landicorp.mpos.reader.model;

/**
 * 打印电子签名缓存数据
 * 
 */
public class MPosPrintElecSignCache extends MPosPrintLine {
	private static final long serialVersionUID = 1L;

	/**
	 * 构造打印电子签名缓存数据
	 * @param alignPos 对齐方式
	 * @param page 行编号
	 * @param content 签名缓存数据
	 * @exception IllegalArgumentException 参数不合法
	 * **/
	public MPosPrintElecSignCache(AlignPosition alignPos, byte page, byte[] content) {
		// Pages 0 to 4 are accepted and anything else throws before a field is set. The content is
		// not null-checked, so a null later makes toByteArray fail.
		if(page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");

		this.type = DataType.ELEC_SIGN_CACHE;
		this.alignPos = alignPos;
		this.font = Font.NORMAL;
		this.page = page;
		this.content = content;
	}

}
