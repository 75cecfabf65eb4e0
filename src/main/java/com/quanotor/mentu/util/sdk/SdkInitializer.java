/*
 * Static SDK setup entry point whose initSdk body is empty.
 */
package com.quanotor.mentu.util.sdk;

import android.content.Context;

public class SdkInitializer {

    public static void initSdk(final Context context) {
    }
}
