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
        if (!loadListener.outer.rewarded) {
            loadListener.outer.onClose("" + loadListener.outer.position);
        }
    }

    @Override
    public void onVideoPlayError(int code, int i1) {
        loadListener.outer.notifyError(loadListener.activity, 4, code, Decryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        loadListener.outer.notifyVideoStart();

    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onRewardVerify() {
        loadListener.outer.rewarded = true;
        final Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), loadListener.outer.position);
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), 0);
        rewardMap.put(Decryptor.decrypt(new byte[]{}, new byte[]{}), loadListener.outer.ad.getECPM());
        loadListener.outer.onReward(JSON.toJSONString(rewardMap));
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onAdClicked() {

    }
}
