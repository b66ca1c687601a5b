package jp.selmelor.library.core;

import android.content.Context;

import jp.selmelor.library.prefs.PrefsLoader;

/**
 * Readies the shared state for a starting service: the settings object is built afresh from the
 * stored preferences, which the settings screen may have changed since the app started.
 */
public final class LibraryCore {

	public static void initialize(final Context context) {
		PrefsLoader.reload(context);
	}

}
