/*
 * Toggles a forced screen orientation on the overlay's key-catcher window. Asking for the
 * orientation already set releases it to unspecified and shows a toast; any other value is
 * applied. The window layout is then updated.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.pm.ActivityInfo;
import android.widget.Toast;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;

final class OrientationToggleRunnable implements Runnable {
    final PointerOverlay outer;
    private final int orientation;

    OrientationToggleRunnable(PointerOverlay pointerOverlay, int newOrientation) {
        this.outer = pointerOverlay;
        this.orientation = newOrientation;
	}

	@Override
	public final void run() {
		if (this.outer.keyCatcherParams.screenOrientation == orientation) {
			Toaster.showToast(R.string.toast_screen_orientation_release, null, Toast.LENGTH_SHORT);
		}
		
		// Example: with portrait already set, a portrait request gives UNSPECIFIED, while a
		// landscape request replaces portrait.
		this.outer.keyCatcherParams.screenOrientation = (this.outer.keyCatcherParams.screenOrientation == orientation) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : orientation;
		this.outer.windowManager.updateViewLayout(this.outer.keyCatcher, this.outer.keyCatcherParams);
	}
}
