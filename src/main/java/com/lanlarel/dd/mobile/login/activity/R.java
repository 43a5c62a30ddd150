package com.lanlarel.dd.mobile.login.activity;

/**
 * 自动生成的资源R文件
 * 
 *
 */
public final class R {
}
