/* Missing piece of the ad SDK's commercial logger: the reporter handed to setup. */
package com.kwai.adclient.kscommerciallogger.api;

public interface EventReporter {
}
