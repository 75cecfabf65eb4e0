/* Missing piece of the ad SDK's commercial logger: where a reported event's text goes. */
package com.kwai.adclient.kscommerciallogger.api;

public interface LogSink {
    void onLog(String tag, String message);
}
