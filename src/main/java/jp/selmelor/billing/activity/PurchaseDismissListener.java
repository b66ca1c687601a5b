/*
 * Finishes the BillingActivity when the purchase-completed dialog is dismissed, ending the flow
 * after success.
 */
package jp.selmelor.billing.activity;

import android.content.DialogInterface;

final class PurchaseDismissListener implements DialogInterface.OnDismissListener{

	final BillingActivity activity;

	PurchaseDismissListener(final BillingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog){
		activity.finish();
	}
}
