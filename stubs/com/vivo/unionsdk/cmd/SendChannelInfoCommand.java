/* Missing piece of the store SDK: the command that tells the store app the channel. */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand {

    private String channel;

    public void setParams(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "SendChannelInfoCommand{channel=" + channel + "}";
    }
}
