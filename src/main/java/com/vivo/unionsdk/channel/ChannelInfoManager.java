/*
 * Resolves the app's channel string once per process and answers callers asynchronously. init
 * loads a stored channel; if there is none, it asks ChannelReader for one, and the result arrives
 * in onReadResult. onReadResult saves the channel, sends it through CommandClient and starts
 * verification if callers are waiting. requestChannelInfo queues a callback, and once initialized
 * it either notifies at once for state 1 or fetches verification through ChannelFetcher.
 * ChannelReadCallback writes that result into channelState before notifying, and every
 * notification posts ChannelNotifyTask to the main thread.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.config.SdkSettings;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {
    /**
     * These fields are package-private so that ChannelReadCallback can read context and set
     * channelState.
     */
    String channel;
    Context context;
    List<ChannelInfoCallback> callbacks;
    /**
     * Set either by a stored channel in init or by the first read result; once set, onReadResult
     * ignores later reads.
     */
    private AtomicBoolean initialized;
    /**
     * 1 means verified and persisted, 2 is set when verification returns code 0, and 0 covers the
     * start and other codes.
     */
    int channelState;
    private String pendingChannel;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread triggered them.
     */
    private Handler mainHandler;

    private static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();
    }

    public interface VerifyCallback {
        void onVerifyResult(int code, String channel);
    }

    private ChannelInfoManager() {
        this.initialized = new AtomicBoolean(false);
        this.channelState = 0;
        this.pendingChannel = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Vector synchronizes each add and size call on the callback list.
        this.callbacks = new Vector<>();
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        // The application context is kept, so this singleton holds no reference to an activity.
        this.context = context.getApplicationContext();
        this.channel = ChannelStore.getInstance(this.context).getChannel();
        if (TextUtils.isEmpty(this.channel)) {
            // initialized stays false until ChannelReader delivers a result to onReadResult.
            ChannelReader.read(this.context, this);
            return;
        }
        Logger.log("ChannelInfoManager", "init, has ever set channel info..");
        this.initialized.set(true);
        this.channelState = ChannelStore.getInstance(this.context).getState();
    }

    public String getChannel() {
        return this.channel;
    }

    public void requestChannelInfo(ChannelInfoCallback channelInfoCallback) {
        // The callback is queued before the state check, so a request made before initialization
        // is served when onReadResult calls fetchChannelInfo.
        this.callbacks.add(channelInfoCallback);
        if (this.initialized.get()) {
            // States 0 and 2 both start a new fetch on each request.
            if (this.channelState == 1) {
                notifyCallbacks(this.channel);
                return;
            } else {
                fetchChannelInfo();
                return;
            }
        }
        Logger.log("ChannelInfoManager", "getCpChannelInfo, wait for channel read result");
    }

    @Override
    public void onReadResult(String channel) {
        Logger.log("ChannelInfoManager", "onReadResult, need verify=" + this.callbacks.size());
        if (this.initialized.get()) {
            Logger.log("ChannelInfoManager", "onReadResult, already set channel info!");
            return;
        }
        // The channel stored here may be empty; notifyApk then does nothing and fetchChannelInfo
        // notifies callers with null.
        this.initialized.set(true);
        this.channel = channel;
        ChannelStore.getInstance(this.context).saveChannel(this.channel);
        notifyApk();
        if (this.callbacks.size() <= 0) {
            return;
        }
        fetchChannelInfo();
    }

    private void notifyApk() {
        if (TextUtils.isEmpty(this.channel)) {
            return;
        }
        // Nothing is sent when SdkSettings reports the SDK as disabled.
        if (SdkSettings.getInstance().isDisabled()) {
            return;
        }
        SendChannelInfoCommand sendChannelInfoCommand = new SendChannelInfoCommand();
        sendChannelInfoCommand.setParams(this.channel);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendChannelInfoCommand);
        Logger.log("ChannelInfoManager", "callbackToApk, channelInfo=" + this.channel);
    }

    private void fetchChannelInfo() {
        if (TextUtils.isEmpty(this.channel)) {
            notifyCallbacks(null);
        } else {
            ChannelFetcher.fetch(this.context.getPackageName(), this.channel, new ChannelReadCallback(this));
        }
    }

    void notifyCallbacks(String channel) {
        // Without any queued callbacks, nothing is posted.
        if (this.callbacks.size() == 0) {
            return;
        }
        this.mainHandler.post(new ChannelNotifyTask(this, channel));
    }
}
