package jp.selmelor.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

import jp.selmelor.base.data.BaseApp;
import jp.selmelor.base.io.LicenseUrl;

@SuppressWarnings("deprecation")
public abstract class AppPrefs {
	
	public static final String prefsFileName = LicenseUrl.decode("");
	private static final String keyDone = LicenseUrl.decode("");
	private static final String keySettingsBackupEnabled = LicenseUrl.decode("");
	private static final String keyDataBackupEnabled = LicenseUrl.decode("");
	private static final String keySettingsBackupTime = LicenseUrl.decode("");
	private static final String keyDataBackupTime = LicenseUrl.decode("");
	
	public static SharedPreferences prefs = BaseApp.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
	
	public static void setSettingsBackupTime (Context context, long m) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putLong(keySettingsBackupTime, m).commit();
	}
	
	public static long getSettingsBackupTime (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE) .getLong(keySettingsBackupTime, 0);
	}
	
	public static void setSettingsBackupEnabled (Context context, boolean b) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(keySettingsBackupEnabled, b).commit();
	}
	
	public static boolean isSettingsBackupEnabled (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(keySettingsBackupEnabled, true);
	}

	public static boolean isDone () {
		return prefs.getBoolean(keyDone, false);
	}
	
	public static void markDone () {
		prefs.edit().putBoolean(keyDone, true).commit();
	}

	public static void setDataBackupTime (Context context, long m) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putLong(keyDataBackupTime, m).commit();
	}
	
	public static long getDataBackupTime (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE) .getLong(keyDataBackupTime, 0);
	}
	
	public static void setDataBackupEnabled (Context context, boolean b) {
		context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(keyDataBackupEnabled, b).commit();
	}
	
	public static boolean isDataBackupEnabled (Context context) {
		return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(keyDataBackupEnabled, true);
	}

}
