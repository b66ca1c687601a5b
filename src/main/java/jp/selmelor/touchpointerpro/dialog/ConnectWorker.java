/*
 * Runs on the thread started by showConnectDialog. It opens the input shell and hands the outcome
 * to the main handler as a ConnectResult carrying the same control and ADB flag.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class ConnectWorker implements Runnable {
	private final boolean withAdb;
	private final PointerControl request;

	ConnectWorker(boolean withAdb, PointerControl control) {
		this.withAdb = withAdb;
		request = control;
	}

	@Override
	public final void run() {
		final boolean connected = ScreenCapture.openInputShell(withAdb);
		ServiceState.getMainHandler().post(new ConnectResult(this, 
				request, connected, withAdb));
	}
}
