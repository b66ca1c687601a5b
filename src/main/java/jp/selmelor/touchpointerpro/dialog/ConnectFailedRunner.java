/*
 * Locks the controller's control on the main handler after a reported connection failure.
 */
package jp.selmelor.touchpointerpro.dialog;

final class ConnectFailedRunner implements Runnable {
	final ConnectCallback owner;

	ConnectFailedRunner(ConnectCallback connectCallback) {
		owner = connectCallback;
	}

	@Override
	public final void run() {
		owner.controller.control.lock();
	}
}
