/* Missing piece of the store SDK: its settings; the SDK is enabled. */
package com.vivo.unionsdk.config;

public class SdkSettings {

    private static final SdkSettings instance = new SdkSettings();

    public static SdkSettings getInstance() {
        return instance;
    }

    public boolean isDisabled() {
        return false;
    }
}
