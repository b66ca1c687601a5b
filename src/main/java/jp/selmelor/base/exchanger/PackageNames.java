/*
 * Derives package-name variants by removing Keys parts with regular expressions, and resolves the
 * app's data directory. BackupExchanger and BackupTask use these names to tag an archive, to check
 * that tag and to list the entry names a restore will accept.
 */
package jp.selmelor.base.exchanger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.io.LicenseUrl;

/**
 * パッケージ名ユーティリティクラス<br>
 */

public final class PackageNames {
	
	public static String getSimplePackageName(Context context) {
		// The two simple-name methods differ only outside variant one, where the WithSuffix form
		// appends Keys.packageSuffix after removing the infix.
		if(PackageVariants.isVariantOne()) {
			return (context.getPackageName()
					.replaceAll(Keys.packageInfix, "")
					.replaceAll(Keys.packageSuffix, ""));
		} else {
			return (context.getPackageName()
					.replaceAll(Keys.packageInfix, ""));
		}
	}
	
	public static String getSimplePackageNameWithSuffix(Context context) {
		if(PackageVariants.isVariantOne()) {
			return (context.getPackageName()
					.replaceAll(Keys.packageInfix, "")
					.replaceAll(Keys.packageSuffix, ""));
		} else {
			return (context.getPackageName()
					.replaceAll(Keys.packageInfix, "") + Keys.packageSuffix);
		}
	}
	
	public static String getPrefixedPackageName(Context context) {
		// Strips prefix, infix and suffix, then puts the prefix and infix back at the front,
		// giving one form whatever variant the app was built as.
		return (Keys.packagePrefix + Keys.packageInfix
				+ context.getPackageName()
					.replaceAll(Keys.packagePrefix, "")
					.replaceAll(Keys.packageInfix, "")
					.replaceAll(Keys.packageSuffix, ""));
	}
	
	public static String getDataDirPath(Context context) {
		PackageManager m = context.getPackageManager();
		String path = context.getPackageName();
		// If the package lookup fails, the package name itself stays as the path, so the result is
		// a relative path rather than the data directory.
		try {
			PackageInfo p = m.getPackageInfo(path, 0);
			path = p.applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.toString();
		}
		return path + LicenseUrl.decode("Lw==");
	}
}
