// Stand-in for Google Analytics' HitBuilders: builders for the fields of a hit. A built hit is a
// map of its custom fields: "dimension<index>" and "metric<index>", in the order they were set.
// The screen name is added by the Tracker that sends it.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	private HitBuilders() {
	}

	/** Builds a screen (app view) hit. */
	public static class AppViewBuilder {

		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		public AppViewBuilder() {
		}

		public AppViewBuilder setCustomDimension(int index, String dimension) {
			fields.put("dimension" + index, dimension);
			return this;
		}

		public AppViewBuilder setCustomMetric(int index, int metric) {
			fields.put("metric" + index, String.valueOf(metric));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(fields);
		}
	}
}
