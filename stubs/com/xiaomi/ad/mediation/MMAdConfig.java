/* Stand-in for the store ad SDK's request settings (the ad service is not rebuilt). */
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    /**
     * Empty here; the real config keeps the activity.
     */
    public void setRewardVideoActivity(Activity activity) {
    }
}
