/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

/** A message with a title, a description, a thumbnail and its media. */
public final class WXMediaMessage {
	public final IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** The media a message carries. */
	public interface IMediaObject {
	}
}
