/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves. WeChat
 * itself is another app on the device and can't be had here: this handle reports it as not
 * installed unless a test sets installed, and keeps what the app sends. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The handle WXAPIFactory makes: WeChat as this device has it. */
public final class WXApiStandIn implements IWXAPI {
	/** Whether WeChat is on the device; it isn't unless a test says so. */
	public volatile boolean installed;
	/** The app id given at creation, and the one registered with WeChat (null before). */
	public final String appId;
	public volatile String registeredAppId;
	/** The requests sent to WeChat while it was installed, in order. */
	public final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());

	WXApiStandIn(String appId) {
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return installed;
	}

	@Override
	public boolean isWXAppInstalled() {
		return installed;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!installed) {
			return false;
		}
		// This stub keeps every request without checking it. The real SDK answers false for a
		// request whose arguments fail its own checks.
		sent.add(req);
		return true;
	}
}
