/*
 * Posted to the main handler once WaitForServiceRunnable gives up. It restarts the connection
 * check for the given control, with the flag set to true.
 */
package jp.selmelor.touchpointerpro.dialog;

final class DelayedRefreshRunnable implements Runnable {
    final WaitForServiceRunnable outer;
    private final PointerControl control;

    DelayedRefreshRunnable(WaitForServiceRunnable waitForServiceRunnable, PointerControl control) {
        this.outer = waitForServiceRunnable;
        this.control = control;
    }

    @Override
    public final void run() {
        TouchCheckState.startConnection(control, true);
    }
}
