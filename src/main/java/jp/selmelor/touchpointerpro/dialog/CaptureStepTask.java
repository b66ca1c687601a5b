/*
 * Evaluates one round of the touch-range search. It first logs a PointerSettings record, then
 * picks the next round from TouchCheckState.touched. In restart mode, a touch sets the scale and
 * both ratios, while no touch halves the scale and repeats. Otherwise it stores a ratio for the
 * current axis and either runs that axis again, switches away from the horizontal axis, or
 * finishes through onSettingsComplete.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.PointerSettings;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class CaptureStepTask implements Runnable {
	
	final CaptureScheduleTask			parent;
	
	private final boolean				horizontal;
	private final boolean				fit;
	private final int					steps;
	private final boolean				restart;
	
	private final PointerControl		target;
			
		CaptureStepTask(CaptureScheduleTask p, boolean h, boolean f, int s, boolean r, PointerControl t) {
		
			this.parent		= p;
			this.horizontal	= h;
			this.fit		= f;
			this.steps		= s;
			this.restart	= r;
			this.target		= t;
		}

	@Override
	public final void run() {
		
		// Each run logs one record of this step's flags, step count, last touch and ratios
		// into touchLog.
		PointerSettings settings = new PointerSettings();
		
		settings.horizontal	= horizontal;
		settings.touched	= TouchCheckState.touched;
		settings.fit		= fit;
		settings.steps		= steps;
		settings.lastTouch		= TouchCheckState.lastTouch;
		settings.ratios		= ServiceState.getRatios();
		TouchCheckState.touchLog.add(settings);
		// Cleared after logging so the next record holds only a touch that arrives after this one.
		TouchCheckState.lastTouch = null;
		
		if (restart) {
			if (TouchCheckState.touched) {
				
				TouchCheckState.touched = false;
				
				// While scale is still 1, it becomes the smaller truncated quotient of root size
				// over scaledOrigin. For example, 1080 / 400 = 2.7 truncates to 2 and 2400 / 600 =
				// 4, so scale = 2.
				if (TouchCheckState.scale == 1) {
					
					int xScale = (int) (target.getRootView().getWidth() / TouchCheckState.scaledOrigin[0]);
					int yScale = (int) (target.getRootView().getHeight() / TouchCheckState.scaledOrigin[1]);
					
					TouchCheckState.scale = (xScale < yScale ? xScale : yScale);
				}
				// Both ratios are recomputed from root size over scaledOrigin whether or not scale
				// was just set.
				ServiceState.setWidthRatio(target.getRootView().getWidth() / TouchCheckState.scaledOrigin[0]);
				ServiceState.setHeightRatio(target.getRootView().getHeight() / TouchCheckState.scaledOrigin[1]);
				TouchCheckState.runTouchRange(target, true, false, 0, false);
			}
			else {
				// No touch at this scale, so it is halved (1 → 0.5 → 0.25). CaptureFullTask sizes
				// the next restart gesture as root size times this scale.
				TouchCheckState.scale *= 0.5;
				TouchCheckState.runTouchRange(target, true, false, 0, true);
			}
		}
		else {
			// offset is the root size along the axis this round measures.
			final int offset = (horizontal ? target.getRootView().getWidth() : target.getRootView().getHeight());
			
			if (TouchCheckState.touched) {
				TouchCheckState.touched = false;
				
				// A touch with steps set and fit off ends this axis. The horizontal axis hands
				// over to runTouchRange with false as its second argument, and the vertical axis
				// completes the settings.
				if (steps != 0 && !fit) {
					if (horizontal) {
						TouchCheckState.runTouchRange(target, false, false, 0, false);
					}
					else {
						TouchCheckState.onSettingsComplete(target);
					}
				}
				else {
					// Otherwise the ratio counts the steps beyond the root size, for example (1080
					// + 0) / 540 = 2, and the same axis runs again with steps + 1.
					ServiceState.setRatio((offset + steps) / TouchCheckState.scaledOrigin[(horizontal ? 0 : 1)], horizontal);
					TouchCheckState.runTouchRange(target, horizontal, true, steps + 1, false);
				}
			}
			else {
				// Without a touch, pos steps back by one, or by two when fit is set: steps 5 gives
				// 4, or 3 with fit.
				final int pos = (fit ? steps - 2 : steps - 1);
				
				ServiceState.setRatio((offset + pos) / TouchCheckState.scaledOrigin[(horizontal ? 0 : 1)], horizontal);
				
				// With fit on, the axis ends here just as a touched non-fit step does; without
				// fit, the same axis runs again from pos.
				if (fit) {
					if (horizontal) {
						TouchCheckState.runTouchRange(target, false, false, 0, false);
					}
					else {
						TouchCheckState.onSettingsComplete(target);
					}
				}
				else {
					TouchCheckState.runTouchRange(target, horizontal, false, pos, false);
				}
			}
		}
	}
}
