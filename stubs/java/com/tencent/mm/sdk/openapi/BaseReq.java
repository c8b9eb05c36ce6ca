/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.tencent.mm.sdk.openapi;

/** A request sent to WeChat. */
public abstract class BaseReq {
	public String transaction;
}
