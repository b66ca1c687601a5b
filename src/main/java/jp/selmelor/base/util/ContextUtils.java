package jp.selmelor.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import jp.selmelor.base.data.PrefKeys;

public final class ContextUtils {

	/** Whether one of the app's overlay services is running. */
	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(final Context context) {
		final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			final String name = info.service.getClassName();
			if ((PrefKeys.proServiceClass != null && name.equals(PrefKeys.proServiceClass.getName()))
					|| (PrefKeys.serviceClass != null && name.equals(PrefKeys.serviceClass.getName()))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the context can still show something: not null, and not a finishing activity. */
	public static boolean isAvailable(final Context context) {
		return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
	}

	public static boolean checkPermission(final Context context, final String permission) {
		return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

}
