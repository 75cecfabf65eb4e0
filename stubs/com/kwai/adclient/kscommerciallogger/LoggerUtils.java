/* Missing piece of the ad SDK's commercial logger: checks an event's message or extra. */
package com.kwai.adclient.kscommerciallogger;

import org.json.JSONObject;

final class LoggerUtils {

    private LoggerUtils() {
    }

    /** Whether the value is there: not null, not an empty text, not an empty JSON object. */
    static boolean check(Object value) {
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() > 0;
        }
        return value != null;
    }
}
