/*
 * Opens the input shell, then tries to write the service name to it, reopening the shell after
 * each failed write. After the third failure it stops and posts DelayedRefreshRunnable to restart
 * the connection check.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getMainHandler;

final class WaitForServiceRunnable implements Runnable {
    private final String serviceName;
    private final PointerControl control;

    WaitForServiceRunnable(String serviceName, PointerControl control) {
        this.serviceName = serviceName;
        this.control = control;
    }

    @Override
    public final void run() {
        final int MAX_ATTEMPTS = 2;
        int attempts = 0;

        ScreenCapture.openInputShell(true);
        while (true) {
            if (ScreenCapture.writeToRoot(serviceName)) break;
            ScreenCapture.openInputShell(true);
            // Trace: writes fail with attempts at 0, 1 and 2, and the third failure posts the
            // refresh. That makes at most three writes and four shell opens.
            if (attempts >= MAX_ATTEMPTS) {
                getMainHandler().post(new DelayedRefreshRunnable(this, control));
                break;
            }
            attempts++;
        }
    }
}
