/*
 * When the slide animation ends, hands the bubble layout, its layout params, side and selected
 * index to the control's replaceView, and only then calls onSlideFinished.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.animation.Animation;

final class SlideEndListener implements Animation.AnimationListener {
	final BubbleTouchListener owner;

	SlideEndListener (BubbleTouchListener bubble) {
		owner = bubble;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.owner.control.replaceView(owner.bubbleLayout, 
				owner.layoutParams, owner.rightSide, 
				owner.selectedIndex);
		
		BubbleTouchListener.onSlideFinished(owner);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
