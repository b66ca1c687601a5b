/*
 * Watches raw touches on the overlay during the touch check. Every touch sets touched. While
 * recording, each release is logged with its raw position and the view size, and a release at (0,
 * 0) ends recording and opens the invalid range check. When not recording, the latest position is
 * kept, and the first one divided by scale becomes scaledOrigin.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.data.PointerSettings;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class RawTouchListener implements View.OnTouchListener {
	final PointerOverlayController controller;
	
	RawTouchListener (PointerOverlayController controller) {
		this.controller = controller;
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		TouchCheckState.touched = true;
		if (TouchCheckState.recording) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				PointerSettings ps = new PointerSettings();
				ps.horizontal = false;
				ps.touched = true;
				ps.fit = false;
				ps.steps = 0;
				ps.lastTouch = new float[] {event.getRawX(), event.getRawY(), 
						v.getWidth(), v.getHeight()};
				ps.ratios = new float[2];
				TouchCheckState.touchLog.add(ps);
				// (0, 0) での離しで記録を終了
				if (event.getRawX() == 0 && event.getRawY() == 0) {
					TouchCheckState.recording = false;
					AppPrefs.setBaseOrientation(AppConfig.orientationMap.get(TouchCheckState.checkIndex));
					controller.control.refresh();
					controller.control.unlock();
					Dialogs.dismissProgress();
					// Drops every pending main-handler callback, such as a CaptureDelayTask posted
					// by startTouchCheck, before the next dialog.
					ServiceState.getMainHandler().removeCallbacksAndMessages(null);
					Dialogs.showInvalidRangeCheck(controller.control);
				}
			}
		} else {
			TouchCheckState.lastTouch = new float[] {
					event.getRawX(), event.getRawY()};
			// Set only while null: with scale 2, a touch at (300, 500) stores (150, 250).
			// runTouchRange and onSettingsComplete reset it.
			if (TouchCheckState.scaledOrigin == null) {
				TouchCheckState.scaledOrigin = new float[] {
						event.getRawX() / TouchCheckState.scale, 
						event.getRawY() / TouchCheckState.scale};
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
