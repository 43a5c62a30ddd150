/*
 * Activity that implements ServerApi and holds, as package-visible fields, the server's mobile
 * endpoint URL and the full class name used for the server's JSON DataVO.
 */
package com.lanlarel.dd.mobile.server.impl;

import android.app.Activity;

import com.lanlarel.dd.mobile.server.api.ServerApi;

public class AndroidHttpServer extends Activity implements ServerApi {

	String serverUrl ="http://203.0.113.10:8099/claim/mobile"; /**服务器端URL*/
	String dataVoClassName = "com.claim.app.appatw.common.DataVO"; /**服务器端json解析的DataVO所在类的全名(含包路径*/
}
