package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's shared message (com.tencent.mm.sdk.openapi).
 */
public final class WXMediaMessage {

	/** The content of a message: text, image... */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;

	public String description;

	public byte[] thumbData;
}
