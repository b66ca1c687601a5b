/*
 * Drives a floating pointer bubble from touches: a finger drag moves the bubble by a
 * sensitivity-scaled amount, and the touch-pattern settings pick which gesture (tap, long press,
 * double tap, swipe, drag, pinch) performTouch runs at the bubble's position. onTouch resets
 * per-gesture state on ACTION_DOWN. On ACTION_MOVE it updates position, edge padding, the stage
 * flags longPressed, secondaryActive, secondaryMode and holdMode, and the corner command-list
 * selection. Any other action ends the gesture: the bubble rolls back through the stabilizer
 * history, timers stop and closing animations start. Timers, animation listeners and helper tasks
 * built with this object call back through the static step methods, performTouch and
 * executeSelectedCommand, so all of them share this object's fields.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.selmelor.base.util.FeedbackHelper;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.CommandDispatcher;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.GestureLine;
import jp.selmelor.touchpointerpro.data.InputSource;
import jp.selmelor.touchpointerpro.data.ServiceState;

/**
 * One instance serves every bubble, because ACTION_DOWN reads the bubble layout, side and layout
 * params from the touched view's tags each time.
 */
final class BubbleTouchListener implements View.OnTouchListener {

	/**
	 * Supplies the control used for every overlay call and the active flag that marks a gesture in
	 * progress.
	 */
	final PointerOverlayController owner;
	
	/**
	 * disabled makes onTouch ignore every event; it is set when a gesture ends and cleared by
	 * onSlideFinished. released is set at the lift, and press animations are not started after it.
	 * animated records that a press animation has already started in this gesture, so a pressure
	 * threshold crossed repeatedly starts it only once.
	 */
	boolean disabled, released, animated;
	
	RelativeLayout bubbleLayout, contentLayout;
	WindowManager.LayoutParams layoutParams;
	Timer waitTimer;
	/**
	 * selectedIndex is -1 when no command list is selected, and the anchor and saved coordinates
	 * are -1 until a move sets them. waitCount is reloaded from the getWait() entries whenever the
	 * pointer moves past the change threshold.
	 */
	int waitCount, anchorX, anchorY, savedX, savedY, selectedIndex;
	/**
	 * The stage shown to the user is derived from these flags in priority order: holdMode 3,
	 * secondaryActive 2, longPressed 1, else 0. secondaryMode shifts every touch-pattern slot by
	 * 3.
	 */
	boolean rightSide, longPressed, secondaryMode, menuOpen, holdMode, secondaryActive, snapEnabled;
	
	private WindowManager windowManager;
	/**
	 * Raw list of int[2] {x, y} layout positions, recreated on each ACTION_DOWN.
	 */
	private List positionHistory;
	private Timer longPressTimer, pressureTimer;
	/**
	 * halfSize is half the bubble width, so layout position plus halfSize is the bubble centre;
	 * thresholdPx is the command layout size in pixels, the width of one corner band.
	 */
	private int lastRawX, lastRawY, halfSize, thresholdPx;
	/**
	 * Set when a second pointer appears; it blocks moves and the release path until the next
	 * ACTION_DOWN clears it.
	 */
	private boolean multiTouch;

	/**
	 * The two press animations are created once and reused; ACTION_DOWN sets their duration and
	 * listeners again for every gesture. Both scale about the view centre, deep to 70% and shallow
	 * to 80%, and showMenu scales the same children back from those sizes to full.
	 */
	BubbleTouchListener(PointerOverlayController owner) {
		this.owner = owner;
		this.disabled = false;
		
		this.pressAnimDeep = new ScaleAnimation(
			1, 0.7f, 1, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
		);
		this.pressAnimShallow = new ScaleAnimation(
			1, 0.8f, 1, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
		);
	}

	/**
	 * The touch pattern holds seven slots; stage 0 to 3 reads slots 0 to 3, and secondaryMode
	 * shifts it by 3, so stage 2 in secondary mode reads slot 5. The value stored in that slot
	 * indexes the touch_type_list string array.
	 */
	final String getTouchName(int which) {
		if (secondaryMode)
			which = which + 3;
		String[] touchNames = ServiceState.getContext().getResources().getStringArray(R.array.touch_type_list);
		int[] touchTypes = ServiceState.getSettings().getTouchPattern().getTouch();
		return touchNames[touchTypes[which]];
	}
	
