/*
 * Keeps one process-wide list of activities that callers add and remove themselves, so that
 * exitApp can finish each listed activity and then empty the list.
 */
package com.example.fullenergy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that the app can close all of them at once.
 */
public class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    /**
     * An ArrayList keeps duplicates, and removeActivity drops only the first match.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        // The loop walks a copy, so it is unaffected if the list changes during it, and activities
        // already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
