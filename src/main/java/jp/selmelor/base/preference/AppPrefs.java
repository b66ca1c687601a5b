package jp.selmelor.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

import jp.selmelor.base.data.BaseApp;
import jp.selmelor.base.io.LicenseUrl;

@SuppressWarnings("deprecation")
public abstract class AppPrefs {
	
	public static final String prefsFileName = LicenseUrl.decode("");
	private static final String keyDone = LicenseUrl.decode("");
	private static final String keyEnabledA = LicenseUrl.decode("");
	private static final String keyEnabledB = LicenseUrl.decode("");
	private static final String keyTimeA = LicenseUrl.decode("");
	private static final String keyTimeB = LicenseUrl.decode("");
	
	public static SharedPreferences prefs = BaseApp.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
	
	public static void setTimeA (Context context, long m) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putLong(keyTimeA, m).commit();
	}
	
	public static long getTimeA (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE) .getLong(keyTimeA, 0);
	}
	
	public static void setEnabledA (Context context, boolean b) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(keyEnabledA, b).commit();
	}
	
	public static boolean isEnabledA (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(keyEnabledA, true);
	}

	public static boolean isDone () {
		return prefs.getBoolean(keyDone, false);
	}
	
	public static void markDone () {
		prefs.edit().putBoolean(keyDone, true).commit();
	}

	public static void setTimeB (Context context, long m) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putLong(keyTimeB, m).commit();
	}
	
	public static long getTimeB (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE) .getLong(keyTimeB, 0);
	}
	
	public static void setEnabledB (Context context, boolean b) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(keyEnabledB, b).commit();
	}
	
	public static boolean isEnabledB (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(keyEnabledB, true);
	}

}
