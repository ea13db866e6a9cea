/*
 * Shows a message as an Android toast for the given duration; a single call builds and shows it.
 */
package com.pp11.prediction.util;

import android.content.Context;
import android.widget.Toast;

public class ViewUtils {

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
