/*
 * Abstract activity base that picks a billing back end by package variant. The second variant
 * drives AmazonBillingManager with the skus set. The others create a BillingHelper keyed by
 * variant, and BaseSetupListener queries inventory once setup succeeds. Subclasses supply the
 * purchase and billing callbacks this class declares. Errors appear in a dialog whose dismissal
 * finishes the activity.
 */
package jp.selmelor.billing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import jp.selmelor.app.AppStringIds;
import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.base.preference.PreferenceHelper;
import jp.selmelor.base.util.ThemeUtil;
import jp.selmelor.library.billing.BillingCallback;
import jp.selmelor.library.billing.BillingHelper;
import jp.selmelor.library.billing.BillingResultListener;
import jp.selmelor.library.iap.AmazonBillingManager;
import jp.selmelor.library.iap.PurchaseCallback;
import jp.selmelor.library.iap.PurchaseUpdatesCallback;

public abstract class BaseBillingActivity extends Activity implements PurchaseCallback, PurchaseUpdatesCallback, BillingResultListener, BillingCallback{

	protected AmazonBillingManager billingManager;
	private final int requestCode = 10807;
	BillingHelper helper;
	/**
	 * Product ids handed to the Amazon manager in onCreate, which requests product data for the
	 * set's contents at that moment.
	 */
	protected Set skus = new HashSet();

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		// The helper gets first claim on each result. Results it does not handle, and all results
		// when no helper exists (the Amazon variant), reach the default handling.
		if (helper != null && !helper.handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		if(PackageVariants.isVariantTwo()){
			billingManager = new AmazonBillingManager(this);
			billingManager.startBilling(skus, this);
		} else{
			helper = new BillingHelper(this, PackageVariants.isVariantOne() ? PrefKeys.valueF : PrefKeys.valueG);
			helper.startSetup(new BaseSetupListener(this));
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if(billingManager != null)
			billingManager = null;
		if (helper != null){
			helper.dispose();
			helper = null;
		}
	}

	protected final void showErrorDialog(final String message){
		final DialogBuilder dialog = new DialogBuilder(
				this, ThemeUtil.getDialogTheme(PreferenceHelper.isStoredTrue(this)));
		dialog.setTitle(AppStringIds.dialog_title_error);
		dialog.setMessageFormat(AppStringIds.dialog_message_billing_error, message);
		dialog.setPositiveListener(null);
		dialog.dismissListener = new BaseDismissListener(this);
		DialogFactory.createAlertDialog(dialog);
	}

	@Override
	public void finish(){
		super.finish();
		// Zero animation ids suppress the closing transition.
		overridePendingTransition(0, 0);
	}
}
