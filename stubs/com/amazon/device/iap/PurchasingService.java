/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only).
 * The stand-in store answers unpaid: it holds no receipts unless a test adds one with addOwnedReceiptForTest.
 * Answers go to the registered listener on the main looper. */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
	private static PurchasingListener listener;
	private static final List<Receipt> receipts = new ArrayList<Receipt>();
	/** Fulfillment results by receipt id, as the app reported them. */
	public static final Map<String, FulfillmentResult> fulfillments = new HashMap<String, FulfillmentResult>();

	private PurchasingService() {
	}

	public static void registerListener(final Context context, final PurchasingListener purchasingListener) {
		listener = purchasingListener;
	}

	public static void getProductData(final Set skus) {
		final PurchasingListener l = listener;
		post(new Runnable() {
			@Override
			public void run() {
				l.onProductDataResponse(new ProductDataResponse());
			}
		});
	}

	public static void getPurchaseUpdates(final boolean reset) {
		final PurchasingListener l = listener;
		final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(
				PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, new ArrayList<Receipt>(receipts));
		post(new Runnable() {
			@Override
			public void run() {
				l.onPurchaseUpdatesResponse(response);
			}
		});
	}

	public static void notifyFulfillment(final String receiptId, final FulfillmentResult result) {
		fulfillments.put(receiptId, result);
	}

	/** Only for tests: makes the store hold an owned receipt for the sku. */
	public static void addOwnedReceiptForTest(final String sku) {
		receipts.add(new Receipt("receipt-" + receipts.size(), sku, false));
	}

	/** Test-only: back to the unpaid store with nothing fulfilled. */
	public static void resetForTest() {
		receipts.clear();
		fulfillments.clear();
	}

	private static void post(final Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
