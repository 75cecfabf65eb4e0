/*
 * Maps a verification result code onto the manager's channelState and then notifies the manager's
 * callbacks with the returned channel. Code 1 marks the channel verified and persists state 1
 * through ChannelStore. Code 0 sets state 2. Any other code resets the state to 0 and reports that
 * code under error id "9019".
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.report.ErrorReporter;

class ChannelReadCallback implements ChannelInfoManager.VerifyCallback {

    final ChannelInfoManager manager;

    ChannelReadCallback(ChannelInfoManager channelInfoManager) {
        this.manager = channelInfoManager;
    }

    @Override
    public void onVerifyResult(int code, String channel) {
        if (code != 0) {
            if (code != 1) {
                this.manager.channelState = 0;
                ErrorReporter.report(this.manager.context, "9019", String.valueOf(code));
            } else {
                this.manager.channelState = 1;
                ChannelStore.getInstance(this.manager.context).setState(1);
            }
        } else {
            this.manager.channelState = 2;
        }
        // Notification runs for every code, so waiting callers are answered even after an error.
        this.manager.notifyCallbacks(channel);
    }
}
