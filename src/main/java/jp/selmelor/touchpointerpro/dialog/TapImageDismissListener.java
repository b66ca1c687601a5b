/*
 * When the dialog closes, starts TapImageActivity from the stored context, but only if
 * ContextUtils.isAvailable accepts that context; otherwise the dismissal does nothing.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.selmelor.base.util.ContextUtils;
import jp.selmelor.touchpointerpro.TapImageActivity;

final class TapImageDismissListener implements DialogInterface.OnDismissListener {

	private final Context context;
	
	TapImageDismissListener(final Context context) {
		this.context = context;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialog) {
		if(ContextUtils.isAvailable(context)) {
			final Intent service = new Intent(context, TapImageActivity.class);
			context.startActivity(service);
		}
	}
}
