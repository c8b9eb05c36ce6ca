/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Makes the app's handle on WeChat. */
public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		// The context goes unused in this stub. The real factory reaches the WeChat app through
		// it.
		return new WXApiStandIn(appId);
	}
}
