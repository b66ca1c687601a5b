/*
 * Runs a tap gesture at 0,0 on the target. One second later it posts CaptureFinishTask, whose
 * success branch is decided by the enabled flag carried here.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class CaptureDelayTask implements Runnable {
	
	private final PointerControl	target;
	private final boolean			enabled;
			
		CaptureDelayTask(PointerControl t, boolean e) {
		
			this.target  = t;
			this.enabled = e;
		}

	@Override
	public final void run() {
	
		ScreenCapture.runTapGesture(target, 0, 0, 0, true, null, true);
		ServiceState.getMainHandler().postDelayed(new CaptureFinishTask(this, enabled, target), 1000);
	}
}
