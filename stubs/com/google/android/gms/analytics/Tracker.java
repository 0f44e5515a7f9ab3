// Stand-in for Google Analytics' Tracker: no analytics server is reachable here, so each hit is
// written to the log with the tracker's id and current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Sets the screen name that the following hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit. */
	public void send(Map<String, String> hit) {
		// The hit is only logged here, while the library queues it for upload to Analytics.
		Log.i("Tracker", trackingId + " screen=" + screenName + " " + hit);
	}
}
