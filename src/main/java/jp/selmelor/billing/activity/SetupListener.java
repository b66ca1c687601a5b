/*
 * Setup callback for BillingActivity: a failure shows the error dialog, and a helper nulled by
 * onDestroy finishes the activity. Otherwise the inventory query starts, with the activity
 * receiving onQueryFinished.
 */
package jp.selmelor.billing.activity;

import jp.selmelor.library.billing.BillingResult;
import jp.selmelor.library.billing.OnSetupFinishedListener;

final class SetupListener implements OnSetupFinishedListener{

	final BillingActivity activity;

	SetupListener(final BillingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSetupFinished(final BillingResult result){
		if (!result.isSuccess()){
			activity.showErrorDialog(result.toString());
			return;
		}
		if (activity.helper == null){
			activity.finish();
			return;
		}
		activity.helper.queryInventory(activity);
	}
}
