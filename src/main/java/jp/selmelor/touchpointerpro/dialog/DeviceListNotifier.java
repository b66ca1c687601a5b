/*
 * Main-handler step that passes the list found by DeviceListChecker to Dialogs.showIpAddress.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.util.List;

final class DeviceListNotifier implements Runnable {
	final DeviceListChecker owner;
	private final List devices;

	DeviceListNotifier(DeviceListChecker checker, List list) {
		owner = checker;
		devices = list;
	}

	@Override
	public final void run() {
		Dialogs.showIpAddress(devices);
	}
}
