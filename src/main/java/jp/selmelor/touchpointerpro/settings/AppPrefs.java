package jp.selmelor.touchpointerpro.settings;

/**
 * The app's own stored flags and measurements, kept beside the base ones in the same file. A
 * ratio of -1 and a base orientation of -1 mean not measured yet.
 */
public final class AppPrefs extends jp.selmelor.base.preference.AppPrefs {

	private static final String keyAppVersionCode = "app_version_code";
	private static final String keyDeviceModel = "device_model";
	private static final String keyOnceConnected = "once_connected";
	private static final String keyTouchEventPath = "touch_event_path";
	private static final String keyWidthRatio = "width_ratio";
	private static final String keyHeightRatio = "height_ratio";
	private static final String keyBinaryPath = "binary_path";
	private static final String keyBaseOrientation = "base_orientation";
	private static final String keyAgreedToTerms = "agreed_to_terms";
	private static final String keyAdbTcpipReminderHidden = "adb_tcpip_reminder_hidden";

	public static int getAppVersionCode() {
		return prefs.getInt(keyAppVersionCode, 0);
	}

	public static void setAppVersionCode(int versionCode) {
		prefs.edit().putInt(keyAppVersionCode, versionCode).commit();
	}

	public static String getDeviceModel() {
		return prefs.getString(keyDeviceModel, null);
	}

	public static void setDeviceModel(String model) {
		prefs.edit().putString(keyDeviceModel, model).commit();
	}

	public static boolean getOnceConnected() {
		return prefs.getBoolean(keyOnceConnected, false);
	}

	public static void setOnceConnected(boolean connected) {
		prefs.edit().putBoolean(keyOnceConnected, connected).commit();
	}

	public static String getTouchEventPath() {
		return prefs.getString(keyTouchEventPath, null);
	}

	public static void setTouchEventPath(String path) {
		prefs.edit().putString(keyTouchEventPath, path).commit();
	}

	public static float getWidthRatio() {
		return prefs.getFloat(keyWidthRatio, -1.0F);
	}

	public static void setWidthRatio(float ratio) {
		prefs.edit().putFloat(keyWidthRatio, ratio).commit();
	}

	public static float getHeightRatio() {
		return prefs.getFloat(keyHeightRatio, -1.0F);
	}

	public static void setHeightRatio(float ratio) {
		prefs.edit().putFloat(keyHeightRatio, ratio).commit();
	}

	public static String getBinaryPath() {
		return prefs.getString(keyBinaryPath, null);
	}

	public static void setBinaryPath(String path) {
		prefs.edit().putString(keyBinaryPath, path).commit();
	}

	public static int getBaseOrientation() {
		return prefs.getInt(keyBaseOrientation, -1);
	}

	public static void setBaseOrientation(int orientation) {
		prefs.edit().putInt(keyBaseOrientation, orientation).commit();
	}

	public static boolean getAgreedToTerms() {
		return prefs.getBoolean(keyAgreedToTerms, false);
	}

	public static void setAgreedToTerms(boolean agreed) {
		prefs.edit().putBoolean(keyAgreedToTerms, agreed).commit();
	}

	public static boolean isAdbTcpipReminderHidden() {
		return prefs.getBoolean(keyAdbTcpipReminderHidden, false);
	}

	public static void hideAdbTcpipReminder() {
		prefs.edit().putBoolean(keyAdbTcpipReminderHidden, true).commit();
	}

}
