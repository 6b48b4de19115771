// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) start-up config BDAdConfig:
// init() starts the SDK with it; ad requests need a started SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** The config the ad SDK is started with: the app's id at the ad network and the host's config. */
public class BDAdConfig {

    /** The config the SDK was last started with; null while the SDK is not started. */
    public static volatile BDAdConfig running;

    public final String appsid;
    public final Object config;

    private BDAdConfig(Builder builder) {
        this.appsid = builder.appsid;
        this.config = builder.config;
    }

    /** Starts the SDK (again) with this config. */
    public void init() {
        running = this;
    }

    /** Builds a BDAdConfig. */
    public static class Builder {
        private String appsid;
        private Object config;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setConfig(Object config) {
            this.config = config;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
