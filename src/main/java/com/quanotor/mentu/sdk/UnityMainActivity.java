/*
 * Hosts the Unity player and connects it to Xiaomi game-center login, Xiaomi mediation rewarded
 * video, a second reward-video path run through RewardVideoManager, a splash overlay and a
 * spinning loading overlay. onCreate runs AppInitializer and then initU, which shows the splash,
 * initialises AppConfig and starts the Xiaomi SDK; only that SDK's success callback builds the
 * reward-video loader. Entry points such as login, showAd2, showBannerAd and showExitDialog move
 * their work to the UI thread. Results go back to Unity through UnitySendMessage with decoded
 * object and method names. requestCode and rewarded are shared between showAd2 and the ad
 * callbacks, so every new ad request overwrites them before earlier callbacks report.
 */
package com.quanotor.mentu.sdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.R;
import com.quanotor.mentu.device.NetworkUtil;
import com.quanotor.mentu.t.a.h.KSADHolder;
import com.quanotor.mentu.ui.web.WebDialog;
import com.quanotor.mentu.util.AppConfig;
import com.quanotor.mentu.util.AppInitializer;
import com.quanotor.mentu.util.reward.RewardVideoManager;
import com.quanotor.mentu.util.sdk.SdkInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * Besides the Unity player lifecycle, this activity owns two overlay views added to mUnityPlayer,
 * the splash and the loading spinner, and must remove them itself.
 */
public class UnityMainActivity extends UnityPlayerActivity implements View.OnClickListener {

    /**
     * Splash view added to mUnityPlayer by showSplash; hideSplash removes it and sets it back to
     * null.
     */
    private View lView;
    /**
     * Animation running on the splash image; hideSplash drops the reference.
     */
    private Animation animation;
    private View v_load;
    /**
     * Non-null only while the 8-second loading timeout armed by showLoading is pending;
     * stopLoading cancels it and clears this field.
     */
    private Handler animHandler;

    /**
     * Rotation animator for the loading spinner; null means it has not been built yet or
     * stopLoading has discarded it.
     */
    private ObjectAnimator loadAnim;
    /**
     * Set at the end of initTgbkSdk so the default branch of showAd2 initialises that ad path only
     * on its first use.
     */
    private boolean isTgbkLoaded = false;
    /**
     * Id of the current ad request, written by showAd2 and echoed to Unity by every Xiaomi ad
     * callback, so an older ad's late callback reports the newest id.
     */
    private int requestCode;
    /**
     * Cleared by showAd2 and set by onAdReward; onAdClosed reports a failure to Unity only while
     * it is still false.
     */
    private boolean rewarded;

    private boolean pendingExit;

    /**
     * onDestroy unregisters this receiver only when the field has been set.
     */
    private WxReceiver wxReceiver;

    //MiAD
    private MutableLiveData<MMRewardVideoAd> mAd;
    /**
     * Together with mAd above, holds the latest loaded Xiaomi ad and the last load error; both are
     * created in initMiAd, so they stay null until the Xiaomi SDK reports successful
     * initialisation.
     */
    private MutableLiveData<MMAdError> mAdError;

    /**
     * Request configuration reused by every load in showMiAd.
     */
    private MMAdConfig adConfig;
    /**
     * Xiaomi rewarded-video loader; null before initMiAd runs and after reseaseMiAd, and showMiAd
     * does nothing while it is null.
     */
    private MMAdRewardVideo mAdHorRewardVideo;

    /**
     * Returns the channel value AppConfig holds for this context.
     */
    private String getOaid() {
        return AppConfig.getInstance().getChannel(this);
    }

