package jp.selmelor.touchpointerpro.dialog;

import android.app.ProgressDialog;

final class DismissDialogTask implements Runnable {
	
	final AdbTcpipTask		parent;
	
	private final ProgressDialog dialog;
			
		DismissDialogTask(AdbTcpipTask p, ProgressDialog d) {
		
			this.parent = p;
			this.dialog = d;
		}

	@Override
	public final void run() {
	
		// Must run on the main thread; AdbTcpipTask posts it through the main handler.
		dialog.dismiss();
	}
}
