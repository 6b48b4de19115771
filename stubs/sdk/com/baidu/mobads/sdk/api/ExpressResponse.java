// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) ExpressResponse: one loaded
// express ad; only its action type is read.
package com.baidu.mobads.sdk.api;

/** A loaded express (SDK-rendered) ad. */
public interface ExpressResponse {

    /** 1 opens a landing page, 2 downloads an app. */
    int getAdActionType();
}
