package com.quanotor.mentu.util.reward;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.t.a.h.KSADHolder;

/**
 * 激励视频广告管理器（单例）
 * 封装广告加载、展示、生命周期回调等核心逻辑
 *
 * 使用流程：
 * 1. 实现 RewardCallback 接口处理回调
 * 2. 调用 {@link #getInstance()} 获取单例实例
 * 3. 调用 {@link #loadAd(Activity, int)} 加载广告
 * 4. 广告加载成功后自动展示
 * 5. 调用 {@link #release()} 释放广告引用
 */
public class RewardVideoManager {

    /** 单例实例 */
    private static RewardVideoManager instance;

    KsRewardVideoAd ad;
    /** 激励回调接口 */
    private RewardCallback callback;
    boolean rewarded;
    int position;

    /**
     * 单例私有构造，防止外部直接实例化
     */
    private RewardVideoManager() {
        if (instance != null) {
            throw new RuntimeException(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放广告资源
     */
    public void release() {
        if (ad != null) {
            ad = null;
        }
    }

    final void notifyVideoStart() {
        if (callback != null) {
            callback.onVideoStart();
        }
    }

    void onClose(final String data) {
        if (callback != null) {
            callback.onClose(data);
        }
    }

    final void onReward(final String data) {
        if (callback != null) {
            callback.onReward(data);
        }
    }

    /**
     * 获取 RewardVideoManager 单例实例
     * 双重检查锁保证线程安全
     *
     * @return 单例实例
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载激励视频广告
     * 设置position参数并重置奖励状态，实际加载在requestAd中
     *
     * @param activity 当前 Activity，用于展示广告
     * @param position 广告位编号
     */
    public void loadAd(Activity activity, int position) {
        this.position = position;
        this.rewarded = false;
        requestAd(activity);
    }

    /**
     * 请求广告（内部方法）
     *
     * @param activity Activity 上下文
     */
    private void requestAd(Activity activity) {
        ad = null;
        final KsScene scene = new KsScene.Builder(12691000012L)
                .screenOrientation(Configuration.ORIENTATION_LANDSCAPE)
                .build();

        KSADHolder.getInstance().getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this, activity));
    }

    /**
     * 通知错误事件（内部方法）
     *
     * @param activity Activity 上下文
     * @param code     错误码
     * @param msg      错误信息
     */
    final void notifyError(final Activity activity, int position, final int code, final String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    // ========================= 回调接口 =========================

    /**
     * 设置激励视频回调
     *
     * @param callback 回调实例
     */
    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    /**
     * 激励视频广告回调接口
     */
    public interface RewardCallback {
        /**
         * 视频开始播放时调用
         */
        void onVideoStart();

        /**
         * 广告关闭时调用
         */
        void onClose(final String data);

        /**
         * 用户达成奖励条件时触发
         */
        void onReward(final String data);

        /**
         * 错误回调
         *
         * @param code    错误码
         * @param message 错误描述
         */
        void onError(final int code, final String message);
    }
}
