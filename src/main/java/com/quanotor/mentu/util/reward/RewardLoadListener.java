package com.quanotor.mentu.util.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    final RewardVideoManager outer;
    final Activity activity;

    RewardLoadListener(final RewardVideoManager outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onError(int position, final String msg) {
        outer.notifyError(activity, 4, position, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads != null && ads.size() > 0) {
            outer.ad = ads.get(0);
        } else {
            return;
        }
        if (outer.ad == null) {
            return;
        }

        if (!outer.ad.isAdEnable()) {
            return;
        }

        outer.ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
        outer.ad.showRewardVideoAd(activity, null);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {

    }
}
