/*
 * Dismiss listener that finishes the owning BaseBillingActivity, so closing its error dialog also
 * closes the activity.
 */
package jp.selmelor.billing.activity;

import android.content.DialogInterface;

final class BaseDismissListener implements DialogInterface.OnDismissListener{

	final BaseBillingActivity activity;

	BaseDismissListener(final BaseBillingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog){
		activity.finish();
	}
}
