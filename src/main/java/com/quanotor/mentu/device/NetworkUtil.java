/*
 * Reports whether an active network exists by fetching the system service whose name Decryptor
 * returns and checking getActiveNetworkInfo for a non-null result. A null manager also yields
 * false.
 */
package com.quanotor.mentu.device;

import android.content.Context;
import android.net.ConnectivityManager;

import com.quanotor.mentu.Decryptor;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        return (connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() != null);
    }
}
