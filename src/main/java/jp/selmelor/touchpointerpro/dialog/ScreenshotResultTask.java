/*
 * Reports a finished recording. If ScreenCapture.hasEntry accepts lastSavedPath, it shows the save
 * toast with that path; otherwise it shows the failure toast. TimeoutTask posts it to the main
 * handler after closing the shell session.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.widget.Toast;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;

final class ScreenshotResultTask implements Runnable {
	
	final TimeoutTask	parent;
	
		ScreenshotResultTask(TimeoutTask p) {
		
			this.parent = p;
		}
	
	@Override
    public final void run() {
    
        if (ScreenCapture.hasEntry(ScreenCapture.lastSavedPath)) {
            Toaster.showToast(R.string.toast_screen_save, ScreenCapture.lastSavedPath, Toast.LENGTH_LONG);
        }
        else {
            Toaster.showToast(R.string.toast_screen_save_failed, null, Toast.LENGTH_LONG);
        }
    }
}
