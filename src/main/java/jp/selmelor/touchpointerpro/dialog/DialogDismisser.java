/*
 * Times out a dialog. If it is still showing when the delay ends, it is cancelled, the shared
 * control is reattached, and a toast appears unless the resource id is 0.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.Dialog;
import android.widget.Toast;

import jp.selmelor.base.dialog.Toaster;

final class DialogDismisser implements Runnable {
	final DialogDelayer owner;
	private final Dialog dialog;
	private final int code;

	DialogDismisser(DialogDelayer delayer, Dialog dialog, int toastResId) {
		owner = delayer;
		this.dialog = dialog;
		code = toastResId;
	}

	@Override
	public final void run() {
		if (dialog.isShowing()) {
			// This flag makes the next runTouchRange show its range-failed dialog instead of
			// starting a capture.
			TouchCheckState.rangeFailed = true;
			dialog.cancel();
			if (PointerOverlayController.sharedControl != null)
				PointerOverlayController.sharedControl.reattach();
			if (code != 0)
				Toaster.showToast(code, null, Toast.LENGTH_SHORT);
		}
	}
}
