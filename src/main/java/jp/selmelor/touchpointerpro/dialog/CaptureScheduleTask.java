package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class CaptureScheduleTask implements Runnable {
	
	private final PointerControl	target;
	
	private final boolean			horizontal;
	private final boolean			fit;
	private final boolean			fullAxis;
	private final int				steps;
			
		CaptureScheduleTask(PointerControl t, boolean h, boolean f, boolean fa, int s) {
		
			this.target		= t;
			this.horizontal	= h;
			this.fit 		= f;
			this.fullAxis 	= fa;
			this.steps 		= s;
		}

	@Override
	public final void run() {
	
		ServiceState.getMainHandler().post(new CaptureFullTask(this, target, horizontal, fit));
		// Runs one second after the full-range gesture. By argument order, fit becomes the step's
		// horizontal, fullAxis its fit, and horizontal its restart flag.
		ServiceState.getMainHandler().postDelayed(new CaptureStepTask(this, fit, fullAxis, steps, horizontal, target), 1000);
	}
}
