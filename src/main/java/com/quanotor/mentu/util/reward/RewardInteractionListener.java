/*
 * Relays reward video playback events to the shared RewardVideoManager, reached through the load
 * listener; the other SDK callbacks are left empty.
 */
package com.quanotor.mentu.util.reward;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quanotor.mentu.Decryptor;

import java.util.HashMap;
import java.util.Map;

class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final RewardLoadListener loadListener;

    RewardInteractionListener(final RewardLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onPageDismiss() {
        // Reports onClose only when no reward was verified, because onRewardVerify sets the flag
        // first; loadAd resets the flag for each new ad.
        if (!loadListener.manager.rewarded) {
            loadListener.manager.onClose("" + loadListener.manager.position);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Passes 4 as the position argument, as RewardLoadListener does for load errors.
        loadListener.manager.notifyError(loadListener.activity, 4, code, Decryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        loadListener.manager.notifyVideoStart();

    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {

    }

    @Override
    public void onRewardVerify() {
        // Sets the flag before notifying, so a later dismiss does not also send onClose. The JSON
        // payload carries the ad position, a zero value and the ad's eCPM.
        loadListener.manager.rewarded = true;
        final Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), loadListener.manager.position);
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), 0);
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), loadListener.manager.ad.getECPM());
        loadListener.manager.onReward(JSON.toJSONString(rewardMap));
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {

    }

    @Override
    public void onAdClicked() {

    }
}
