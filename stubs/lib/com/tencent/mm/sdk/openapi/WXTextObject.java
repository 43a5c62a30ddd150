package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's text content (com.tencent.mm.sdk.openapi).
 */
public final class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
