/*
 * Keeps a first-launch flag in a private SharedPreferences file. isFirstLaunch reads the flag and
 * markNotFirstLaunch writes false, each using the file and key names that Decryptor returns at
 * that step.
 */
package com.quanotor.mentu.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanotor.mentu.Decryptor;

public class FirstLaunchPrefs {
    static {
        Decryptor.decrypt(new byte[]{}, new byte[]{});
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Decryptor.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String flagKey = Decryptor.decrypt(new byte[]{}, new byte[]{});
        // Defaulting to true means a fresh install, or an install with cleared data, counts as a
        // first launch.
        return preferences.getBoolean(flagKey, true);
    }

    public static void markNotFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Decryptor.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String flagKey = Decryptor.decrypt(new byte[]{}, new byte[]{});
        // The write happens only while the flag still reads true; commit writes synchronously on
        // the calling thread.
        if (preferences.getBoolean(flagKey, true)) {
            SharedPreferences.Editor editor = preferences.edit();
            String falseKey = Decryptor.decrypt(new byte[]{}, new byte[]{});
            editor.putBoolean(falseKey, false).commit();
        }
    }
}
