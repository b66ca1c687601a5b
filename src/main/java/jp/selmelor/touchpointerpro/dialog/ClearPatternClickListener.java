/*
 * Clears the touch pattern in two places, the in-memory settings and the default shared
 * preferences, and then calls the refresher so the screen can reflect it.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class ClearPatternClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final jp.selmelor.touchpointerpro.callback.OnFinishListener refresher;
	
	ClearPatternClickListener(final Context context,
			final jp.selmelor.touchpointerpro.callback.OnFinishListener refresher) {
		this.context = context;
		this.refresher = refresher;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ServiceState.getSettings().setTouch_pattern(null);
		// Putting null for a key acts as removing it, and commit finishes the write before the
		// refresher runs.
		PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putString("touch_pattern",
				null).commit();
		refresher.onFinish();
	}
}
