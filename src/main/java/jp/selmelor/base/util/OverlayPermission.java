package jp.selmelor.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermission {

	public static boolean isGranted(final Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}

}
