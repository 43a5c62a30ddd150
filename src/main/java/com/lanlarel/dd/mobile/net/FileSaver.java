package com.lanlarel.dd.mobile.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储
 * 
 */
public final class FileSaver {

	/**
	 * 参数名称key
	 */
	public String paramName = "videoParam";

	/**
	 * 设置对象
	 */
	private SharedPreferences prefs;

	/**
	 * 设置编辑
	 */
	private SharedPreferences.Editor editor;

	/**
	 * 构造方法
	 * 
	 * @param pContext
	 *            环境上下文
	 */
	public FileSaver(Context pContext) {
		// All values share the private "config" preferences file, so keys must be unique across
		// callers.
		prefs = pContext.getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * 保存属性值
	 * 
	 * @param pFileName
	 *            属性key名称
	 * @param pValue
	 *            属性value值
	 */
	public void save(final String pFileName, final String pValue) throws Exception {

		try {
			editor.putString(pFileName, pValue);
			// commit() writes synchronously and blocks the calling thread until storage is
			// written. Its boolean result is ignored.
			editor.commit();
		} catch (Exception e) {
			// The original cause is dropped; callers only see a plain Exception.
			throw new Exception();
		}
	}

	/**
	 * 获取property值
	 * 
	 * @param pFileName
	 *            property名称
	 * @param pProperty
	 *            默认property值
	 * @return property值
	 */
	public String load(final String pFileName, final String pProperty) {

		// Falls back to the caller's default if the key is missing or the read throws.
		String result = pProperty;
		try {
			result = prefs.getString(pFileName, pProperty);
		} catch (Exception e) {}

		return result;
	}
}
