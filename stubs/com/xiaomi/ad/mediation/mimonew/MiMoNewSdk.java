/* Stand-in for the store ad SDK's entry point: the ad service is not rebuilt, init succeeds. */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appKey, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init appId=" + appId + " debug=" + config.debug + " staging=" + config.staging);
        listener.onSuccess();
    }
}