    /**
     * View changes have to happen on the UI thread, so the removal is posted there; a second call
     * finds lView null and only clears animation.
     */
    private void hideSplash() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (lView != null) {
                    mUnityPlayer.removeView(lView);
                    lView = null;
                }
                animation = null;
            }
        });
    }

    /**
     * 初始化tt广告sdk
     */
    private void initTtSdk() {
        // All setup is delegated to SdkInitializer with this activity as context.
        SdkInitializer.initSdk(this);
    }

    private void initAd() {

    }

    private void initAmpAd() {

    }

    private void initGdtAd() {

    }


    /**
     * Runs only from the success callback in initMiSdk; it builds fresh LiveData holders and the
     * loader, then fills the shared adConfig with a portrait 1080 by 1920 size and zero reward
     * count.
     */
    private void initMiAd() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();

        adConfig = new MMAdConfig();
        mAdHorRewardVideo = new MMAdRewardVideo(this, Decryptor.decrypt(new byte[] {}, new byte[] {}));
        // The loader's onCreate is called here, once, before showMiAd can call load on it.
        mAdHorRewardVideo.onCreate();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 0;
        adConfig.rewardName = Decryptor.decrypt(new byte[] {}, new byte[] {});
        // Registers this activity as the one the reward video is shown from.
        adConfig.setRewardVideoActivity(this);
    }

    /**
     * Records the user's agreement with the game center first, then initialises the mediation SDK
     * with two decoded strings and a config with debug and staging both turned off.
     */
    private void initMiSdk() {
        MiCommplatform.getInstance().onUserAgreed(this);
        MiMoNewSdk.init(this,
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        // The loader exists only after this success callback, so any ad request
                        // made before it finishes falls through showMiAd without loading anything.
                        initMiAd();
                    }

                    // A failed initialisation is ignored, leaving mAdHorRewardVideo null; Xiaomi
                    // ad requests then show the loading overlay until its 8-second timeout clears
                    // it.
                    @Override
                    public void onFailed(int code) { }
                });
    }

    private void initAmaAd() {

    }

    private void initOppoAd() {

    }

    private void initVivoAd() {

    }

    private void initAttAd() {

    }

    private void initFbAd() {

    }

    private void initGgAd() {

    }

    private void initOppoSdk() {

    }

    private void init43() {

    }

    private void initAd43() {

    }

    private void initAd34v() {

    }

    private void initTapAd() {

    }

    private void initQqAd() {

    }

    private void initTencent() {

    }

    private void configBanner() {

    }

    private void initWxAd() {

    }

    /**
     * Initialises KSADHolder, forces landscape orientation and installs the single
     * RewardVideoManager callback. showAd2 calls it at most once, guarded by isTgbkLoaded.
     */
    private void initTgbkSdk() {
        KSADHolder.getInstance().init(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RewardVideoManager.getInstance().setCallback(new RewardVideoManager.RewardCallback() {
            // Any error on this path falls back to a Xiaomi ad with the same requestCode, which
            // still needs the Xiaomi SDK to have initialised.
            @Override
            public void onError(int code, String msg) {
                showMiAd();
            }

            @Override
            public void onReward(String param) {
                // The reward parameter reaches Unity unchanged.
                mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                        Decryptor.decrypt(new byte[] {}, new byte[] {}), param);
            }

            @Override
            public void onVideoStart() {
                // The spinner is removed as soon as playback begins rather than waiting for the
                // timeout.
                stopLoading();
            }

            @Override
            public void onClose(String param) {
                // The close parameter reaches Unity unchanged, through a separately decoded target
                // and method.
                mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                        Decryptor.decrypt(new byte[] {}, new byte[] {}), param);
            }
        });
        // Set only after the callback is registered, so a loadAd made after this point always has
        // a callback installed.
        isTgbkLoaded = true;
    }

    private void initAdMediation() {

    }

    private void initVivoSdk() {

    }

    /**
     * Inflates the splash layout, adds it on top of the Unity view and starts the fs animation on
     * its image; nothing in the listener removes it, so the splash stays until hideSplash runs.
     */
    private void showSplash() {
        LayoutInflater inflater = LayoutInflater.from(this);
        lView = inflater.inflate(R.layout.activity_f, null);
        ImageView imageView = lView.findViewById(R.id.imv_flash);
        mUnityPlayer.addView(lView);
        animation = AnimationUtils.loadAnimation(this, R.anim.fs);
        imageView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The Xiaomi SDK is started before initAd; its ad loader appears later, asynchronously, in the
     * success callback.
     */
    private void initPlatform() {
        initMiSdk();
        initAd();
    }

    /**
     * Returns true when PackageManager finds the named package and false when it throws
     * NameNotFoundException; for example, a package that is not installed gives false.
     */
    public static boolean isE(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void platformpf() {

    }

    /**
     * The intent has only a data URI and no explicit action; if no activity can take it,
     * startActivity throws and the catch shows a decoded message as a long toast instead.
     */
    private void joinQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(Decryptor.decrypt(new byte[] {}, new byte[] {})));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, Decryptor.decrypt(new byte[] {}, new byte[] {}), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The splash is added before configuration and SDK setup so it covers the Unity view while
     * they run.
     */
    public void initU() {
        showSplash();
        AppConfig.getInstance().init(getApplication());
        initPlatform();
    }

    /**
     * Releases each ad path in turn and finishes with RewardVideoManager; onDestroy calls it after
     * the receiver is unregistered.
     */
    private void releaseAd() {
        release43Ad();
        reseaseMiAd();
        releaseGromdTTAd();
        reseaseGDTAd();
        reseaseOppoAd();
        reseaseVivoAd();
        RewardVideoManager.getInstance().release();
    }

    /**
     * Only the loader reference is dropped; mAd, mAdError and adConfig keep their values, and
     * showMiAd then returns without loading.
     */
    private void reseaseMiAd() {
        if (mAdHorRewardVideo != null) {
            mAdHorRewardVideo = null;
        }
    }

    private void reseaseGDTAd() {

    }

    private void reseaseOppoAd() {

    }

    private void reseaseVivoAd() {

    }

    private void releaseGromdTTAd() {

    }

    private void release43Ad() {

    }

    private void release43T() {

    }

    /**
     * Checks the network on the UI thread first and shows the network-error toast when offline.
     * Otherwise it routes the numeric type to a provider: for example 8 goes to loginMi and 19 to
     * loginAma. Types 5, 6, 13 to 18 and any other unlisted value do nothing.
     */
    private void login(final int type) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!NetworkUtil.isNetworkAvailable(UnityMainActivity.this)) {
                    Toast.makeText(UnityMainActivity.this, getResources().getString(R.string.tip_neterro), Toast.LENGTH_LONG).show();
                    return;
                }
                switch (type) {
                    case 1:
                        lgQQ();
                        return;
                    case 2:
                        lgWx();
                        return;
                    case 3:
                        logByFb();
                        return;
                    case 4:
                        lgByGg();
                        return;
                    case 7:
                        login43();
                        return;
                    case 8:
                        loginMi();
                        return;
                    case 9:
                        loginVo();
                        return;
                    case 10:
                        loginOppo();
                        return;
                    case 11:
                        loginTap();
                        return;
                    case 12:
                        loginKb();
                        return;
                    case 19:
                        loginAma();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Starts Xiaomi game-center login and maps its result code to Unity messages: 0 sends success,
     * -18006 sends nothing, and -102, -12 and every other code send loginFail with a decoded
     * message.
     */
    private void loginMi() {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    default:
                        loginFail(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                        return;
                    // This code returns without telling Unity anything, so the game gets neither
                    // success nor failure for it.
                    case -18006:
                        return;
                    case -102:
                        loginFail(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                        return;
                    case -12:
                        loginFail(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                        return;
                    case 0:
                        // Success carries an empty token, the Xiaomi nickname and uid, platform 8
                        // to match login's case 8, the session id as ext, and vip level 0.
                        loginSuccess("", accountInfo.getNikename(), accountInfo.getUid(), 8, accountInfo.getSessionId(), 0);
                        break;
                }
            }
        });
    }

    private void loginOut(int type) {

    }

    private void loginAma() {

    }

    private void loginTap() {

    }

    private void loginVo() {

    }

    private void loginOppo() {

    }

    private void login43() {

    }

    private void loginKb() {

    }

    /**
     * Sends an empty string to a decoded Unity object and method.
     */
    private void sendLoginEmpty() {
        mUnityPlayer.UnitySendMessage(
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                "");
    }

    /**
     * The failure text goes to Unity as the raw message string, not as JSON.
     */
    private void loginFail(String msg) {
        mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                msg);
    }

    /**
     * Builds the success payload. Null or empty token, nickname and uuid become empty strings,
     * while ext and the two ints are put in without that check. The map is then serialised with
     * fastjson and sent to Unity.
     */
    private void loginSuccess(String token, String nickName, String uuid, int platform, String ext, int vipLevel) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), TextUtils.isEmpty(token) ? "" : token);
        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), TextUtils.isEmpty(nickName) ? "" : nickName);
        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), TextUtils.isEmpty(uuid) ? "" : uuid);
        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), platform);
        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), ext);
        map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), vipLevel);

        mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                JSON.toJSONString(map));
    }

    public void lgByGg() {

    }

    public void lgQQ() {

    }

    public void lgWx() {

    }

    public void logByFb() {

    }

    private void showAd43() {

    }

    private void showGromdTTAd(final int type) {

    }

    private void showTtVideo() {

    }

    /**
     * Loads a new Xiaomi rewarded video on every call and shows it as soon as it loads. A load
     * error, a null ad and a display error each stop the spinner and send requestCode as a string
     * to Unity; a reward sends a JSON map instead.
     */
    private void showMiAd() {
        if (mAdHorRewardVideo != null) {
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    stopLoading();
                    mAdError.setValue(mmAdError);
                    // The failure message is requestCode as text; for example, request 5 sends
                    // "5".
                    mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                            Decryptor.decrypt(new byte[] {}, new byte[] {}),
                            requestCode +"");
                }

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (null == mmRewardVideoAd) {
                        stopLoading();
                        // -100 is used as the error code when the SDK reports a load with no ad
                        // object.
                        mAdError.setValue(new MMAdError(-100));
                        mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                requestCode+"");
                    } else {
                        mAd.setValue(mmRewardVideoAd);
                        // The interaction listener is attached before showAd so that no shown,
                        // reward or close event is missed.
                        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                            @Override
                            public void onAdShown(MMRewardVideoAd ad) {
                                stopLoading();
                            }

                            @Override
                            public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                                // rewarded is set before Unity is told, so the later onAdClosed
                                // for this ad sends no failure message.
                                rewarded = true;
                                Map<String, Object> map = new HashMap<String, Object>();
                                // The payload pairs the current requestCode with a fixed 0 under
                                // decoded keys; for request 5 it serialises both values as
                                // numbers.
                                map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), requestCode);
                                map.put(Decryptor.decrypt(new byte[] {}, new byte[] {}), 0);
                                mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                        Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                        JSON.toJSONString(map));
                            }

                            @Override
                            public void onAdClicked(MMRewardVideoAd ad) {

                            }

                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd ad) {

                            }

                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd ad) {

                            }

                            @Override
                            public void onAdClosed(MMRewardVideoAd ad) {
                                // A close without a prior reward counts as failure: if request 5
                                // is closed early, Unity receives "5".
                                if(!rewarded){
                                    mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                            Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                            requestCode+"");
                                }
                            }

                            @Override
                            public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
                                // A display error clears the spinner and reports the request as
                                // failed, as a load error does.
                                stopLoading();
                                mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                        Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                        requestCode+"");
                            }
                        });
                        // The ad is shown right away from the value just stored in mAd, with this
                        // activity as host.
                        mAd.getValue().showAd(UnityMainActivity.this);
                    }
                }
            });
        }
    }

    private void showGdtAd(final int adId) {

    }

    /**
     * Only adId values 1, 2 and 3 lead to any decoding; any other id returns at once.
     */
    private void showOppoAd(final int adId) {
        // The decoded values are not used.
        if (adId == 1) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        } else if (adId == 2) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        } else if (adId == 3) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        }
    }

    /**
     * Same per-id branching as showOppoAd, with its own decoded strings; ids outside 1 to 3 do
     * nothing.
     */
    private void showVivoAd(final int adId) {
        // The decoded values are not used.
        if (adId == 1) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        } else if (adId == 2) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        } else if (adId == 3) {
            Decryptor.decrypt(new byte[] {}, new byte[] {});
            Decryptor.decrypt(new byte[] {}, new byte[] {});
        }
    }

    /**
     * Stores adId and clears rewarded on the calling thread before posting, so callbacks see the
     * new request. On the UI thread it shows the spinner, checks the network and dispatches on
     * adType: for example 3 goes to showMiAd, 1 to RewardVideoManager, and 7 or any other unlisted
     * type to the lazily initialised RewardVideoManager path.
     */
    private void showAd2(final int adId, String Rewardjdids, final int adType) {
        this.requestCode = adId;
        this.rewarded = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner is shown before the network check, so when offline it stays up with
                // the toast until showLoading's 8-second timeout removes it.
                showLoading();
                if (!NetworkUtil.isNetworkAvailable(UnityMainActivity.this)) {
                    Toast.makeText(UnityMainActivity.this, getResources().getString(R.string.tip_neterro), Toast.LENGTH_LONG).show();
                    return;
                }
                switch (adType) {
                    case 0:
                        showGdtAd(adId);
                        return;
                    case 1:
                        RewardVideoManager.getInstance().loadAd(UnityMainActivity.this, adId);
                        return;
                    case 2:
                    // Types 2 and 4 return with the spinner still showing, and the timeout clears
                    // it.
                    case 4:
                        return;
                    case 3:
                        showMiAd();
                        return;
                    case 5:
                        showOppoAd(adId);
                        return;
                    case 6:
                        showAd43();
                        return;
                    default:
                        // Both branches load the ad; the first use also runs initTgbkSdk so a
                        // callback is in place before loading.
                        if(!isTgbkLoaded){
                            initTgbkSdk();
                            RewardVideoManager.getInstance().loadAd(UnityMainActivity.this, adId);
                        }else{
                            RewardVideoManager.getInstance().loadAd(UnityMainActivity.this, adId);
                        }
                        return;
                }
            }
        });
    }

    /**
     * Parses the JSON parameter on the UI thread and adds a 300 by 200 dp RelativeLayout to the
     * Unity view. The left and top floats are truncated to whole-pixel margins, so 12.7 becomes
     * 12. The two position keys must be present, because getFloat returns a boxed value that is
     * unboxed here.
     */
    private void showBannerAd(final String para){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = JSON.parseObject(para);
                float fLeft = json.getFloat(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                float fTop = json.getFloat(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                int dpi = json.getIntValue(Decryptor.decrypt(new byte[] {}, new byte[] {}));
                RelativeLayout bannerLayout = new RelativeLayout(UnityMainActivity.this);
                RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(AppInitializer.dpToPx(UnityMainActivity.this, 300.0F), AppInitializer.dpToPx(UnityMainActivity.this, 200.0F));
                bannerLayoutParams.leftMargin = (int) fLeft;
                bannerLayoutParams.topMargin = (int) fTop;
                mUnityPlayer.addView(bannerLayout, bannerLayoutParams);
            }
        });
    }

    /**
     * Builds the overlay and its animator lazily, restarts the animator on every call and arms the
     * 8-second timeout only when none is pending, so repeated calls do not extend it.
     */
    private void showLoading() {
        if (null == v_load) {
            LayoutInflater inflater = LayoutInflater.from(this);
            v_load = inflater.inflate(R.layout.layout_loading, null);
            mUnityPlayer.addView(v_load);
        }
        if (loadAnim == null) {
            v_load.findViewById(R.id.ry_loadinged_ground).setVisibility(View.VISIBLE);
            // Animates the decoded property on the spinner image from 0 to 360 every 1500 ms,
            // linear and repeating forever, until stopLoading cancels it.
            loadAnim = ObjectAnimator.ofFloat(
                    v_load.findViewById(R.id.imv_loadinged),
                    Decryptor.decrypt(new byte[] {}, new byte[] {}), 0f, 360f);
            loadAnim.setDuration(1500);
            loadAnim.setInterpolator(new LinearInterpolator());
            loadAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        loadAnim.start();
        if (animHandler == null) {
            // new Handler() binds to the calling thread's looper; the callers run this on the UI
            // thread, so the timeout's stopLoading runs there too.
            animHandler = new Handler();
            animHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                }
            }, 8000);
        }
    }

    /**
     * Can be called any number of times: each part is torn down only if it still exists, and the
     * fields are nulled so the next showLoading builds fresh ones.
     */
    private void stopLoading() {
        if (animHandler != null) {
            // The pending timeout is cancelled first so that it cannot later remove an overlay
            // shown by a newer request.
            animHandler.removeCallbacksAndMessages(null);
            animHandler = null;
        }
        if (v_load != null) {
            v_load.findViewById(R.id.ry_loadinged_ground).setVisibility(View.GONE);
            if (loadAnim != null) {
                loadAnim.cancel();
                loadAnim = null;
            }
            // The overlay is taken out of the Unity view and forgotten, so the next showLoading
            // inflates a new one.
            mUnityPlayer.removeView(v_load);
            v_load = null;
        }
    }

    /**
     * On the UI thread, creates a WebDialog with 0 and para and sets a dismiss listener that sends
     * an empty string to Unity.
     */
    private void showExitDialog(final int para){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                WebDialog dialog = new WebDialog(UnityMainActivity.this, 0 ,para);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                                "");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Passes results straight to the Unity base activity without handling any request code
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppInitializer runs before initU, so the splash and SDK setup begin after it.
        AppInitializer.init(this);
        this.initU();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the receiver is unregistered, ad objects are released and the
        // loading overlay with its pending timeout is removed.
        super.onDestroy();
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        releaseAd();
        release43T();
        stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the Xiaomi exit flow; only code 10001 kills the process, and any other code
        // leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(UnityMainActivity.this, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        Process.killProcess(Process.myPid());
                    }
                }
            });
        }
        // Every key event, back included, still goes to the base activity after the exit flow
        // starts.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Forwards the payment parameter to Unity unchanged.
     */
    public void payF(String para) {
        mUnityPlayer.UnitySendMessage(Decryptor.decrypt(new byte[] {}, new byte[] {}),
                Decryptor.decrypt(new byte[] {}, new byte[] {}),
                para);
    }

    public synchronized void iGP() {

    }

    private void unityCallAmaPay(String json) {

    }

    /**
     * onDestroy unregisters an instance of this receiver only when wxReceiver has been set.
     */
    class WxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
