/*
 * Stand-in for the ad SDK's entry point (the ad service is not rebuilt). init keeps the
 * settings and hands the app's controller to the device-info holder; start answers the
 * start callback; getLoadManager gives the reward video loader.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.e.b_2;

public class KsAdSDK {

    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        b_2.Jz().setController(sdkConfig.customController);
        Log.i("KsAdSDK", "init appId=" + sdkConfig.appId + " appName=" + sdkConfig.appName);
    }

    public static void start() {
        if (config != null && config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
