/*
 * Missing piece of the store SDK's channel part: keeps the channel and its verify state
 * across runs, in the app's preferences.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelStore {

    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getSharedPreferences("union_channel", Context.MODE_PRIVATE);
    }

    public static ChannelStore getInstance(Context context) {
        return new ChannelStore(context);
    }

    public String getChannel() {
        return prefs.getString("channel", null);
    }

    public void saveChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    public int getState() {
        return prefs.getInt("state", 0);
    }

    public void setState(int state) {
        prefs.edit().putInt("state", state).apply();
    }
}
