package com.zaltedex.mpos.sdk.network.volley;

import com.android.volley.toolbox.HurlStack;

/**
 * SDK请求队列用的网络栈：HttpURLConnection(HurlStack)。
 */
public class CustomHttpStack extends HurlStack {
}
