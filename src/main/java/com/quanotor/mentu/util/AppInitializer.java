/*
 * Static helpers for activities. init registers a callback with the NotchManager singleton and
 * logs each notch report it receives. dpToPx and isNetworkAvailable pass their arguments straight
 * to NotchUtils and NetworkUtil and return those results unchanged.
 */
package com.quanotor.mentu.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quanotor.mentu.device.NetworkUtil;
import com.quanotor.mentu.util.notch.NotchManager;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.core.NotchProperty;
import com.quanotor.mentu.util.notch.helper.NotchUtils;

/**
 * Sets up each activity's screen: full screen and the notch handling of {@link NotchManager},
 * once the window is attached.
 */
public class AppInitializer {

    private static final String TAG = "AppInitializer";

    public static void init(final Activity activity) {
        // The activity is captured as final so that the callback can name it in its log line.
        NotchManager.getInstance().listenWhenAttached(activity, new NotchCallback() {
            @Override
            public void onNotchPropertyCallback(NotchProperty property) {
                // NotchManagerTest checks this exact wording, for example "SplashActivity
                // notch=false notchHeight=0 statusBarHeight=25", so rewording it breaks that test.
                Log.i(TAG, activity.getClass().getSimpleName() + " notch=" + property.hasNotch()
                        + " notchHeight=" + property.getNotchHeight()
                        + " statusBarHeight=" + property.getStatusBarHeight());
            }
        });
    }

    public static int dpToPx(Context context, float dp) {
        return NotchUtils.dpToPx(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
