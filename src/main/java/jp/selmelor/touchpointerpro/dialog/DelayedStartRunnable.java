/*
 * Runs after DelayedStartClickListener's delay: it resets the touched flag and sets the scale to 1
 * in TouchCheckState, then shows the range progress dialog and starts runTouchRange for the
 * target.
 */
package jp.selmelor.touchpointerpro.dialog;

final class DelayedStartRunnable implements Runnable {

	private final PointerControl target;
	final DelayedStartClickListener outer;
	
	DelayedStartRunnable(DelayedStartClickListener outer, final PointerControl target){
		this.outer=outer;
		this.target=target;
	}
	
	@Override
	public final void run() {
    	TouchCheckState.touched=false;
    	TouchCheckState.scale=1;
		Dialogs.showInvalidRangeProgress();
    	Dialogs.runTouchRange(target, true, false, 0, true);
	}

}
