package com.pp11.prediction.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the whole process, built on the application context so that it outlives
 * the screen that first asked for it.
 */
public class AppSingletoneClass {

    private static AppSingletoneClass mInstance;
    private final Context mContext;
    private RequestQueue mRequestQueue;

    private AppSingletoneClass(Context context) {
        // Holds the application context, not the caller's activity, so the process-wide instance
        // keeps no screen alive after it is destroyed.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads asking at once cannot each build an instance.
     */
    public static synchronized AppSingletoneClass getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppSingletoneClass(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use, not when the instance is made.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag is what RequestQueue.cancelAll(tag) matches on.
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
