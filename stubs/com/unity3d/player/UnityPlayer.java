/*
 * Stand-in for the game engine's view (the engine can't be had here). The game gets the
 * app's answers through UnitySendMessage; here each message is written to the Android log
 * under the tag TAG, one line each.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "UnitySendMessage";

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unity's is static and reaches the game; this only logs.
     */
    public void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "object=" + gameObject + " method=" + method + " message=" + message);
    }
}
