/* Stand-in for the store app's service, which can't be had here: a command sent to it is logged. */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.utils.Logger;

public class CommandClient {

    private static final CommandClient instance = new CommandClient();

    public static CommandClient getInstance() {
        return instance;
    }

    public void sendCommandToServer(String packageName, SendChannelInfoCommand command) {
        Logger.log("CommandClient", "to " + packageName + ": " + command);
    }
}
