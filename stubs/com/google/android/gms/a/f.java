// Stand-in for Google Analytics' screen-view hit builder, under the short name MainActivity calls.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class f {
	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", "screenview");
		return hit;
	}
}
