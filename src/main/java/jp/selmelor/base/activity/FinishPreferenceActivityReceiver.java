/*
 * Local broadcast receiver that finishes its BaseFinishPreferenceActivity on every delivery, and
 * reads nothing from the intent.
 */
package jp.selmelor.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishPreferenceActivityReceiver extends BroadcastReceiver {

	final BaseFinishPreferenceActivity activity;

	FinishPreferenceActivityReceiver(BaseFinishPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
