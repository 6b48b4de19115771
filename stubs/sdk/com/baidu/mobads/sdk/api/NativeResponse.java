// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) NativeResponse: one loaded
// feed ad; only its action type is read.
package com.baidu.mobads.sdk.api;

/** A loaded native (feed) ad. */
public interface NativeResponse {

    /** 1 opens a landing page, 2 downloads an app. */
    int getAdActionType();
}
