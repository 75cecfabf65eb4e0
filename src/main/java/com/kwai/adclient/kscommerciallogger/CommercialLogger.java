/*
 * Holds one process-wide logger configuration and forwards log events to a sink. Callers get the
 * single instance through getInstance, call setup to supply the reporter, sink, JSON config and
 * the two flags, then pass events to report. report runs a preparation pass only when a reporter
 * is set, and writes the event's tag and string form only when a sink is set. Until setup runs,
 * both flags read false and report writes nothing.
 */
package com.kwai.adclient.kscommerciallogger;

import com.kwai.adclient.kscommerciallogger.api.EventReporter;
import com.kwai.adclient.kscommerciallogger.api.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class CommercialLogger {
    private boolean isDebug = false;
    private boolean reportEnabled = false;
    private LogSink logSink;
    private EventReporter reporter;
    private JSONObject config;

    /**
     * The holder's getInstance is synchronized so that concurrent first calls create only one
     * logger.
     */
    static final class InstanceHolder {
        private static CommercialLogger instance;

        // Lazily creates the shared logger on first access
        public static synchronized CommercialLogger getInstance() {
            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }

    private CommercialLogger() {
    }

    public static CommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The fields are plain writes with no locking, and a second call replaces every value,
     * including with nulls.
     */
    public final void setup(EventReporter reporter, LogSink logSink, JSONObject config, boolean isDebug, boolean reportEnabled) {
        this.reporter = reporter;
        this.logSink = logSink;
        this.config = config;
        this.isDebug = isDebug;
        this.reportEnabled = reportEnabled;
    }

    public final JSONObject getConfig() {
        return this.config;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public final void report(LogEvent logEvent) {
        if (logEvent == null) {
            return;
        }
        prepareEvent(logEvent);
        // Reading the sink into a local means the null check and the call use the same reference,
        // even if setup changes the field in between.
        LogSink sink = this.logSink;
        if (sink != null) {
            sink.onLog(logEvent.getTag(), logEvent.toString());
        }
    }

    private void prepareEvent(LogEvent logEvent) {
        if (this.reporter != null) {
            if (logEvent.getCategory() != null) {
                String value = logEvent.getCategory().value;
            }
            if (logEvent.getSubCategory() != null) {
                logEvent.getSubCategory().getValue();
            }
            logEvent.getEventId();
            // Message and extra pass through LoggerUtils.check only when a reporter is present.
            LoggerUtils.check(logEvent.getMessage());
            LoggerUtils.check(logEvent.getExtra());
        }
    }
}
