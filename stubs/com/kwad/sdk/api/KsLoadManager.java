/*
 * Stand-in for the ad SDK's loader (the ad service is not rebuilt): a reward video request
 * is answered with one enabled ad for the scene's slot.
 */
package com.kwad.sdk.api;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        Log.i("KsLoadManager", "reward video for slot " + scene.posId);
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        // Answers synchronously and never errs; the real SDK loads over the network first.
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
