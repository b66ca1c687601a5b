/*
 * Local broadcast receiver that finishes the BaseFinishActivity it was built with whenever it
 * fires, and ignores the intent's content.
 */
package jp.selmelor.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver {

	final BaseFinishActivity activity;

	FinishActivityReceiver(BaseFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
