/*
 * Runs on the main handler with the result from AdbUsbTask. It shows the success toast only when
 * the input shell opened and ScreenCapture.markStatusSent() returns true; otherwise it shows the
 * failure toast. It then dismisses the progress dialog. Whatever the result, it starts the service
 * class chosen by PackageVariants.isVariantOne() with the pointer_disable extra set to true.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;

final class AdbUsbResultTask implements Runnable {
	
	final AdbUsbTask			parent;
	
	private final boolean		usbEnabled;
	private final Context		context;
			
		AdbUsbResultTask(AdbUsbTask p, boolean e, Context ctx) {
		
			this.parent		= p;
			this.usbEnabled = e;
			this.context	= ctx;
		}

	@Override
	public final void run() {
		
		// markStatusSent is called only when usbEnabled is true, because && short-circuits.
		if (usbEnabled && ScreenCapture.markStatusSent()) {
			
			Toaster.showToast(R.string.toast_adb_usb_success, null, Toast.LENGTH_SHORT);
		}
		else {
			Toaster.showToast(R.string.toast_adb_usb_failed, null, Toast.LENGTH_SHORT);
		}
		Dialogs.dismissProgress();
		
		Intent service = new Intent(context, (PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
		service.putExtra("pointer_disable", true);
		context.startService(service);
	}
}
