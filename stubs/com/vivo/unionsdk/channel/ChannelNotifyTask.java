/*
 * Missing piece of the store SDK's channel part: run on the main thread, answers every
 * waiting callback of the manager with the channel and empties the list.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;

import java.util.ArrayList;
import java.util.List;

class ChannelNotifyTask implements Runnable {

    private final ChannelInfoManager manager;
    private final String channel;

    ChannelNotifyTask(ChannelInfoManager manager, String channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public void run() {
        List<ChannelInfoCallback> waiting;
        synchronized (manager.callbacks) {
            waiting = new ArrayList<ChannelInfoCallback>(manager.callbacks);
            manager.callbacks.clear();
        }
        for (ChannelInfoCallback callback : waiting) {
            callback.onReadResult(channel);
        }
    }
}
