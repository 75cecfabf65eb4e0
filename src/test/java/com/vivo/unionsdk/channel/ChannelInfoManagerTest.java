/*
 * Drives ChannelInfoManager under Robolectric against a temporary package file whose zip comment
 * holds the channel, running posted main-looper work by hand through idle(). Each test builds a
 * fresh manager by reflection. A callback registered before or after init must be answered exactly
 * once with the channel, and the channel read must be saved to ChannelStore. A stored channel with
 * state 1 must win over the package's, and with no package comment the answer is null.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> first = new ArrayList<>();
    private final List<String> second = new ArrayList<>();

    /** The installed package, carrying the channel as its comment. */
    private void installPackageWithChannel(String channel) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        // A real zip with one empty entry is needed, because ChannelReader opens sourceDir as a
        // ZipFile and takes its trimmed comment as the channel.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.setComment(channel);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    private static ChannelInfoManager newManager() {
        return ReflectionHelpers.callConstructor(ChannelInfoManager.class);
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, such as posted answers, so the lists
        // are filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsPackageChannelAndAnswersEachWaitingCallbackOnce() throws Exception {
        installPackageWithChannel("ch_store");
        ChannelInfoManager manager = newManager();
        // Registered before init, so it has to wait for the channel. The one-element list checks
        // it was answered once, not twice.
        manager.requestChannelInfo(first::add);
        manager.init(app);
        idle();
        manager.requestChannelInfo(second::add);
        idle();
        assertEquals(List.of("ch_store"), first);
        assertEquals(List.of("ch_store"), second);
        assertEquals("ch_store", ChannelStore.getInstance(app).getChannel());
    }

    @Test
    public void storedVerifiedChannelIsKeptAcrossRuns() throws Exception {
        // A saved channel with state 1 while the package carries another: the stored "ch_kept"
        // must be the answer.
        ChannelStore.getInstance(app).saveChannel("ch_kept");
        ChannelStore.getInstance(app).setState(1);
        installPackageWithChannel("ch_other");
        ChannelInfoManager manager = newManager();
        manager.init(app);
        manager.requestChannelInfo(first::add);
        idle();
        assertEquals(List.of("ch_kept"), first);
    }

    @Test
    public void packageWithoutChannelAnswersNull() {
        ChannelInfoManager manager = newManager();
        manager.init(app);
        manager.requestChannelInfo(first::add);
        idle();
        // Arrays.asList with a single null checks that the callback ran once with null; List.of
        // would reject a null element.
        assertEquals(Arrays.asList((String) null), first);
    }
}
