/*
 * Reports the device as rooted on the first positive check, in this order: test-keys in the build
 * tags, a Superuser apk, the which su command, su in a list of common paths, and finally
 * ScreenCapture.isRootGranted.
 */
package jp.selmelor.touchpointerpro.root;

import android.os.Build;

import java.io.File;

public final class RootDetector {

	private static boolean hasSuperuserApk() {
		try {
			return new File("/system/app/Superuser.apk").exists();
		} catch (Exception e) {
			e.toString();
			return false;
		}
	}
	
	public static boolean isDeviceRooted() {
		// && binds tighter than ||, so a null TAGS skips only the tag test, and the apk check
		// still runs.
		if(android.os.Build.TAGS != null &&
				android.os.Build.TAGS.contains("test-keys") ||
				hasSuperuserApk())
			return true;
		else if(new jp.selmelor.touchpointerpro.root.ShellRunner().runCommand(jp.selmelor.touchpointerpro.root.RootCommand.check_su_binary) != null)
			return true;
		else {
			final String[] places = {
					"/sbin/",
					"/system/bin/", "/system/xbin/", "/data/local/xbin/",
					"/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/",
					"/data/local/"
			};
			boolean su = false;
			for(final String where : places) {
				if(new File(where + "su").exists()) {
					su = true;
					break;
				}
			}
			return su || jp.selmelor.touchpointerpro.dialog.ScreenCapture.isRootGranted();
		}
	}

}
