/*
 * Tests the shared CommercialLogger singleton. setup stores the reporter, sink, config and two
 * flags, which can be read back. report passes each event to the sink as its first argument plus
 * the event's JSON text. A null event or a null sink sends nothing. Because the logger is shared,
 * each test calls setup first to replace whatever an earlier test set.
 */
package com.kwai.adclient.kscommerciallogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.adclient.kscommerciallogger.api.EventReporter;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CommercialLoggerTest {

    private final List<String> logged = new ArrayList<>();
    private final CommercialLogger logger = CommercialLogger.getInstance();

    private static LogEvent event() throws Exception {
        // The extra JSON object gives the event a non-empty payload next to its message "loaded".
        return new LogEvent("ad_sdk", new LogEvent.Category("reward"), new LogEvent.SubCategory("load"),
                "e1", "loaded", new JSONObject().put("count", 1));
    }

    @Test
    public void reportHandsEventTextToSinkAndFlagsReadBack() throws Exception {
        JSONObject config = new JSONObject();
        // The fourth argument comes back from isDebug and the fifth from isReportEnabled, as the
        // asserts below show.
        logger.setup(new EventReporter() { }, (tag, message) -> logged.add(tag + " " + message),
                config, true, false);
        assertSame(config, logger.getConfig());
        assertTrue(logger.isDebug());
        assertEquals(false, logger.isReportEnabled());

        LogEvent event = event();
        logger.report(event);
        // The sink's tag is the event's first constructor argument, and its text is the whole
        // event string.
        assertEquals(List.of("ad_sdk " + event), logged);
        // The event's toString is JSON, with the message text stored under "message".
        assertEquals("loaded", new JSONObject(event.toString()).getString("message"));
    }

    @Test
    public void noEventOrNoSinkLogsNothing() throws Exception {
        // Two cases are tried: a null event with a sink, then a null sink with a real event.
        // Neither may add anything to logged.
        logger.setup(null, (tag, message) -> logged.add(message), null, false, true);
        logger.report(null);
        logger.setup(null, null, null, false, true);
        logger.report(event());
        assertTrue(logged.isEmpty());
    }
}
