/*
 * Overlay key listener that turns a released Back key into a full-screen toggle on the
 * controller's PointerControl.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final PointerOverlayController outer;

    BackKeyListener(PointerOverlayController pointerOverlayController) {
        this.outer = pointerOverlayController;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP toggles, so one press toggles once. The DOWN event returns false and is
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            outer.control.toggleFullScreen();
            return true;
        } else {
            return false;
        }
    }
}
