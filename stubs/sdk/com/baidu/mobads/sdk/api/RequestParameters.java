// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) RequestParameters: the
// options of one ad request, made by its Builder.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Options of one ad request: extras and the wanted ad size (640x480 unless set). */
public class RequestParameters {

    private final Map<String, String> extras;
    private final int width;
    private final int height;

    private RequestParameters(Builder builder) {
        this.extras = new HashMap<>(builder.extras);
        this.width = builder.width;
        this.height = builder.height;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Builds RequestParameters. */
    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int width = 640;
        private int height = 480;

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
