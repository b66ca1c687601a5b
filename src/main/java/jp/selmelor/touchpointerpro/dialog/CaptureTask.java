/*
 * Passes the target to TouchCheckState.startConnection with true, in a form that can be posted as
 * a Runnable.
 */
package jp.selmelor.touchpointerpro.dialog;

final class CaptureTask implements Runnable {
	
	private final PointerControl target;
			
		CaptureTask(PointerControl t) {
		
			this.target = t;
		}

	@Override
	public final void run() {
	
		TouchCheckState.startConnection(target, true);
	}
}
