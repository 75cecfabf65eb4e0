/*
 * Holds one lazily created, process-wide configuration object. getChannel resolves the channel
 * string from device identifiers, and init has an empty body.
 */
package com.quanotor.mentu.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.device.DeviceIdUtil;

/**
 * 应用统一配置类
 *
 * 单例模式：
 * - 通过 getInstance() 获取实例
 * - 通过 getChannel() 获取渠道号
 */
public class AppConfig {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppConfig instance;

    // ========================= 渠道号 =========================

    private String channel;

    // ========================= 单例 =========================

    private AppConfig() {
        // Refuses a second construction once the singleton exists, for example through reflection;
        // the exception message comes from Decryptor.
        if (instance != null) {
            throw new RuntimeException(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取全局单例
     */
    public static AppConfig getInstance() {
        // Double-checked locking: the outer check skips the lock after creation, and the inner
        // check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    // ========================= 初始化 =========================

    /**
     * @param application Application上下文
     */
    public void init(Application application) {
    }

    // ========================= 渠道号 =========================

    /**
     * 获取渠道号
     * <p>
     * 优先返回 getDrmId() 的结果，若为空则回退到设备ID
     *
     * @return 渠道号字符串
     */
    public String getChannel(Context context) {
        // Recomputed on every call, overwriting the field. A null or empty DRM id falls back to
        // the device id read through the context.
        channel = DeviceIdUtil.getDrmId();
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceIdUtil.getDeviceId(context);
        }
        return channel;
    }
}
