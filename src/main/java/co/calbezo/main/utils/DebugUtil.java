/*
 * Renders any object as JSON for debugging, keeping null fields and writing NaN and infinite
 * numbers instead of failing.
 */
package co.calbezo.main.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DebugUtil {

	public static String print(Object o) {
		Gson gson = new GsonBuilder()
				.serializeSpecialFloatingPointValues()
				.serializeNulls()
				.create();

		return gson.toJson(o);
	}
}
