package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's share request (com.tencent.mm.sdk.openapi).
 */
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	/** A message to share into a WeChat scene. */
	public static final class Req extends BaseReq {

		/** Share into a chat. */
		public static final int WXSceneSession = 0;

		public WXMediaMessage message;

		public int scene;
	}
}
