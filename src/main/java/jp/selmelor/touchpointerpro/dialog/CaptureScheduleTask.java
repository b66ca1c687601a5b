/*
 * Queues one measuring round on the main handler. CaptureFullTask is posted first with the target,
 * restart and horizontal flags. CaptureStepTask follows with the same flags plus fit and steps, so
 * it reads TouchCheckState only after the full-range gesture has run.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class CaptureScheduleTask implements Runnable {
	
	private final PointerControl	target;
	
	private final boolean			restart;
	private final boolean			horizontal;
	private final boolean			fit;
	private final int				steps;
			
		CaptureScheduleTask(PointerControl t, boolean r, boolean h, boolean f, int s) {
		
			this.target		= t;
			this.restart	= r;
			this.horizontal	= h;
			this.fit 		= f;
			this.steps 		= s;
		}

	@Override
	public final void run() {
	
		ServiceState.getMainHandler().post(new CaptureFullTask(this, target, restart, horizontal));
		// Runs one second after the full-range gesture.
		ServiceState.getMainHandler().postDelayed(new CaptureStepTask(this, horizontal, fit, steps, restart, target), 1000);
	}
}
