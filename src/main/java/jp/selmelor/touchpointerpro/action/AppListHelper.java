/*
 * Finds launcher activities through PackageManager and turns a list of AppEntry items into maps
 * keyed by appKeys, each map pairing an icon with a label for one row view.
 */
package jp.selmelor.touchpointerpro.action;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppEntry;

public final class AppListHelper {

	/**
	 * Parallel to appViewIds: the key at each index is paired with the view id at the same index.
	 */
	public static final String[] appKeys = { "app_image", "app_name" };

	public static final int[] appViewIds = { R.id.appImageView,
			R.id.appNameTextView };

	public static List queryLauncherApps(PackageManager pm) {
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		return pm.queryIntentActivities(mainIntent, 0);
	}

	public static List toAppMaps(List queryResults) {
		List appMaps = new ArrayList();
		for (AppEntry appEntry : (List<AppEntry>)queryResults) {
			Map data = new HashMap();
			data.put(appKeys[0], appEntry.icon);
			data.put(appKeys[1], appEntry.label);
			appMaps.add(data);
		}
		return appMaps;
	}

}
