/*
 * Keeps at most one analytics Tracker per TrackerType, creating each lazily on first request: the
 * app tracker from a property id, and the others from XML configurations.
 */
package com.vellavex.akdeveleopmet;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsApp extends Application {
	public static int trackerCount = 0;
	public HashMap<TrackerType, Tracker> trackers;

	public GoogleAnalyticsApp() {
		this.trackers = new HashMap<TrackerType, Tracker>();
	}

	/**
	 * Synchronized so concurrent first calls for the same type create and store only one tracker.
	 */
	synchronized public Tracker getTracker(TrackerType type) {
		if (!this.trackers.containsKey(type)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker = null;
			if (type == TrackerType.APP_TRACKER) {
				tracker = analytics.newTracker("UA-XXXXXXXX-X");
			} else if (type == TrackerType.GLOBAL_TRACKER) {
				tracker = analytics.newTracker(R.xml.global_tracker);
			} else {
				// Any type other than the app and global trackers falls back to the ecommerce
				// configuration.
				tracker = analytics.newTracker(R.xml.ecommerce_tracker);
			}

			this.trackers.put(type, tracker);
		}

		return this.trackers.get(type);
	}
}
