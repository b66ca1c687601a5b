/*
 * Locks the controller's control on the main handler after a reported connection success.
 */
package jp.selmelor.touchpointerpro.dialog;

final class ConnectSuccessRunner implements Runnable {
	final ConnectCallback owner;

	ConnectSuccessRunner(ConnectCallback connectCallback) {
		owner = connectCallback;
	}

	@Override
	public final void run() {
		owner.controller.control.lock();
	}
}
