/*
 * Key names for cached images in the config store, held in a class that cannot be instantiated.
 */
package com.lanlarel.dd.mobile.net;

/**
 * 配置存储（"config"）中缓存图片的键名
 */
public final class Constants {

	/** 启动画面海报：启动画面显示第一张缓存的海报 */
	public static final String WELCOME_IMAGE_KEY = "welcomeImage1";

	/** 缓存的海报、轮播图（图片服务按类型1、2、3保存文件名） */
	public static final String WELCOME_IMAGE_1 = WELCOME_IMAGE_KEY;
	/**
	 * WELCOME_IMAGE_1 is the very same key as WELCOME_IMAGE_KEY, so the splash screen reads
	 * whatever is stored as the first poster.
	 */
	public static final String WELCOME_IMAGE_2 = "welcomeImage2";
	public static final String WELCOME_IMAGE_3 = "welcomeImage3";

	/** 登录页Logo */
	public static final String LOGO_IMAGE_KEY = "logoImage";

	/**
	 * Private so the class is used only for its constants.
	 */
	private Constants() {
	}
}
