package com.lanlarel.dd.mobile.net;

/**
 * HTTP请求响应回调
 * 
 */
public interface ResponseCallback {

	/**
	 * 处理响应结果，解析返回的JSON数据
	 * 
	 * @param flag
	 *            成功标识
	 * @param responseText
	 *            JSON数据正文
	 */
	void onResult(String flag, String responseText);
}
