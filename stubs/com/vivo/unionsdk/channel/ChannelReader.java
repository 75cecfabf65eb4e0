/*
 * Missing piece of the store SDK's channel part: reads the channel that the installed
 * package carries, the comment of the package file, and answers it (null when there is none).
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;

import java.io.IOException;
import java.util.zip.ZipFile;

class ChannelReader {

    static void read(Context context, ChannelInfoCallback callback) {
        String channel = null;
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            if (!TextUtils.isEmpty(comment)) {
                channel = comment.trim();
            }
        } catch (IOException | RuntimeException e) {
            Logger.log("ChannelReader", "no channel in the package: " + e);
        }
        callback.onReadResult(channel);
    }
}
