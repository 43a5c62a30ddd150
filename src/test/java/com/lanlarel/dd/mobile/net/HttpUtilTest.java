/*
 * Checks the request envelope round trip on the stub back end: ApiRequest builds the body,
 * HttpUtil posts it and returns the reply text, and ApiRequest reads the result code. An unknown
 * method is refused, and an unreachable host gives empty text.
 */
package com.lanlarel.dd.mobile.net;

import static org.junit.Assert.assertEquals;

import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.stub.server.BackEnd;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class HttpUtilTest extends BackEndTestBase {

	@Test
	public void postsTheEnvelopeAndParsesTheResult() throws Exception {
		// The echo handler returns the request's data unchanged, so the later assertion shows that
		// the Chinese text and the ampersand survive encoding both ways.
		backEnd.on("test", "echo", request -> request.data);
		String body = ApiRequest.buildRequest("test", "echo", Collections.singletonMap("name", "张三 & 李四"));
		String answer = HttpUtil.postForText(BackEnd.base() + "/mobile", body, 40);

		ResultVO result = ApiRequest.parseResult(answer);
		assertEquals("1", result.getCode());
		assertEquals("张三 & 李四", new JSONObject(answer).getJSONObject("data").getString("name"));

		// No handler is registered for "none", and the test expects result code "0" for it.
		ResultVO refused = ApiRequest.parseResult(HttpUtil.postForText(BackEnd.base() + "/mobile",
				ApiRequest.buildRequest("test", "none", Collections.<String, String>emptyMap()), 40));
		assertEquals("0", refused.getCode());
	}

	@Test
	public void anUnreachableServerGivesAnEmptyAnswer() {
		// Port 1 on the loopback accepts no connection, and the test expects an empty string back
		// rather than an exception.
		assertEquals("", HttpUtil.postForText("http://127.0.0.1:1/mobile", "{}", 40));
	}

	@Test(expected = JSONException.class)
	public void aReplyWithoutResultIsRefused() throws Exception {
		ApiRequest.parseResult("{\"data\":{}}");
	}
}
