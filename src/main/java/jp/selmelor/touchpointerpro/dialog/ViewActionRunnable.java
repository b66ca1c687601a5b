package jp.selmelor.touchpointerpro.dialog;

final class ViewActionRunnable implements Runnable {
    final PointerTouchListener outer;
    private final PointerControl control;

    ViewActionRunnable(PointerTouchListener pointerTouchListener, PointerControl pControl) {
        this.outer = pointerTouchListener;
        this.control = pControl;
    }

    @Override
    public final void run() {
        ScreenCapture.parseOutput(control);
    }
}
