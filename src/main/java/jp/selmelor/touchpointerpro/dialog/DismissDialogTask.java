/*
 * Dismisses the given progress dialog when run. AdbTcpipTask posts it to the main handler once its
 * work ends.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.ProgressDialog;

final class DismissDialogTask implements Runnable {
	
	final AdbTcpipTask		parent;
	
	private final ProgressDialog dialog;
			
		DismissDialogTask(AdbTcpipTask parent, ProgressDialog dialog) {
		
			this.parent = parent;
			this.dialog = dialog;
		}

	@Override
	public final void run() {
	
		dialog.dismiss();
	}
}
