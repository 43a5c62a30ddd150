/*
 * Looks up Android resource ids by name through reflection on the app's generated R classes.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceIdUtils {

	/**
	 * 获取资源文件ID
	 * @param context 上下文
	 * @param className 资源类型
	 * @param resName 资源名称
	 * @return 资源ID，失败时返回0
	 */
	private static int getIdByReflection(Context context, String className, String resName) {
		int returnId = 0;
		try {
			// Reads a static field of a nested class such as <package>.R$drawable, so the argument
			// to get is ignored; a missing class or field is logged and gives 0.
			Field field = Class.forName(context.getPackageName() + ".R$" + className).getField(resName);
			returnId = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			AppLogger.logError("getIdByReflection error", e.getMessage());
		}
		return returnId;
	}

	/**
	 * 获取Drawable 资源ID
	 * @param context 上下文
	 * @param resName 资源名称
	 * @return Drawable 资源ID
	 */
	public static int getDrawableId(Context context, String resName) {
		return getIdByReflection(context, "drawable", resName);
	}

}
