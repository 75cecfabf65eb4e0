/* Missing piece of the store SDK's channel part: answers a channel, null when there is none. */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channel);
}
