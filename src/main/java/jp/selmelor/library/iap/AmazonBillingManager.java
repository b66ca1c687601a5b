/*
 * Holds state shared with AmazonPurchasingListener. startBilling stores the product set and
 * updates listener, registers the listener, then requests product data and purchase updates. sku
 * and callback are read unguarded on purchase responses.
 */
package jp.selmelor.library.iap;

import android.content.Context;

import com.amazon.device.iap.PurchasingService;

import java.util.Set;

public final class AmazonBillingManager{

	public final Context context;
	public String sku;
	public PurchaseCallback callback;
	PurchaseUpdatesCallback listener;
	Set skus;
	ProductDataCallback productDataCallback;
	UserDataCallback userDataCallback;

	public AmazonBillingManager(final Context context) {
		this.context = context;
	}

	public final void startBilling(final Set skus, final PurchaseUpdatesCallback listener){
		this.skus = skus;
		this.listener = listener;
		PurchasingService.registerListener(context, new AmazonPurchasingListener(this));
		PurchasingService.getProductData(skus);
		PurchasingService.getPurchaseUpdates(true);
	}
}
