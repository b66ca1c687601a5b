/*
 * Runs on a thread from startWaitForDevices. When ScreenCapture returns a non-empty list, it
 * schedules DeviceListNotifier 2000 ms later on the main handler; an empty list leads to nothing.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.util.List;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class DeviceListChecker implements Runnable {
	@Override
	public final void run() {
		final List devices = ScreenCapture.listAppNames();
		if (devices.size() != 0) {
			ServiceState.getMainHandler().postDelayed(new DeviceListNotifier(
					this, devices), 2000);
		}
	}
}
