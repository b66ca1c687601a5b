/*
 * Finishes the BillingActivity when its error dialog is dismissed, ending the flow after any
 * billing error.
 */
package jp.selmelor.billing.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener{

	final BillingActivity activity;

	DismissListener(final BillingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog){
		activity.finish();
	}
}
