package jp.selmelor.touchpointerpro.dialog;

final class CaptureFullTask implements Runnable {
	
	final CaptureScheduleTask			parent;
	
	private final PointerControl		target;
	
	private final boolean				restart;
	private final boolean				horizontal;
			
		CaptureFullTask(CaptureScheduleTask p, PointerControl t, boolean r, boolean h) {
		
			this.parent		= p;
			this.target		= t;
			this.restart	= r;
			this.horizontal	= h;
		}

	@Override
	public final void run() {
		
		// Restart: x and y are the root size times scale, e.g. 1080 x 0.5 = 540. Otherwise: full
		// width, with height 0 for the horizontal axis, else full height.
		ScreenCapture.runTapGesture(
		
			target,
			(restart ? (int) (target.getRootView().getWidth() * TouchCheckState.scale) : target.getRootView().getWidth()),
			(!restart ? (horizontal ? 0 : target.getRootView().getHeight()) : (int) (target.getRootView().getHeight() * TouchCheckState.scale)),
			0, false, null, true
		);
	}
}
