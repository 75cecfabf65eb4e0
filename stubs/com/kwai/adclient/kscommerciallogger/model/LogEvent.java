/*
 * Missing piece of the ad SDK's commercial logger: one event. toString() is its full text,
 * a JSON object of all its parts.
 */
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent {
    private final String tag;
    private final Category category;
    private final SubCategory subCategory;
    private final String eventId;
    private final String message;
    private final JSONObject extra;

    public LogEvent(String tag, Category category, SubCategory subCategory, String eventId,
                    String message, JSONObject extra) {
        this.tag = tag;
        this.category = category;
        this.subCategory = subCategory;
        this.eventId = eventId;
        this.message = message;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public Category getCategory() {
        return category;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public String getEventId() {
        return eventId;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("tag", tag);
            json.put("category", category == null ? null : category.value);
            json.put("sub_category", subCategory == null ? null : subCategory.getValue());
            json.put("event_id", eventId);
            json.put("message", message);
            json.put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static class Category {
        public final String value;

        public Category(String value) {
            this.value = value;
        }
    }

    public static class SubCategory {
        private final String value;

        public SubCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
