/*
 * Applies the result of a connection attempt on the main thread after ConnectWorker. The control
 * is reattached first. A stored touch event path is then reused when allowed; otherwise a dialog
 * is shown and the control is locked.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class ConnectResult implements Runnable {
	final ConnectWorker worker;
	private final PointerControl request;
	private final boolean connected;
	private final boolean allowReuse;

	ConnectResult(ConnectWorker connectWorker, PointerControl control, 
			boolean connected, boolean withAdb) {
		worker = connectWorker;
		request = control;
		this.connected = connected;
		allowReuse = withAdb;
	}

	@Override
	public final void run() {
		request.reattach();
		if (connected) {
			// The stored path is reused when connecting with ADB, or else only while accessibility
			// is inactive.
			if (AppPrefs.getTouchEventPath() != null && 
					(allowReuse || !ServiceState.getAccessibilityActive())) {
				ServiceState.setTouchEventPath(
						AppPrefs.getTouchEventPath());
				ScreenCapture.applyPointerSettings(request);
				// Returning here leaves the progress dialog open; only the dialog branches reach
				// dismissProgress.
				return;
			} else {
				Dialogs.showEventCheck(request);
				request.lock();
			}
		} else {
			Dialogs.showConnectFailed();
			request.lock();
		}
		Dialogs.dismissProgress();
	}
}
