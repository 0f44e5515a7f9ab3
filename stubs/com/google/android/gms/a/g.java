// Stand-in for Google Analytics' event hit builder, under the short name MainActivity calls:
// a(String), b(String) and c(String) set the category, action and label.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {
	private final Map<String, String> hit = new LinkedHashMap<String, String>();

	public g() {
		hit.put("type", "event");
	}

	public g a(String category) {
		hit.put("category", category);
		return this;
	}

	public g b(String action) {
		hit.put("action", action);
		return this;
	}

	public g c(String label) {
		hit.put("label", label);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return new LinkedHashMap<String, String>(hit);
	}
}
