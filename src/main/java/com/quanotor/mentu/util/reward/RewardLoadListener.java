/*
 * Receives the ad SDK's load result for one RewardVideoManager request and, on success, shows the
 * first ad in the given activity right away.
 */
package com.quanotor.mentu.util.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    final RewardVideoManager manager;
    final Activity activity;

    RewardLoadListener(final RewardVideoManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onError(int code, final String msg) {
        manager.notifyError(activity, 4, code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null or empty list, a null first ad, or a disabled ad ends silently with no manager
        // callback; only load errors reach notifyError.
        if (ads != null && ads.size() > 0) {
            manager.ad = ads.get(0);
        } else {
            return;
        }
        if (manager.ad == null) {
            return;
        }

        if (!manager.ad.isAdEnable()) {
            return;
        }

        manager.ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
        manager.ad.showRewardVideoAd(activity, null);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {

    }
}
