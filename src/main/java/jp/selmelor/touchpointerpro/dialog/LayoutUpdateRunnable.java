/*
 * Reapplies the overlay's current key-catcher layout params to its window, so edits to those
 * params take effect.
 */
package jp.selmelor.touchpointerpro.dialog;

final class LayoutUpdateRunnable implements Runnable {
    final PointerOverlay outer;

    LayoutUpdateRunnable(PointerOverlay pointerOverlay) {
        this.outer = pointerOverlay;
    }

    @Override
    public final void run() {
        outer.windowManager.updateViewLayout(outer.keyCatcher, outer.keyCatcherParams);
    }
}
