/* Stand-in for the ad SDK's settings. */
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;
    final KsCustomController customController;
    final KsInitCallback startCallback;

    SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        customController = builder.customController;
        startCallback = builder.startCallback;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsCustomController customController;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * This setting and debug are ignored here; the real builder keeps both settings.
         */
        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
