/*
 * Activity that buys one in-app item whose SKU arrives in the PrefKeys.keyL extra, and it finishes
 * at once if the extra is missing. After SetupListener queries inventory, onQueryFinished treats
 * an owned SKU as success. Otherwise it builds and launches the buy intent itself through the
 * helper's service. onPurchaseResult maps the outcome, and handlePurchaseResult starts the
 * variant's service and shows a completion dialog. Every dialog finishes the activity when
 * dismissed.
 */
package jp.selmelor.billing.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import jp.selmelor.app.AppStringIds;
import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.base.io.LicenseUrl;
import jp.selmelor.base.preference.PreferenceHelper;
import jp.selmelor.base.util.ThemeUtil;
import jp.selmelor.library.billing.BillingCallback;
import jp.selmelor.library.billing.BillingHelper;
import jp.selmelor.library.billing.BillingResult;
import jp.selmelor.library.billing.BillingResultListener;
import jp.selmelor.library.billing.Purchase;
import jp.selmelor.library.billing.SkuRegistry;

public class BillingActivity extends Activity implements BillingResultListener, BillingCallback
{
	private final int requestCode = 10807;
	/**
	 * The SKU being bought; it is also sent as payload and compared against returned purchases.
	 */
	private String sku;
	BillingHelper helper;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		if (helper != null && !helper.handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		sku = getIntent().getStringExtra(PrefKeys.keyL);
		if (sku == null){
			finish();
		} else{
			helper = new BillingHelper(this, PackageVariants.isVariantOne() ? PrefKeys.valueF : PrefKeys.valueG);
			helper.startSetup(new SetupListener(this));
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (helper != null){
			helper.dispose();
			helper = null;
		}
	}

	final void showErrorDialog(final String message){
		final DialogBuilder dialog = new DialogBuilder(
				this, ThemeUtil.getDialogTheme(PreferenceHelper.isStoredTrue(this)));
		dialog.setTitle(AppStringIds.dialog_title_error);
		dialog.setMessageFormat(AppStringIds.dialog_message_billing_error, message);
		dialog.setPositiveListener(null);
		dialog.dismissListener = new DismissListener(this);
		DialogFactory.createAlertDialog(dialog);
	}

	@Override
	public final void onQueryFinished(final BillingResult result, final SkuRegistry registry){
		// The helper is nulled in onDestroy, so a query arriving after that just finishes.
		if (helper == null){
			finish();
			return;
		}

		if (result.isFailure()){
			showErrorDialog(result.toString());
			return;
		}

		final Purchase purchase = (Purchase)registry.purchases.get(sku);
		// Counts as success when inventory already holds a purchase for this SKU.
		// handlePurchaseResult returns false otherwise, which leads into the purchase flow.
		if (!handlePurchaseResult(purchase != null ? purchase.sku.equals(sku) : false)){
			final BillingHelper h = helper;
			// the SKU doubles as the developer payload
			final String payload = sku;

			// The helper must be undisposed and set up. flagStartAsync is paired with flagEndAsync
			// on every failure path below, and on launch the flag stays set.
			h.checkNotDisposed();
			h.checkSetupDone("launchPurchaseFlow");
			h.flagStartAsync("launchPurchaseFlow");

			final String itemType = "inapp";
			if (itemType.equals("subs") && !h.subscriptionsSupported){
				final BillingResult r = new BillingResult(-1009, "Subscriptions are not available.");
				h.flagEndAsync();
				if (this != null){
					onPurchaseResult(r, null);
				}
				return;
			}

			try{
				final String constructingMessage = "Constructing buy intent for " + sku + ", item type: " + itemType;
				h.logDebug(constructingMessage);
				final Bundle buyIntentBundle = h.service.getBuyIntent(3, h.context.getPackageName(), sku, itemType, payload);
				// Any nonzero response code aborts, and a result carrying that code goes to
				// onPurchaseResult.
				final int response = h.getResponseCode(buyIntentBundle);
				if (response != 0){
					h.logError("Unable to buy item, Error response: " + BillingHelper.getResponseDesc(response));
					h.flagEndAsync();
					final BillingResult r = new BillingResult(response, "Unable to buy item");
					if (this != null){
						onPurchaseResult(r, null);
					}
					return;
				}

				final PendingIntent pendingIntent = (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT");
				final String launchingMessage = "Launching buy intent for " + sku + ". Request code: " + requestCode;
				h.logDebug(launchingMessage);
				// Request code, listener and item type are stored on the helper before launch;
				// onActivityResult later hands the returned result to the helper.
				h.requestCode = requestCode;
				h.purchaseListener = this;
				h.purchaseItemType = itemType;
				// No fill-in intent and all three flag arguments 0.
				startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),Integer.valueOf(0).intValue());
			} catch (final IntentSender.SendIntentException e){
				h.logError("SendIntentException while launching purchase flow for sku " + sku);
				h.flagEndAsync();
				final BillingResult r = new BillingResult(-1004, "Failed to send intent.");
				if (this != null){
					onPurchaseResult(r, null);
				}
			} catch (final RemoteException e){
				h.logError("RemoteException while launching purchase flow for sku " + sku);
				h.flagEndAsync();
				final BillingResult r = new BillingResult(-1001, "Remote exception while starting purchase flow");
				if (this != null){
					onPurchaseResult(r, null);
				}
			}
		}
	}

	@Override
	public final void onPurchaseResult(final BillingResult result, final Purchase purchase){
		if (helper == null){
			return;
		} else if (result.isFailure()){
			// 7: the item is already owned
			if (!handlePurchaseResult(result.responseCode == 7)){
				// A failure other than code 7 finishes silently; code 7 takes the success path.
				finish();
			}
		} else if (!purchase.sku.equals(sku)){
			// A success for a different SKU is shown as an error dialog with LicenseUrl text as
			// its message.
			showErrorDialog(LicenseUrl.get(""));
		} else if (!handlePurchaseResult(purchase.developerPayload.equals(sku))){
			// Reached when the payload differs from the SKU: handlePurchaseResult(false) does
			// nothing, so the activity finishes without a dialog.
			finish();
		}
	}

	/**
	 * When false, this does nothing and returns false. When true, it starts the variant's service
	 * with keyM=true and keyL=sku and shows a completion dialog whose dismissal finishes the
	 * activity. The flag is returned unchanged so callers can branch on it.
	 */
	private boolean handlePurchaseResult(final boolean isSuccess){
		if (isSuccess){
			final Intent service = new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass);
			service.putExtra(PrefKeys.keyM, isSuccess);
			service.putExtra(PrefKeys.keyL, sku);
			startService(service);

			final DialogBuilder dialog = new DialogBuilder(this, ThemeUtil.getDialogTheme(PreferenceHelper.isStoredTrue(this)));
			dialog.setTitle(AppStringIds.dialog_title_purchase_completed);
			dialog.setMessage(AppStringIds.dialog_message_purchase_completed);
			dialog.setPositiveListener(null);
			dialog.dismissListener = new PurchaseDismissListener(this);
			DialogFactory.createAlertDialog(dialog);
		}
		return isSuccess;
	}
}
