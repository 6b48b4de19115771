// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) AdSettings: only the SDK
// version is read.
package com.baidu.mobads.sdk.api;

/** The ad SDK's settings; tells its version. */
public class AdSettings {

    public static String getSDKVersion() {
        return "9.3";
    }
}
