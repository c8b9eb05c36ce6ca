/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

/** Sends a message to a chat (scene 0) or to Moments (scene 1). */
public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	public static final class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
