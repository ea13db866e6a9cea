package com.pp11.prediction.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

public class Utils {

    /**
     * Starts the intent as the root of a new task, so back from it leaves the app instead of
     * returning to the screen that called this.
     */
    public static void createBackStack(Intent intent, Context context) {
        // TaskStackBuilder marks the first intent new-task and clear-task, so the app's current
        // task is replaced, not added to.
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent).startActivities();
    }
}
