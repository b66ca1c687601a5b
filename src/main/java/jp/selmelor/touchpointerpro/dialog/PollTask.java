/*
 * Timer task that counts owner.waitCount down once per run and acts on the run that sees 0. Mode 0
 * saves the bubble position and a positive mode stores it as the anchor; both then post
 * AnimationStarter with the mode as child index. Mode -1 instead moves a held press into secondary
 * mode and stops the wait timer. UI work goes through the main handler because a Timer runs its
 * tasks on its own thread.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.util.TimerTask;

import jp.selmelor.base.util.FeedbackHelper;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class PollTask extends TimerTask {
	final BubbleTouchListener owner;
	private final int mode;

	PollTask(BubbleTouchListener bubble, int mode) {
		owner = bubble;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// Example: scheduled every 100 ms with a count of 3, the runs see 3, 2 and 1 and act on
		// the fourth.
		if (owner.waitCount == 0) {
			if (mode == 0) {
				owner.savedX = owner.layoutParams.x;
				owner.savedY = owner.layoutParams.y;
			} else if (mode > 0) {
				owner.anchorX = owner.layoutParams.x;
				owner.anchorY = owner.layoutParams.y;
			} else if (mode == -1) {
				// Only a press that is still held and not yet secondary switches mode; the timer
				// is stopped either way.
				if (!owner.secondaryActive && !owner.released) {
					owner.anchorX = owner.layoutParams.x;
					owner.anchorY = owner.layoutParams.y;
					BubbleTouchListener.enterSecondaryMode(owner);
					ServiceState.getMainHandler().post(new ColorUpdater(this));
					if (ServiceState.getSettings().isLogEnabled())
						FeedbackHelper.perform(ServiceState.getContext(),
								FeedbackHelper.create(
										ServiceState.getSettings().getLogHost(), 
										ServiceState.getSettings().getLogPort(), 
										ServiceState.getSettings().getLogPath()));
				}
				owner.cancelWaitTimer();
				// Returns before the decrement below.
				return;
			}
			ServiceState.getMainHandler().post(new AnimationStarter(this, mode));
		}
		// With touch changes from commands disabled, the count stands still while a command is
		// selected, so the touch does not change there. Otherwise it drops below 0 and fires only
		// once.
		if (!ServiceState.getSettings().isCommandTouchChangeDisable() || owner.selectedIndex == -1)
			owner.waitCount--;
	}
}
