/*
 * Stand-in for the store SDK's platform (sign-in and exit); the store's sign-in service is not
 * rebuilt. miLogin answers on the main thread with code 0 and a local account of this
 * device, kept in the app's preferences; miAppExit answers 10001, the player's yes to exit.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {

    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "user agreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            // The real platform gets the uid and session from the store's sign-in; here both are
            // made on the device.
            uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1000000000L);
            prefs.edit().putString("uid", uid).apply();
        }
        final MiAccountInfo account = new MiAccountInfo(uid, "player" + uid, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(0, account);
            }
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
