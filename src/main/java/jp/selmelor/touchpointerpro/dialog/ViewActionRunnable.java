/*
 * Thread body started by PointerTouchListener on each press. It hands the control to
 * ScreenCapture.parseOutput away from the thread that delivers touch events.
 */
package jp.selmelor.touchpointerpro.dialog;

final class ViewActionRunnable implements Runnable {
    final PointerTouchListener outer;
    private final PointerControl control;

    ViewActionRunnable(PointerTouchListener pointerTouchListener, PointerControl control) {
        this.outer = pointerTouchListener;
        this.control = control;
    }

    @Override
    public final void run() {
        ScreenCapture.parseOutput(control);
    }
}
