/*
 * Opens the input shell, then posts AdbUsbResultTask to the main handler with whether the open
 * succeeded, so toasts and the service start run there.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class AdbUsbTask implements Runnable {
	
	private final Context	context;
			
		AdbUsbTask(Context context) {
		
			this.context = context;
		}

	@Override
	public final void run() {
	
		final boolean usbEnabled = ScreenCapture.openInputShell(false);
		ServiceState.getMainHandler().post(new AdbUsbResultTask(this, usbEnabled, context));
	}
}
