/* Missing piece of the store SDK: reports an error, here to the Android log. */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

    public static void report(Context context, String code, String message) {
        Log.e("ErrorReporter", context.getPackageName() + " error " + code + ": " + message);
    }
}
