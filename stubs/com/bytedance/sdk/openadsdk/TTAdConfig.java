// Stand-in for the ad SDK's TTAdConfig (SDK init settings).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String mAppId;

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {

        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        /**
         * In this stub the app name is dropped, whereas the SDK's builder keeps it in the config.
         */
        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
