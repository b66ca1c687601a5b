/*
 * Dialog button handler that, whichever button is pressed, passes its stored context to
 * ScreenCapture.runRootSetup.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class AlertClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	
	AlertClickListener(final Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ScreenCapture.runRootSetup(context);
	}
	
}
