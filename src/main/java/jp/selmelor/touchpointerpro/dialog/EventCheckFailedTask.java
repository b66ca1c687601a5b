/*
 * Shows the event-check-failed toast for a short time when run, and carries no state of its own.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.widget.Toast;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;

final class EventCheckFailedTask implements Runnable {
	
	EventCheckFailedTask() {}
	
	@Override
	public final void run() {
		
		Toaster.showToast(R.string.toast_event_check_failed, null, Toast.LENGTH_SHORT);
	}
}
