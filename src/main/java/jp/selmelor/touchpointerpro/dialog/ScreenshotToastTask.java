/*
 * Runs on the main handler after a screenshot command. It stops the shared pointer overlay's
 * animation, then shows the save toast with the path if ScreenCapture.hasEntry accepts it, or the
 * failure toast otherwise.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.widget.Toast;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;

final class ScreenshotToastTask implements Runnable {
	
	final ScreenshotSaveTask	parent;
	
	private final String	path;
		
		ScreenshotToastTask(ScreenshotSaveTask p, String s) {
			
			this.parent	= p;
			this.path	= s;
		}

	@Override
	public final void run() {
		
		PointerOverlayController.sharedControl.stopAnimation();
		if (ScreenCapture.hasEntry(path)) {
			Toaster.showToast(R.string.toast_screen_save, path, Toast.LENGTH_LONG);
		}
		else {
			Toaster.showToast(R.string.toast_screen_save_failed, null, Toast.LENGTH_LONG);
		}
	}
}
