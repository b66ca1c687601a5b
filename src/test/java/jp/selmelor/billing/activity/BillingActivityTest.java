package jp.selmelor.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.android.vending.billing.StandInBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.library.billing.BillingResult;
import jp.selmelor.library.billing.Purchase;
import jp.selmelor.library.billing.SkuRegistry;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

	private BillingActivity buy() {
		final BillingActivity activity = Robolectric.buildActivity(BillingActivity.class,
				new Intent().putExtra(PrefKeys.keyL, "sku")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@After
	public void emptyTheStore() {
		PurchasingService.resetForTest();
	}

	@Test
	public void unpaidPurchaseAttemptFailsAndFinishes() {
		final Application app = RuntimeEnvironment.getApplication();
		final ComponentName cn = new ComponentName("com.android.vending", StandInBillingService.class.getName());
		final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(cn.getPackageName());
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
		shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(intent.getAction()));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn,
				Robolectric.setupService(StandInBillingService.class).onBind(intent));
		final BillingActivity activity = buy();
		// setup and inventory passed (else an error dialog); getBuyIntent answered 3, so no completed dialog
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutSkuFinishes() {
		assertTrue(Robolectric.buildActivity(BillingActivity.class).setup().get().isFinishing());
	}

	@Test
	public void noBillingServiceShowsErrorThenFinishes() {
		final BillingActivity activity = buy();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	public static class AmazonActivity extends BaseBillingActivity {
		PurchaseUpdatesResponse updates;
		{ skus.add("sku"); }
		public void onPurchaseUpdatesFinished(boolean success, PurchaseUpdatesResponse response) { updates = response; }
		public void onPurchaseFinished(boolean success, String sku) {}
		public void onQueryFinished(BillingResult result, SkuRegistry registry) {}
		public void onPurchaseResult(BillingResult result, Purchase purchase) {}
	}

	private AmazonActivity amazon() {
		final AmazonActivity activity = Robolectric.buildActivity(AmazonActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void amazonFulfilsOnlyAReceiptTheStoreHolds() {
		assertTrue(amazon().updates.getReceipts().isEmpty());
		assertTrue(PurchasingService.fulfillments.isEmpty());

		PurchasingService.addOwnedReceiptForTest("sku");
		assertEquals(1, amazon().updates.getReceipts().size());
		assertEquals(FulfillmentResult.FULFILLED, PurchasingService.fulfillments.get("receipt-0"));
	}
}
