/*
 * Dialog button handler that, whichever button is pressed, calls TouchCheckState.startAdbUsbWait
 * with the stored context.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class ContextClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	
	ContextClickListener(final Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		TouchCheckState.startAdbUsbWait(context);
	}
}
