package jp.selmelor.touchpointerpro.dialog;

final class CaptureFullTask implements Runnable {
	
	final CaptureScheduleTask			parent;
	
	private final PointerControl		target;
	
	private final boolean				horizontal;
	private final boolean				keepEdge;
			
		CaptureFullTask(CaptureScheduleTask p, PointerControl t, boolean h, boolean ke) {
		
			this.parent		= p;
			this.target		= t;
			this.horizontal	= h;
			this.keepEdge	= ke;
		}

	@Override
	public final void run() {
		
		// Horizontal: x and y are the root size times scale, e.g. 1080 x 0.5 = 540. Vertical: full
		// width, with height 0 under keepEdge, else full height.
		ScreenCapture.runTapGesture(
		
			target,
			(horizontal ? (int) (target.getRootView().getWidth() * TouchCheckState.scale) : target.getRootView().getWidth()),
			(!horizontal ? (keepEdge ? 0 : target.getRootView().getHeight()) : (int) (target.getRootView().getHeight() * TouchCheckState.scale)),
			0, false, null, true
		);
	}
}
