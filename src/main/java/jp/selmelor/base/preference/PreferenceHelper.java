package jp.selmelor.base.preference;

import android.annotation.SuppressLint;
import android.app.Activity;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.io.LicenseUrl;

public final class PreferenceHelper {
	
	@SuppressLint("InlinedApi")
	public static boolean isStoredTrue (Activity activity) {
		return Boolean.parseBoolean(activity.getSharedPreferences(
				activity.getPackageName() + LicenseUrl.decode(""),
				android.content.Context.MODE_MULTI_PROCESS).getString(
				PrefKeys.themeKey, PackageVariants.isVariantTwo() ? Keys.themeDefaultVariantTwo : Keys.themeDefault));
	}

}
