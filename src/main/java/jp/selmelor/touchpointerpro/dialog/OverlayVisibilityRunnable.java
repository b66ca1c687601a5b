/*
 * Shows the overlay's side handles according to the indication setting. "right" shows only the
 * right handle, "left" shows only the left, and any other value shows both.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getSettings;

import android.view.View;

final class OverlayVisibilityRunnable implements Runnable {
    final OverlayShowRunnable outer;

    OverlayVisibilityRunnable(OverlayShowRunnable overlayShowRunnable) {
        this.outer = overlayShowRunnable;
    }

    @Override
    public final void run() {
        // equals is called on the returned value, so a null indication throws NullPointerException
        // here.
        if (getSettings().getIndication().equals("right")) {
            outer.outer.rightHandle.setVisibility(View.VISIBLE);
            outer.outer.leftHandle.setVisibility(View.GONE);
        } else if (getSettings().getIndication().equals("left")) {
            outer.outer.rightHandle.setVisibility(View.GONE);
            outer.outer.leftHandle.setVisibility(View.VISIBLE);
        } else {
            outer.outer.rightHandle.setVisibility(View.VISIBLE);
            outer.outer.leftHandle.setVisibility(View.VISIBLE);
        }
    }
}
