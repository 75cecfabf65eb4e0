/*
 * Calls three SDK entry points in order. First, a commercial logger is set up to print to standard
 * output and reports one event. Second, a channel is saved and the channel manager is asked for
 * its channel info. Third, the holder is initialised, and the results of d.a through d.e are
 * printed with the labels shown.
 */
package com.quanotor.mentu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.kwai.adclient.kscommerciallogger.CommercialLogger;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;
import com.quanotor.mentu.t.a.h.KSADHolder;
import com.velbeno.kuaishou.addfp.android.b.d;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example of the three SDK pieces, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();

        CommercialLogger logger = CommercialLogger.getInstance();
        // Only the sink and the first flag are set. The sink prints each tag and text, and the
        // first boolean is what isDebug later reports, as CommercialLoggerTest shows.
        logger.setup(null, (tag, text) -> System.out.println("logged [" + tag + "] " + text), null, true, false);
        logger.report(new LogEvent("ad_sdk", new LogEvent.Category("reward"),
                new LogEvent.SubCategory("show"), "e1", "video shown", null));

        // "ch_example" is saved before the manager is initialised and asked, so the request runs
        // with that value stored.
        ChannelStore.getInstance(app).saveChannel("ch_example");
        ChannelInfoManager channels = ChannelInfoManager.getInstance();
        channels.init(app);
        channels.requestChannelInfo(channel -> System.out.println("channel: " + channel));
        // Idling the main looper runs anything requestChannelInfo posted, so its callback can
        // print before the test ends.
        shadowOf(Looper.getMainLooper()).idle();

        KSADHolder.getInstance().init(app);
        // Each method is called with true, and d.a is called once more with false, so the two
        // outputs of d.a can be compared.
        System.out.println("imei=[" + d.a(true) + "] androidId=[" + d.b(true) + "] mac=[" + d.c(true)
                + "] oaid=[" + d.d(true) + "] iccid=[" + d.e(true) + "] imei without flag=[" + d.a(false) + "]");
    }
}
