package jp.selmelor.touchpointerpro.root;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import jp.selmelor.touchpointerpro.service.ExtendedAccessibilityService;

public final class AccessibilityChecker {

	/**
	 * True when the user has turned on this app's accessibility service, which keeps the focused
	 * node for copy, paste and voice input.
	 */
	public static boolean isEnabled(final Context context) {
		final String enabled = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		if (enabled == null)
			return false;
		final String service = new ComponentName(context, ExtendedAccessibilityService.class).flattenToString();
		for (final String name : enabled.split(":")) {
			if (name.equalsIgnoreCase(service))
				return true;
		}
		return false;
	}
}
