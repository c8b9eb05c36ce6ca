/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

/** The app's handle on WeChat. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);
}
