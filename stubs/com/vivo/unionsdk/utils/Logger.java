/* Missing piece of the store SDK: its log, the Android log. */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
