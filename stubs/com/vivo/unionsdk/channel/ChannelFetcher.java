/*
 * Stand-in for the store's channel verify server, which can't be had here:
 * every channel is answered as verified with code 0.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.utils.Logger;

class ChannelFetcher {

    static void fetch(String packageName, String channel, ChannelInfoManager.VerifyCallback callback) {
        Logger.log("ChannelFetcher", "verify " + packageName + " channel=" + channel);
        callback.onVerifyResult(0, channel);
    }
}
