/*
 * Finishes the first press stage once its animation ends: the press is marked long and its
 * long-press timer stops. If the key was already released, menu action 0 or the selected command
 * runs and the menu opens. While the key is still held, the touch name is shown, the corner
 * command selection is reset and feedback is logged. Polling on waitTimer toward the next stage
 * may also start.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.animation.Animation;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.util.FeedbackHelper;
import jp.selmelor.touchpointerpro.data.ServiceState;

// 段階判定アニメーションが完了した後の処理
final class AnimationEndHandler implements Animation.AnimationListener {
	final BubbleTouchListener owner;

	AnimationEndHandler (BubbleTouchListener bubble) {
		owner = bubble;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animated = false;
		BubbleTouchListener.markLongPressed(owner);
		owner.cancelLongPressTimer();
		if (owner.released) {
			// 段階判定が完了し既にキーが離されていた場合メニューを展開
			if (owner.selectedIndex == -1)
				BubbleTouchListener.runMenuAction(owner, 0);
			else
				BubbleTouchListener.runSelectedAction(owner);
			owner.showMenu();
		} else {
			if (ServiceState.getSettings().isTouchNameDisplay())
				owner.owner.control.setMessage(
						owner.getTouchName((owner.holdMode) ? 3 : 
							((owner.secondaryActive) ? 2 : 
								((owner.longPressed) ? 1 : 0))));
			// With corner commands on, the touch change drops the selection: the open list closes,
			// every list shows closed again and the hold state is reset.
			if (ServiceState.getSettings().isCommand()) {
				if (owner.selectedIndex != -1)
					owner.owner.control.setCommandListOpen(
							owner.selectedIndex, false, owner.rightSide);
				owner.owner.control.showCommandLists(owner.rightSide);
				BubbleTouchListener.clearSelection(owner);
				BubbleTouchListener.clearPositionHistory(owner);
			}
			if (ServiceState.getSettings().isLogEnabled())
				FeedbackHelper.perform(ServiceState.getContext(),
						FeedbackHelper.create(ServiceState.getSettings().getLogHost(), 
						ServiceState.getSettings().getLogPort(), 
						ServiceState.getSettings().getLogPath()));
			// 待機カウントを設定してポーリングを開始
			if (ServiceState.getSettings().getTouchPattern().getTouch()[4] != -1 && 
					(PackageVariants.isVariantOne() || PackageVariants.isVariantTwo()) && 
					!ServiceState.getSettings().getTouchPattern().getIsPressureMode()[2]) {
				// Polling needs touch slot 4 set (not -1), variant one or two, and stage 2 not in
				// pressure mode; the countdown comes from wait slot 2.
				owner.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[2];
				// The first run comes after 100 ms, then every 100 ms. java.util.Timer throws
				// IllegalStateException for a cancelled timer or an already scheduled task, so
				// each start needs a fresh task on a live timer.
				owner.waitTimer.schedule(BubbleTouchListener.createPollTask(owner), 100, 100);
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
