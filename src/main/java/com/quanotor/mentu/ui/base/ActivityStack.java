/*
 * Keeps one process-wide list of activities. The static instance is created eagerly, and
 * getInstance returns it. Callers add and remove entries themselves.
 */
package com.quanotor.mentu.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private List<Activity> activities = new ArrayList<>();
    private static ActivityStack stackManager = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return stackManager;
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the list leaves the list unchanged.
        this.activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        this.activities.add(activity);
    }
}
