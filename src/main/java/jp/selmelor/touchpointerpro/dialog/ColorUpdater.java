package jp.selmelor.touchpointerpro.dialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

import jp.selmelor.touchpointerpro.data.ServiceState;

/**
 * Runs on the main thread after a press is committed. It refreshes the message and tints child 1
 * with the centre colour used while held.
 */
final class ColorUpdater implements Runnable {
	final PollTask owner;

	ColorUpdater(PollTask pollTask) {
		owner = pollTask;
	}

	@Override
	public final void run() {
		if (ServiceState.getSettings().isTouchNameDisplay())
			owner.owner.owner.control.setMessage(
					owner.owner.getTouchName((owner.owner.holdMode) ? 3 : 
						((owner.owner.secondaryActive) ? 2 : 
							((owner.owner.longPressed) ? 1 : 0))));
		// The centre animation expects child 1 to be a ProgressBar. Otherwise child 1's background
		// must be a GradientDrawable, or the cast fails.
		if (ServiceState.getSettings().isPointerCenterAnimation()) {
			((ProgressBar) owner.owner.contentLayout.getChildAt(1))
					.getIndeterminateDrawable().setColorFilter(
							ServiceState.getSettings().getPointerCenterColorExtension(), 
									PorterDuff.Mode.MULTIPLY);
		} else {
			((GradientDrawable) owner.owner.contentLayout.getChildAt(
					1).getBackground()).setColorFilter(
							ServiceState.getSettings().getPointerCenterColorExtension(), 
									PorterDuff.Mode.MULTIPLY);
		}
	}
}
