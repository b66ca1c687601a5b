/*
 * Handles the end of the press animation that confirms a long press. When the press is long but no
 * menu is open yet, it puts the bubble into hold mode. If the key was released during the
 * animation, that release is finished at once: an action runs and the menu opens. If the key is
 * still held, the touch name is shown, feedback is logged and any gesture line is redrawn.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.animation.Animation;

import jp.selmelor.base.util.FeedbackHelper;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class AnimationEndCheck implements Animation.AnimationListener {
	final BubbleTouchListener owner;

	AnimationEndCheck (BubbleTouchListener bubble) {
		owner = bubble;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animated = false;
		// The pressure timer is stopped on every animation end, before any branch below runs.
		owner.cancelPressureTimer();
		if (owner.longPressed && !owner.menuOpen) {
			BubbleTouchListener.enterHoldMode(owner);
			// With no command selected (index -1), menu action 2 runs in secondary mode and 1
			// otherwise; a selected command runs its own action instead.
			if (owner.released) {
				// 段階判定が完了し既にキーが離されていた場合メニューを展開
				if (owner.selectedIndex == -1)
					BubbleTouchListener.runMenuAction(owner, 
							(owner.secondaryActive) ? 2 : 1);
				else
					BubbleTouchListener.runSelectedAction(owner);
				owner.showMenu();
			} else {
				// Name index: 3 in hold mode, else 2 when secondary is active, else 1 for a long
				// press, else 0.
				if (ServiceState.getSettings().isTouchNameDisplay())
					owner.owner.control.setMessage(
							owner.getTouchName((owner.holdMode) ? 3 : 
								((owner.secondaryActive) ? 2 : 
									((owner.longPressed) ? 1 : 0))));
				if (ServiceState.getSettings().isLogEnabled())
					FeedbackHelper.perform(ServiceState.getContext(),
							FeedbackHelper.create(ServiceState.getSettings().getLogHost(), 
							ServiceState.getSettings().getLogPort(), 
							ServiceState.getSettings().getLogPath()));
				// While a gesture line is drawn, its heads point at the anchor only if the touch
				// setting at index 6 (secondary mode) or 3 equals 6. The line is then redrawn.
				if (ServiceState.getGestureLine() != null) {
					ServiceState.getGestureLine().reversed = 
							ServiceState.getSettings()
							.getTouchPattern().getTouch()[(owner.secondaryMode) ? 6 : 3] == 6;
					owner.owner.control.updateOverlay();
				}
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
