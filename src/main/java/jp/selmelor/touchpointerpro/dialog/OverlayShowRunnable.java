/*
 * Schedules OverlayVisibilityRunnable on the main handler 250 ms after this runs, delaying when
 * the side handles appear.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getMainHandler;

final class OverlayShowRunnable implements Runnable {
    final PointerOverlay outer;

    OverlayShowRunnable(PointerOverlay pointerOverlay) {
        this.outer = pointerOverlay;
    }

    @Override
    public final void run() {
        getMainHandler().postDelayed(new OverlayVisibilityRunnable(this), 250);
    }
}
