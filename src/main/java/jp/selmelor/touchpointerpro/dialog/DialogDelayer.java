/*
 * Schedules a DialogDismisser to run delay milliseconds after a dialog is shown.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import jp.selmelor.base.marker.DefaultCallback;

final class DialogDelayer implements DefaultCallback {
	@Override
	public final void onDialogShown(Context context, 
			Dialog dialog, long delay, int toastResId) {
		// A no-argument Handler binds to the calling thread's Looper, so onDialogShown must run on
		// a thread that has one.
		Handler handler = new Handler();
		handler.postDelayed(new DialogDismisser(
				this, dialog, toastResId), delay);
	}
}