	/**
	 * Reopens the bubble after an action: it vibrates, scales the two children back to full size
	 * and marks the menu open.
	 */
	final void showMenu() {
		if (this.bubbleLayout.getVisibility() == View.INVISIBLE) {
			// While the bubble is still hidden, nothing else happens here; a RetryRunnable is
			// posted to the main handler for one second later instead.
			ServiceState.getMainHandler().postDelayed(new RetryRunnable(this), 1000);
			return;
		}
		
		// The vibration repeat count depends on the outcome: the touch-exec setting when no
		// command list is selected, the command-exec setting otherwise.
		if (ServiceState.getSettings().isPointerVibration())
			if (this.selectedIndex == -1)
				FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatTouchExec()));
			else
				FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatCommandExec()));
		
		// 展開
		final ScaleAnimation animation1 = new ScaleAnimation(0.7f, 1, 0.7f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation1.setDuration(250);
		animation1.setFillEnabled(true);
		animation1.setFillAfter(true);
		// Child 1 is the view pressAnimDeep shrinks to 0.7, and child 0 the one pressAnimShallow
		// shrinks to 0.8, so each restore starts from the size that press left behind.
		this.contentLayout.getChildAt(1).startAnimation(animation1);
		
		final ScaleAnimation animation2 = new ScaleAnimation(0.8f, 1, 0.8f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f); 
		animation2.setDuration(250);
		animation2.setFillEnabled(true);
		animation2.setFillAfter(true);
		// Only the second animation carries a listener, so SlideEndListener fires once for the
		// pair.
		animation2.setAnimationListener(new SlideEndListener(this));
		this.contentLayout.getChildAt(0).startAnimation(animation2);
		
		// TouchCheckState.startWaitForDevices() is called only after the flag is set, at the end
		// of this method.
		this.menuOpen = true;
		TouchCheckState.startWaitForDevices();
	}
	
	/**
	 * Fields shared with the ACTION_DOWN setup and the release path, which restart the same
	 * objects instead of creating new ones.
	 */
	final ScaleAnimation pressAnimDeep;
	final ScaleAnimation pressAnimShallow;
	
	/**
	 * Uses the same slot shift as getTouchName. Slot values 0, 1 and 2 act at the current layout
	 * position alone, while 3 to 6 pass the anchor as the first point and the current position as
	 * the second.
	 */
	final void performTouch(int which) {
		int index = this.secondaryMode ? which + 3 : which;
		switch (ServiceState.getSettings().getTouchPattern().getTouch()[index]) {
		case 0:
			ScreenCapture.runTapGesture(this.owner.control, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null, false);
			break;
		case 1:
			ScreenCapture.runLongPressGesture(this.owner.control, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		case 2:
			ScreenCapture.runDoubleTapGesture(this.owner.control, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		// Gestures from here on need anchorX and anchorY, which the move handling sets.
		case 3:
			ScreenCapture.runSwipeGesture(this.owner.control, this.anchorX, this.anchorY, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		case 4:
			ScreenCapture.runDragGesture(this.owner.control, this.anchorX, this.anchorY, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		case 5:
			ScreenCapture.runPinchOutGesture(this.owner.control, this.anchorX, this.anchorY, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		case 6:
			ScreenCapture.runPinchInGesture(this.owner.control, this.anchorX, this.anchorY, this.layoutParams.x, this.layoutParams.y, this.bubbleLayout.getWidth(), this.rightSide, null);
			break;
		// Values outside 0 to 6, including the -1 that marks an unassigned slot, run nothing.
		default:
			break;
		}
	}
	
	/**
	 * The which value travels into the task: ACTION_DOWN passes 1 for the long-press poll, the
	 * move handling passes 0, and createPollTask passes -1.
	 */
	final TimerTask createPressTask(int which) {
		return new PollTask(this, which);
	}
	
	// Steps the animation listeners and timer tasks take on a gesture.
	
	static void runMenuAction(BubbleTouchListener bubble, int which) {
		bubble.performTouch(which);
	}
	
	static void runSelectedAction(BubbleTouchListener bubble) {
		bubble.executeSelectedCommand();
	}
	
	// The deep press animation has run to its end, so the press is now a long press.
	static void markLongPressed(BubbleTouchListener bubble) {
		bubble.longPressed = true;
	}
	
	// The shallow press animation has run to its end during a long press: the hold stage begins.
	static void enterHoldMode(BubbleTouchListener bubble) {
		bubble.holdMode = true;
	}
	
	// The poll that switches to secondary mode once the wait after a long press runs out.
	static TimerTask createPollTask(BubbleTouchListener bubble) {
		return bubble.createPressTask(-1);
	}
	
	static void enterSecondaryMode(BubbleTouchListener bubble) {
		bubble.secondaryMode = true;
	}
	
	/**
	 * With -1, updateSelection searches the corners again on its next call instead of testing
	 * whether the pointer has left the current list.
	 */
	static void clearSelection(BubbleTouchListener bubble) {
		bubble.selectedIndex = -1;
	}
	
	// The release then stays where the bubble is instead of going back to an older position.
	static void clearPositionHistory(BubbleTouchListener bubble) {
		bubble.positionHistory.clear();
	}
	
	// The menu is back, so the next gesture is accepted.
	static void onSlideFinished(BubbleTouchListener bubble) {
		bubble.disabled = false;
	}
	
	/**
	 * Each timer is cancelled and then nulled, so repeated calls do nothing and a cancelled Timer,
	 * which cannot take new tasks, is never scheduled again; ACTION_DOWN creates fresh ones.
	 */
	final void cancelLongPressTimer() {
		if (this.longPressTimer != null) {
			this.longPressTimer.cancel();
			this.longPressTimer = null;
		}
	}
	
	final void cancelPressureTimer() {
		if (this.pressureTimer != null) {
			this.pressureTimer.cancel();
			this.pressureTimer = null;
		}
	}
	
	final void cancelWaitTimer() {
		if (this.waitTimer != null) {
			this.waitTimer.cancel();
			this.waitTimer = null;
		}
	}
	
	/**
	 * Shifts the bubble content with opposite paddings once the bubble passes a screen edge,
	 * capped at half the bubble width. The vertical pair is set first, and the horizontal call
	 * then keeps getPaddingTop and getPaddingBottom, so both pairs survive.
	 */
	private void updatePadding() {
		int freeWidth = this.bubbleLayout.getWidth() / 2;
		
		int posY = this.layoutParams.y;
		// Gap left on the far vertical side. With screen height 2000 and width 100, y 1950 gives
		// -50; with freeWidth 50 that yields padding top -50 and bottom 50, and y 1990 gives -90,
		// which is capped to the same -50 and 50.
		if (ServiceState.getScreenHeight() - this.layoutParams.y - this.bubbleLayout.getWidth() < 0) {
			posY = ServiceState.getScreenHeight() - this.layoutParams.y - this.bubbleLayout.getWidth();
			if (posY >= -freeWidth) {
				int dy = -posY;
				this.bubbleLayout.setPadding(this.bubbleLayout.getPaddingLeft(), posY, this.bubbleLayout.getPaddingRight(), dy);
			} else if (posY < -freeWidth) {
				this.bubbleLayout.setPadding(this.bubbleLayout.getPaddingLeft(), -freeWidth, this.bubbleLayout.getPaddingRight(), freeWidth);
			}
		} else {
			// Negative y on the near side mirrors the case above: y -30 gives top 30 and bottom
			// -30.
			if (posY < 0) {
				if (posY >= -freeWidth) {
					int dy = -posY;
					this.bubbleLayout.setPadding(this.bubbleLayout.getPaddingLeft(), dy, this.bubbleLayout.getPaddingRight(), posY);
				} else if (posY < -freeWidth) {
					this.bubbleLayout.setPadding(this.bubbleLayout.getPaddingLeft(), freeWidth, this.bubbleLayout.getPaddingRight(), -freeWidth);
				}
			} else {
				this.bubbleLayout.setPadding(this.bubbleLayout.getPaddingLeft(), 0, this.bubbleLayout.getPaddingRight(), 0);
			}
		}
		
		// For a right-side bubble x counts from the other edge, so posX becomes the distance from
		// the left edge: screen width minus (x plus width).
		int posX = this.layoutParams.x;
		if (this.rightSide)
			posX = ServiceState.getScreenWidth() - (this.layoutParams.x + this.bubbleLayout.getWidth());
		if (posX < 0) {
			if (posX >= -freeWidth) {
				int dx = -posX;
				this.bubbleLayout.setPadding(posX, this.bubbleLayout.getPaddingTop(), dx, this.bubbleLayout.getPaddingBottom());
			} else if (posX < -freeWidth) {
				this.bubbleLayout.setPadding(-freeWidth, this.bubbleLayout.getPaddingTop(), freeWidth, this.bubbleLayout.getPaddingBottom());
			}
		} else {
			// Past the far edge, for example screen width 1000, width 100, posX 930: dx is 900 -
			// 930 = -30, giving padding left 30 and right -30; above 950 the padding is capped at
			// 50 and -50.
			if (posX > ServiceState.getScreenWidth() - this.bubbleLayout.getWidth()) {
				if (posX <= ServiceState.getScreenWidth() - freeWidth) {
					final int dx = (ServiceState.getScreenWidth() - this.bubbleLayout.getWidth()) - posX;
					this.bubbleLayout.setPadding(-dx, this.bubbleLayout.getPaddingTop(), (ServiceState.getScreenWidth() - this.bubbleLayout.getWidth()) - posX, this.bubbleLayout.getPaddingBottom());
				} else if (posX > ServiceState.getScreenWidth() - freeWidth) {
					this.bubbleLayout.setPadding(freeWidth, this.bubbleLayout.getPaddingTop(), -freeWidth, this.bubbleLayout.getPaddingBottom());
				}
			} else {
				this.bubbleLayout.setPadding(0, this.bubbleLayout.getPaddingTop(), 0, this.bubbleLayout.getPaddingBottom());
			}
		}
	}
	
	/**
	 * Keeps the corner command-list selection in step with the bubble centre, opening a list when
	 * the centre enters a corner and closing it when the centre moves out.
	 */
	private void updateSelection() {
		if (this.selectedIndex == -1) {
			// With thresholdPx positive, the multiplications on both sides cancel, and each test
			// reduces to the centre's distances to two edges summing to less than thresholdPx, a
			// triangle in that corner. Corners are tried in order 3, 1, 2, 0. For example
			// thresholdPx 300, halfSize 50, x 50, y 100 gives 100 + 150 = 250 < 300, so corner 3
			// is chosen.
			if ((this.thresholdPx - (this.layoutParams.y + this.halfSize)) * this.thresholdPx > (this.layoutParams.x + this.halfSize) * this.thresholdPx) {
				this.selectedIndex = CommandListHelper.reversePosition(3, this.rightSide);
			} else if ((this.thresholdPx - (this.layoutParams.y + this.halfSize)) * this.thresholdPx > (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx) {
				this.selectedIndex = CommandListHelper.reversePosition(1, this.rightSide);
			} else if ((this.thresholdPx - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx > (this.layoutParams.x + this.halfSize) * this.thresholdPx) {
				this.selectedIndex = CommandListHelper.reversePosition(2, this.rightSide);
			} else if ((this.thresholdPx - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx > (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx) {
				this.selectedIndex = CommandListHelper.reversePosition(0, this.rightSide);
			}

			// A corner with an empty command queue is not selectable, so the selection falls back
			// to -1 and no list opens.
			if (this.selectedIndex != -1) {
				if (ServiceState.getCommandQueue().get(this.selectedIndex).size() == 0)
					this.selectedIndex = -1;
				else
					this.owner.control.setCommandListOpen(this.selectedIndex, true, this.rightSide);
			}
		} else {
			// Once a list is open, the zone grows to thresholdPx times the item count. The test
			// reduces to the centre's distance sum reaching that size; with an empty queue both
			// sides are 0, so the list closes.
			int queued = ServiceState.getCommandQueue().get(this.selectedIndex).size();
			boolean active = false;
			// The case numbers follow the same corner layout as the entry tests: 3 near both zero
			// edges, 1 far horizontally, 2 far vertically, 0 far on both.
			switch (CommandListHelper.reversePosition(this.selectedIndex, this.rightSide)) {
			case 0:
				if ((this.thresholdPx * queued - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx * queued <= (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx * queued)
					active = true;
				break;
			case 1:
				if ((this.thresholdPx * queued - (this.layoutParams.y + this.halfSize)) * this.thresholdPx * queued <= (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx * queued)
					active = true;
				break;
			case 2:
				if ((this.thresholdPx * queued - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx * queued <= (this.layoutParams.x + this.halfSize) * this.thresholdPx * queued)
					active = true;
				break;
			case 3:
				if ((this.thresholdPx * queued - (this.layoutParams.y + this.halfSize)) * this.thresholdPx * queued <= (this.layoutParams.x + this.halfSize) * this.thresholdPx * queued)
					active = true;
				break;
			}

			// Despite its name, the flag marks that the pointer has left the list's zone, so the
			// list closes and the selection is cleared.
			if (active) {
				this.owner.control.setCommandListOpen(this.selectedIndex, false, this.rightSide);
				this.selectedIndex = -1;
			}
		}
	}
	
	/**
	 * Maps the centre's distance from the selected corner to an item index in bands of
	 * thresholdPx, using the same corner cases as updateSelection.
	 */
	final int computeIndex() {
		final int queued = ServiceState.getCommandQueue().get(this.selectedIndex).size();
		int selected = 1;
		switch (CommandListHelper.reversePosition(this.selectedIndex, this.rightSide)) {
		case 0:
			// The empty statement keeps counting while the distance sum is at least thresholdPx
			// times selected, and the loop breaks at the first band beyond the centre. With
			// thresholdPx 100, four items and a sum of 250, it continues at 1 and 2 and breaks at
			// 3.
			for (; selected < queued ; selected++) {
				if ((this.thresholdPx * selected - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx * selected <= (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx * selected)
					;
				else
					break;
			}
			break;
		case 1:
			for (; selected < queued ; selected++) {
				if ((this.thresholdPx * selected - (this.layoutParams.y + this.halfSize)) * this.thresholdPx * selected <= (ServiceState.getScreenWidth() - (this.layoutParams.x + this.halfSize)) * this.thresholdPx * selected)
					;
				else
					break;
			}
			break;
		case 2:
			for (; selected < queued ; selected++) {
				if ((this.thresholdPx * selected - (ServiceState.getScreenHeight() - (this.layoutParams.y + this.halfSize))) * this.thresholdPx * selected <= (this.layoutParams.x + this.halfSize) * this.thresholdPx * selected)
					;
				else
					break;
			}
			break;
		case 3:
			for (; selected < queued ; selected++) {
				if ((this.thresholdPx * selected - (this.layoutParams.y + this.halfSize)) * this.thresholdPx * selected <= (this.layoutParams.x + this.halfSize) * this.thresholdPx * selected)
					;
				else
					break;
			}
			break;
		}
		// The example above returns 2. A sum reaching thresholdPx times (count - 1) ends the loop
		// at the count and returns the last item, so the result stays within 0 to count - 1.
		return selected - 1;
	}
	
	/**
	 * Runs the item under the pointer in the selected list. It needs selectedIndex set and a
	 * non-empty queue, because computeIndex and the get calls index the queue directly.
	 */
	final void executeSelectedCommand() {
		if (this.owner.control.isInputEnabled(InputSource.command)) {
			// ids below 1000 are built-in commands
			if (((CommandItem) ServiceState.getCommandQueue().get(this.selectedIndex).get(this.computeIndex())).code < 1000)
				ScreenCapture.runCommand(((CommandItem) ServiceState.getCommandQueue().get(this.selectedIndex).get(this.computeIndex())).code);
			else
				CommandDispatcher.dispatch((CommandItem) ServiceState.getCommandQueue().get(this.selectedIndex).get(this.computeIndex()), this.owner.control, this.rightSide);
		}
		// Called whether or not command input was enabled, so the bubble reopens even when no
		// command ran.
		showMenu();
	}
	
	/**
	 * Every path returns false. DOWN and MOVE return from inside the switch, and every other
	 * action falls through to the release code after it.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		if (this.disabled) return false;
		
		// While touches are blocked, any gesture in progress is dropped: active is cleared, all
		// timers stop, the gesture line is removed and the bubble is passed to replaceView.
		// disabled stays false, so the next event is checked again.
		if (ServiceState.isTouchBlocked()) {
			this.owner.active = false;
			
			this.cancelLongPressTimer();
			this.cancelPressureTimer();
			this.cancelWaitTimer();

			ServiceState.setGestureLine(null);
			this.owner.control.updateOverlay();

			this.owner.control.replaceView(this.bubbleLayout, this.layoutParams, this.rightSide, this.selectedIndex);
			
			return false;
		}
		// The abort runs once, when a second pointer first appears; multiTouch then makes the move
		// and release paths ignore events until the next ACTION_DOWN.
		if (e.getPointerCount() > 1) {
			if (!this.multiTouch) {
				this.owner.active = false;
				
				this.cancelLongPressTimer();
				this.cancelPressureTimer();
				this.cancelWaitTimer();

				ServiceState.setGestureLine(null);
				this.owner.control.updateOverlay();

				this.owner.control.replaceView(this.bubbleLayout, this.layoutParams, this.rightSide, this.selectedIndex);
				
				this.multiTouch = true;
			}
			return false;
		}
		if (this.disabled) return false;

		final int rawX = (int) e.getRawX();
		final int rawY = (int) e.getRawY();
		
		// ACTION_CANCEL and other actions are not matched, so they end the gesture through the
		// same release code as ACTION_UP.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.owner.active = true;
			
			if (ServiceState.getSettings().isPointerVibration())
				FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatStart()));
			
			this.owner.control.onBubbleDown(v);
			
			this.lastRawX = rawX;
			this.lastRawY = rawY;
			
			// Precondition: the touched view's tag is the bubble RelativeLayout and that layout's
			// tag is a Boolean side flag; otherwise these casts throw.
			this.bubbleLayout = (RelativeLayout) v.getTag();
			this.rightSide = (Boolean) this.bubbleLayout.getTag();
			this.layoutParams = (WindowManager.LayoutParams) this.bubbleLayout.getLayoutParams();
			this.halfSize = this.bubbleLayout.getWidth() / 2;
			this.bubbleLayout.setVisibility(View.VISIBLE);
			
			// A coordinate of exactly 0 is replaced by minus half the pointer size in pixels; a 48
			// dp pointer at density 2 is 96 px, giving -48.
			if (this.layoutParams.x == 0)
				this.layoutParams.x = -DisplayUtils.dpToPx(ServiceState.getContext(), ServiceState.getSettings().getPointerSize()) / 2;
			if (this.layoutParams.y == 0)
				this.layoutParams.y = -DisplayUtils.dpToPx(ServiceState.getContext(), ServiceState.getSettings().getPointerSize()) / 2;
			
			this.contentLayout = (RelativeLayout) this.bubbleLayout.getChildAt(0);
			// Child 2 shrinks to 35% of its size and stays there because fill-after is on.
			final ScaleAnimation animation = new ScaleAnimation(1, 0.35f, 1, 0.35f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f); 
			animation.setDuration(250);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			this.contentLayout.getChildAt(2).startAnimation(animation);
			this.windowManager = (WindowManager) ServiceState.getContext().getSystemService("window");
			
			// A new history, selection and flag set for each gesture, so nothing from the previous
			// gesture carries over.
			this.positionHistory = new ArrayList();
			this.selectedIndex = -1;
			this.snapEnabled = ServiceState.getSettings().isCommand();

			this.released = false;
			this.longPressed = false;
			this.holdMode = false;
			this.multiTouch = false;
			this.secondaryActive = false;
			this.menuOpen = false;
			this.secondaryMode = false;
			this.anchorX = -1;
			this.anchorY = -1;
			this.savedX = -1;
			this.savedY = -1;
			// The first wait count comes from slot 0 of the wait table.
			this.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[0];
			this.thresholdPx = DisplayUtils.dpToPx(ServiceState.getContext(), ServiceState.getSettings().getCommandLayoutSize());
			this.animated = false;
			// New Timers are needed here because the release path cancels and nulls the previous
			// ones.
			this.longPressTimer = new Timer();
			// Listeners are attached again for each gesture, so the animation ends report to this
			// listener with the state just reset.
			this.pressAnimDeep.setFillEnabled(true);
			this.pressAnimDeep.setFillAfter(true);
			this.pressAnimDeep.setDuration(100);
			this.pressAnimDeep.setAnimationListener(new AnimationEndHandler(this));
			this.pressureTimer = new Timer();
			this.pressAnimShallow.setFillEnabled(true);
			this.pressAnimShallow.setFillAfter(true);
			this.pressAnimShallow.setDuration(100);
			this.pressAnimShallow.setAnimationListener(new AnimationEndCheck(this));
			this.waitTimer = new Timer();
			
			this.contentLayout.getChildAt(0).getBackground().setAlpha(ServiceState.getSettings().getPointerTransmittance());
            if (ServiceState.getSettings().isPointerCenterAnimation())
                ((ProgressBar) this.contentLayout.getChildAt(1)).getIndeterminateDrawable().setAlpha(ServiceState.getSettings().getPointerTransmittance());
            else
                this.contentLayout.getChildAt(1).getBackground().setAlpha(ServiceState.getSettings().getPointerTransmittance());
            this.contentLayout.getChildAt(2).getBackground().setAlpha(ServiceState.getSettings().getPointerTransmittance());
			
			// Unless slot 0 uses pressure mode, the long-press poll runs every 100 ms after a 100
			// ms delay, provided the long-press slot touch[1] is assigned.
			if (!ServiceState.getSettings().getTouchPattern().getIsPressureMode()[0] && ServiceState.getSettings().getTouchPattern().getTouch()[1] != -1)
				this.longPressTimer.schedule(createPressTask(1), 100, 100);
			
			// The label starts at stage 0; the move handling updates it as the flags change.
			if (ServiceState.getSettings().isTouchNameDisplay()) {
				this.owner.control.showLabel();
				this.owner.control.setMessage(getTouchName(0));
			}
			
			// Command lists work only when the command setting is on and one of the two package
			// variants is present; the move and release paths use the same guard.
			if (this.snapEnabled && (PackageVariants.isVariantOne() || PackageVariants.isVariantTwo())) {
				this.owner.control.showCommandLists(this.rightSide);
				updateSelection();
				if (this.selectedIndex != -1)
					this.owner.control.selectCommand(this.selectedIndex, this.computeIndex(), this.rightSide);
			}

			return false;
		case MotionEvent.ACTION_MOVE:
			// An aborted gesture leaves active false, so later moves are ignored until the next
			// ACTION_DOWN.
			if (this.multiTouch || !this.owner.active)
				return false;

			// dx is last minus current, so a finger moving right gives a negative dx.
			final int dx = this.lastRawX - rawX;
			final int dy = this.lastRawY - rawY;
			
			// Sensitivity is a percentage, and the float result is truncated back to int: with
			// sensitivity 150, a finger move of 10 px right changes x by 15, while with
			// sensitivity 50 a 1 px move adds 0.5 and is lost.
			if (this.rightSide)
				this.layoutParams.x += dx * ServiceState.getSettings().getPointerSensitivity() * 0.01f;
			else
				this.layoutParams.x -= dx * ServiceState.getSettings().getPointerSensitivity() * 0.01f;
			
			this.layoutParams.y += dy * ServiceState.getSettings().getPointerSensitivity() * 0.01f;
			
			// Clamps the position to between -halfSize and the screen size minus halfSize, which
			// keeps the bubble centre on screen.
			this.layoutParams.y = (this.layoutParams.y > ServiceState.getScreenHeight() - this.halfSize) ? ServiceState.getScreenHeight() - this.halfSize : (this.layoutParams.y < -this.halfSize) ? -this.halfSize : this.layoutParams.y;
			this.layoutParams.x = (this.layoutParams.x > ServiceState.getScreenWidth() - this.halfSize) ? ServiceState.getScreenWidth() - this.halfSize : (this.layoutParams.x < -this.halfSize) ? -this.halfSize : this.layoutParams.x;
			
			// Applies only while the secondary stage is active and its follow-up slot, 6 in
			// secondary mode or 3 otherwise, holds 5 or 6, the two pinch values in performTouch.
			if (this.secondaryActive)
				if (ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 6 : 3] == 6 || ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 6 : 3] == 5) {
					// keep the point mirrored around the anchor inside the screen
					final int mirrorY = this.anchorY - (this.layoutParams.y - this.anchorY);
					this.layoutParams.y = (mirrorY > ServiceState.getScreenHeight() - this.halfSize) ? this.anchorY - (ServiceState.getScreenHeight() - this.halfSize - this.anchorY) : (mirrorY < -this.halfSize) ? this.anchorY * 2 + this.halfSize : this.layoutParams.y;
					final int mirrorX = this.anchorX - (this.layoutParams.x - this.anchorX);
					this.layoutParams.x = (mirrorX > ServiceState.getScreenWidth() - this.halfSize) ? this.anchorX - (ServiceState.getScreenWidth() - this.halfSize - this.anchorX) : (mirrorX < -this.halfSize) ? this.anchorX * 2 + this.halfSize : this.layoutParams.x;
				}
			
			// The clamped, and possibly mirrored, position is applied to the window before it is
			// recorded.
			this.windowManager.updateViewLayout(this.bubbleLayout, this.layoutParams);

			this.lastRawX = rawX;
			this.lastRawY = rawY;
			
			// Holds at most getPointerStabilizer() positions, oldest first.
			this.positionHistory.add(new int[] { this.layoutParams.x, this.layoutParams.y });
			// With a stabilizer setting of 0 the entry just added is removed again, so the history
			// stays empty and the lift does not roll back.
			if (this.positionHistory.size() > ServiceState.getSettings().getPointerStabilizer())
				this.positionHistory.remove(0);

			updatePadding();

			// Secondary stage: the code below either restarts the wait when the pointer moves, in
			// time mode, or starts the shallow press animation, in pressure mode.
			if (secondaryActive) {
                if (this.secondaryMode ? !ServiceState.getSettings().getTouchPattern().getIsPressureMode()[3] : !ServiceState.getSettings().getTouchPattern().getIsPressureMode()[1]) {
                    // The move threshold is a quarter of the change sensitivity in dp, for example
                    // 40 gives 10 dp. Moving that far from the saved point while the wait is still
                    // running restarts the wait and moves the saved point.
                    if ((Math.abs(this.layoutParams.x - this.savedX) > DisplayUtils.dpToPx(ServiceState.getContext(), (int) (ServiceState.getSettings().getPointerChangeSensitivity() * 0.25f)) || Math.abs(this.layoutParams.y - this.savedY) > DisplayUtils.dpToPx(ServiceState.getContext(), (int) (ServiceState.getSettings().getPointerChangeSensitivity() * 0.25f))) && !this.holdMode && this.waitCount > 0) {
                        this.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[this.secondaryMode ? 3 : 1];
                        this.savedX = this.layoutParams.x;
                        this.savedY = this.layoutParams.y;
                    }
                } else if (!this.holdMode && (this.secondaryMode ? e.getPressure() > ServiceState.getSettings().getTouchPattern().getPressure()[3] * 0.01f : e.getPressure() > ServiceState.getSettings().getTouchPattern().getPressure()[1] * 0.01f) && !this.animated) { // Pressure
                    // Pressure branch: the threshold is a percentage of full pressure, and the
                    // shallow animation starts at most once because animated is then set.
                    this.savedX = this.layoutParams.x;
                    this.savedY = this.layoutParams.y;
                    if (!this.released) {
                        this.animated = true;
                        this.contentLayout.getChildAt(0).startAnimation(this.pressAnimShallow);
                    }
                }
            }
			else if (this.longPressed) {
				// After a long press, the pointer still within the change sensitivity of the
				// anchor can switch to secondary mode by pressure. That requires pressure mode in
				// slot 2, primary mode, touch[4] assigned, one of the variants and pressure above
				// the slot 2 threshold.
				if (Math.abs(this.layoutParams.x - this.anchorX) <= DisplayUtils.dpToPx(ServiceState.getContext(), ServiceState.getSettings().getPointerChangeSensitivity()) && Math.abs(this.layoutParams.y - this.anchorY) <= DisplayUtils.dpToPx(ServiceState.getContext(), ServiceState.getSettings().getPointerChangeSensitivity())) {
					if (ServiceState.getSettings().getTouchPattern().getIsPressureMode()[2] && !this.secondaryMode && ServiceState.getSettings().getTouchPattern().getTouch()[4] != -1 && (PackageVariants.isVariantOne() || PackageVariants.isVariantTwo()) && e.getPressure() > ServiceState.getSettings().getTouchPattern().getPressure()[2] * 0.01f) {
						this.anchorX = this.layoutParams.x;
						this.anchorY = this.layoutParams.y;
						this.secondaryMode = true;
						
						if (ServiceState.getSettings().isTouchNameDisplay())
							this.owner.control.setMessage(getTouchName(this.holdMode ? 3 : this.secondaryActive ? 2 : this.longPressed ? 1 : 0));
						
						if (ServiceState.getSettings().isPointerCenterAnimation())
							((ProgressBar) this.contentLayout.getChildAt(1)).getIndeterminateDrawable().setColorFilter(ServiceState.getSettings().getPointerCenterColorExtension(), PorterDuff.Mode.MULTIPLY);
						else
							((GradientDrawable) this.contentLayout.getChildAt(1).getBackground()).setColorFilter(ServiceState.getSettings().getPointerCenterColorExtension(), PorterDuff.Mode.MULTIPLY);
						
						if (ServiceState.getSettings().isPointerVibration())
							FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatChange()));
					}
				} else if (this.secondaryMode ? ServiceState.getSettings().getTouchPattern().getIsPressureMode()[3] : ServiceState.getSettings().getTouchPattern().getIsPressureMode()[1]) {
					// Outside that box with the current stage in pressure mode, the secondary
					// stage starts at once if its slot, 5 or 2, is assigned.
					if (ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] != -1) {
						this.secondaryActive = true;
						
						if (ServiceState.getSettings().isPointerLine()) {
							final boolean pinchOrRotate = ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 6 || ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 5;
							// The line starts at the bubble centre, flipped so x counts from the
							// left edge and y from the top, the same conversion the move code uses
							// for the line end.
							ServiceState.setGestureLine(new GestureLine(this.rightSide ? ServiceState.getScreenWidth() - this.anchorX - this.halfSize : this.anchorX + this.halfSize, ServiceState.getScreenHeight() - this.halfSize - this.anchorY, pinchOrRotate, ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 6));
							this.owner.control.updateOverlay();
						}
						
						if (ServiceState.getSettings().isPointerVibration())
							FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatChange()));
					}
				} else { // Pinch
					// Time mode: the poll is scheduled only on entry, needing both the stage slot
					// and its follow-up slot assigned. secondaryActive becomes true just below
					// whenever the slot is set, so the poll is not scheduled twice.
					if (!this.secondaryActive)
						if (this.pressureTimer != null && ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] != -1 && ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 6 : 3] != -1) {
							this.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[secondaryMode ? 3 : 1];
							this.pressureTimer.schedule(this.createPressTask(0), 100, 100);
						}

					if (ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] != -1) {
						this.cancelWaitTimer();
						
						this.savedX = this.layoutParams.x;
						this.savedY = this.layoutParams.y;
						this.secondaryActive = true;
						
						if (ServiceState.getSettings().isPointerLine()) {
							final boolean pinchOrRotate = ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 6 || ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 5;
							ServiceState.setGestureLine(new GestureLine(this.rightSide ? ServiceState.getScreenWidth() - this.anchorX - this.halfSize : this.anchorX + this.halfSize, ServiceState.getScreenHeight() - this.halfSize - this.anchorY, pinchOrRotate, ServiceState.getSettings().getTouchPattern().getTouch()[this.secondaryMode ? 5 : 2] == 6));
							this.owner.control.updateOverlay();
						}
						
						if (ServiceState.getSettings().isPointerVibration())
							FeedbackHelper.perform(ServiceState.getContext(), FeedbackHelper.build(ServiceState.getSettings().getPointerVibrationSleep(), ServiceState.getSettings().getPointerVibrationStrength(), ServiceState.getSettings().getPointerVibrationRepeatChange()));
					}

					// When the stage slot is unassigned, secondaryActive stays false, and in
					// primary mode the anchor follows the pointer with the wait reloaded from slot
					// 2.
					if (!this.secondaryActive && !this.secondaryMode) {
						this.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[2];
						this.anchorX = this.layoutParams.x;
						this.anchorY = this.layoutParams.y;
					}
				}
			} else if (ServiceState.getSettings().getTouchPattern().getIsPressureMode()[0]) { // Press
				// Before a long press in pressure mode, enough pressure anchors the point and
				// starts the deep animation once. With the command-touch-change setting on, this
				// is skipped while a command list is selected.
				if ((!ServiceState.getSettings().isCommandTouchChangeDisable() || this.selectedIndex == -1) && e.getPressure() > ServiceState.getSettings().getTouchPattern().getPressure()[0] * 0.01f && !this.animated) {
					this.anchorX = this.layoutParams.x;
					this.anchorY = this.layoutParams.y;
					
					if (!this.released) {
						this.animated = true;
						this.contentLayout.getChildAt(1).startAnimation(this.pressAnimDeep);
					}
				}
			} else if (this.anchorX != -1 && (Math.abs(this.layoutParams.x - this.anchorX) > DisplayUtils.dpToPx(ServiceState.getContext(), (int) (ServiceState.getSettings().getPointerChangeSensitivity() * 0.25f)) || Math.abs(this.layoutParams.y - this.anchorY) > DisplayUtils.dpToPx(ServiceState.getContext(), (int) (ServiceState.getSettings().getPointerChangeSensitivity() * 0.25f)))) {
				// Time mode: moving past a quarter of the change sensitivity from the anchor
				// restarts the wait and re-anchors while the wait is still running. The first
				// move, with the anchor still -1, takes the else branch below and sets the anchor.
				if (this.waitCount > 0) {
					this.waitCount = ServiceState.getSettings().getTouchPattern().getWait()[0];
					this.anchorX = this.layoutParams.x;
					this.anchorY = this.layoutParams.y;
				}
			} else {
				this.anchorX = this.layoutParams.x;
				this.anchorY = this.layoutParams.y;
			}

			// The line's end follows the bubble centre while its start stays at the anchor set
			// when the secondary stage began.
			if (ServiceState.getGestureLine() != null) {
				ServiceState.getGestureLine().x2 = (this.rightSide ? ServiceState.getScreenWidth() - this.layoutParams.x - this.halfSize : this.layoutParams.x + this.halfSize);
				ServiceState.getGestureLine().y2 = ServiceState.getScreenHeight() - this.halfSize - this.layoutParams.y;
				this.owner.control.updateOverlay();
			}
			
			if (ServiceState.getSettings().isTouchNameDisplay())
				this.owner.control.setMessage(getTouchName(this.holdMode ? 3 : this.secondaryActive ? 2 : this.longPressed ? 1 : 0));

			if (this.snapEnabled && (PackageVariants.isVariantOne() || PackageVariants.isVariantTwo())) {
				updateSelection();
				if (this.selectedIndex != -1)
					this.owner.control.selectCommand(this.selectedIndex, this.computeIndex(), this.rightSide);
			}
			
			return false;
		case MotionEvent.ACTION_UP:
			v.performClick();
		}
		
		// An aborted or multi-touch gesture ends here with nothing done. Otherwise active is
		// cleared, and disabled then blocks further events until onSlideFinished.
		if (this.multiTouch || !this.owner.active) return false;
		else this.owner.active = false;
		
		this.disabled = true;
		if (ServiceState.getGestureLine() != null) {
			ServiceState.setGestureLine(null);
			this.owner.control.updateOverlay();
		}

		// Moves the bubble back to the oldest recorded position, undoing up to
		// getPointerStabilizer() of the last moves before the lift. The corner selection is then
		// rerun from there.
		if (this.positionHistory.size() > 0) {
			this.layoutParams.x = ((int[]) this.positionHistory.get(0))[0];
			this.layoutParams.y = ((int[]) this.positionHistory.get(0))[1];

			this.windowManager.updateViewLayout(this.bubbleLayout, this.layoutParams);
			
			updatePadding();
			
			if (this.snapEnabled && (PackageVariants.isVariantOne() || PackageVariants.isVariantTwo())) {
				updateSelection();
				if (this.selectedIndex != -1)
					this.owner.control.selectCommand(this.selectedIndex, this.computeIndex(), this.rightSide);
			}
		}
		
		// Timers stop before released is set and the closing animations start, so no poll fires
		// after the lift.
		this.cancelLongPressTimer();
		this.cancelPressureTimer();
		this.cancelWaitTimer();
		
		this.released = true;
		// In hold mode a PostRunner thread takes over. Otherwise the animations depend on the
		// stage: after a long press without a secondary stage only the shallow one runs; with a
		// secondary stage whose animation already ran nothing starts. Without a long press, the
		// deep animation runs if it hasn't yet, then the shallow one.
		if (this.holdMode) {
			new Thread(new PostRunner(this)).start();
		} else {
			if (this.longPressed) {
				this.pressAnimShallow.setDuration(100);
				if (!this.secondaryActive) {
					this.contentLayout.getChildAt(0).startAnimation(this.pressAnimShallow);
					return false;
				} else if (this.animated)
					return false;
			} else if (!this.animated)
				this.contentLayout.getChildAt(1).startAnimation(this.pressAnimDeep);
			
			// Reached after a long press with a secondary stage but no press animation yet, or
			// with no long press at all.
			this.contentLayout.getChildAt(0).startAnimation(this.pressAnimShallow);
		}
		return false;
	}
}
