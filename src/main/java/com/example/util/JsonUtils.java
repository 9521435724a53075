/*
 * Offers two static network helpers: a connectivity check through the system ConnectivityManager,
 * and a blocking read of a URL's whole response body into one string. Neither keeps any state, so
 * the two can be called in any order.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class JsonUtils {

	public JsonUtils(Context context) {
	}

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so the null test has to come
		// before isConnected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Returns the body that url answers, or null when the request fails.
	 */
	public static String getJSONString(String url) {
		StringBuilder json = new StringBuilder();
		try {
			// openStream blocks until the server answers, so on Android this has to run off the
			// main thread.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new URL(url).openStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are appended without separators, so the line breaks in the body are
				// dropped, which is harmless for JSON.
				json.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return json.toString();
	}
}
