// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) BiddingListener: the
// adapter only names the type in a reflection check.
package com.baidu.mobads.sdk.api;

/** Listener of a bidding result report. */
public interface BiddingListener {
}
