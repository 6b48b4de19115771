/*
 * Matches a string against URL keyword lists held in string-array resources, by plain substring
 * test.
 */
package app.common;

import android.content.Context;

import ralvorix.mfyousxiaos.R;

public class AdBlockFilter {

	public static String value = "";

	/** Asset path of the placeholder image returned in place of blocked images. */
	public static String assetPath = "adblock_placeholder.png";

	public static boolean containsAdBlockUrl(Context context, String str) {
		String[] array = context.getResources().getStringArray(R.array.adBlockUrl);
		for (String keyword : array) {
			if (str.contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	public static boolean matchAdBlockUrlth(Context context, String str) {
		String[] array = context.getResources().getStringArray(R.array.adBlockUrlth);
		for (String item : array) {
			// Each entry is split on commas; part 0 is the keyword and part 1 is stored in value
			// before the test, so after a miss value holds the last entry's part 1, and an entry
			// with no comma throws.
			String[] pair = item.split(",");
			value = pair[1];
			if (str.contains(pair[0])) {
				return true;
			}
		}
		return false;
	}

}
