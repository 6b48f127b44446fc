/*
 * Converts dp to pixels with the application context's display density, through a lazily created
 * process-wide instance. The context of the first getInstance call is the one it keeps.
 */
package com.melsato.community.widget.util;

import android.content.Context;

public class DisplayHelper {

	private static DisplayHelper instance;
	private Context appContext;

	private DisplayHelper(Context context) {
		appContext = context.getApplicationContext();
	}

	public static DisplayHelper getInstance(Context c) {
		if (instance == null) {
			instance = new DisplayHelper(c);
		}
		return instance;
	}

	public int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
		// + 0.5, giving 28.
		return (int) ((dp * getDensity(appContext)) + 0.5);
	}

	public float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
