/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

/** A web page as a message's media. */
public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
