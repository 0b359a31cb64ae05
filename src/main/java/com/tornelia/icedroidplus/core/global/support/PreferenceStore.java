/*
 * Static wrappers over one private SharedPreferences file named by the general_preferences string
 * resource. Each call looks the file up again from the given context. Readers return the caller's
 * default for a missing key, and writers use apply, which makes the new value visible to later
 * reads at once while saving in the background.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tornelia.icedroidplus.core.StringResources;

public class PreferenceStore {
	private static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(context.getString(StringResources.general_preferences), Context.MODE_PRIVATE);
	}

	private static Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	// Generic reading
	public static boolean hasPreference(Context context, String key) {
		return getPreferences(context).contains(key);
	}

	// Specific reading
	public static String getStringPreference(Context context, String key, String defaultValue) {
		// Reading a key that was stored with another type throws ClassCastException, for example
		// getIntPreference on a key written by setBooleanPreference.
		return getPreferences(context).getString(key, defaultValue);
	}
	
	public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}
	
	public static int getIntPreference(Context context, String key, int defaultValue) {
		return getPreferences(context).getInt(key, defaultValue);
	}

	public static long getLongPreference(Context context, String key, long defaultValue) {
		return getPreferences(context).getLong(key, defaultValue);
	}

	public static float getFloatPreference(Context context, String key, float defaultValue) {
		return getPreferences(context).getFloat(key, defaultValue);
	}

	// Writing
	public static void setBooleanPreference(Context context, String key, boolean value) {
		// Each call opens its own editor, so setting several keys means several separate apply
		// calls.
		Editor editor = getEditor(context);
		editor.putBoolean(key, value);
		editor.apply();
	}
	
	public static void setStringPreference(Context context, String key, String value) {
		Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.apply();
	}

	public static void setIntPreference(Context context, String key, int value) {
		Editor editor = getEditor(context);
		editor.putInt(key, value);
		editor.apply();
	}
	
	public static void setLongPreference(Context context, String key, long value) {
		Editor editor = getEditor(context);
		editor.putLong(key, value);
		editor.apply();
	}

	public static void setFloatPreference(Context context, String key, float value) {
		Editor editor = getEditor(context);
		editor.putFloat(key, value);
		editor.apply();
	}


	/**
	 * Removing a key that is not stored has no effect; later reads return the caller's default.
	 */
	public static void removePreference(Context context, String key) {
		Editor editor = getEditor(context);
		editor.remove(key);
		editor.apply();
	}
}
