/*
 * Holds one Google Analytics tracker for the app in a static field. It is built from the
 * global_tracker XML on the first getDefaultTracker call and reused after that. The method is
 * synchronized, so concurrent callers share it.
 */
package com.pp11.prediction.Activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pp11.prediction.R;

public class AnalyticsApplication extends Application {
	private static Tracker sTracker;

	private static GoogleAnalytics sAnalytics;

	public synchronized Tracker getDefaultTracker() {
		sAnalytics = GoogleAnalytics.getInstance(this);
		if (sTracker == null) {
			sTracker = sAnalytics.newTracker(R.xml.global_tracker);
		}
		return sTracker;
	}
}
