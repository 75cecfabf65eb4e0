/*
 * Sets up the Kuaishou ad SDK and hands out its load manager through one shared holder. Callers
 * get the holder from getInstance, call init with a Context, and then use getLoadManager, which
 * forwards to the SDK's static load manager. init builds an SdkConfig from two decrypted strings,
 * a custom controller holding the SDK's privacy switches and identifier overrides, and an empty
 * start callback, then starts the SDK.
 */
package com.quanotor.mentu.t.a.h;

import android.content.Context;
import android.location.Location;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.core.KsAdSdkApi;
import com.quanotor.mentu.Decryptor;

import java.util.List;

/**快手SDK*/
public class KSADHolder {

    /**
     * Throws if an instance already exists, so every construction after the first one made in
     * getInstance fails.
     */
    private KSADHolder(){
        if (instance != null) {
            throw new RuntimeException(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private static KSADHolder instance;

    /**
     * 初始化
     * @param context 上下文
     */
    public void init(Context context) {
        // Each call re-runs KsAdSDK.init and KsAdSDK.start with a fresh config, because nothing
        // records that setup has already happened.
        initSdk(context);
    }

    /**
     * 获取广告加载类
     * @return KsLoadManager
     */
    public KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }

    private void initSdk(Context context) {
        // Both values come from Decryptor.decrypt and go into the builder unchecked.
        String appId = Decryptor.decrypt(new byte[]{}, new byte[]{});
        String appName = Decryptor.decrypt(new byte[]{}, new byte[]{});
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .showNotification(false) // 是否显示下载通知
                .debug(false) // 是否开启调试日志
                .customController(createCustomController())
                .setStartCallback(new KsInitCallback() {
                    // Both callbacks are empty, so a failure code and message are dropped and init
                    // never reports the outcome.
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                })
                .build());
        KsAdSDK.start();
    }

    private static KsCustomController createCustomController() {
        return new KsCustomController() {

            // Location is turned off and no location is supplied, while MAC, network state, phone
            // state, installed packages, storage and OAID are all allowed.
            @KsAdSdkApi
            @Override
            public boolean canReadLocation() {
                return false;
            }

            @KsAdSdkApi
            @Override
            public Location getLocation() {
                return null;
            }

            @KsAdSdkApi
            @Override
            public boolean canUseMacAddress() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public boolean canUseNetworkState() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public boolean canUsePhoneState() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public boolean canReadInstalledPackages() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public boolean canUseStoragePermission() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public boolean canUseOaid() {
                return true;
            }

            @KsAdSdkApi
            @Override
            public String getImei() {
                // The identifier getters return empty strings or null and read no real values.
                return "";
            }

            @KsAdSdkApi
            @Override
            public String[] getImeis() {
                return null;
            }

            @KsAdSdkApi
            @Override
            public String getAndroidId() {
                return "";
            }

            @KsAdSdkApi
            @Override
            public String getMacAddress() {
                return "";
            }

            @KsAdSdkApi
            @Override
            public List<String> getInstalledPackages() {
                return null;
            }

            @KsAdSdkApi
            @Override
            public String getOaid() {
                return "";
            }
        };
    }

    /**
     * 获取该类的实例
     * @return KSADHolder
     */
    public static KSADHolder getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (null == instance) {
			synchronized (KSADHolder.class) {
				if (null == instance) {
					instance = new KSADHolder();
				}
			}
        }
		return instance;
    }
}
