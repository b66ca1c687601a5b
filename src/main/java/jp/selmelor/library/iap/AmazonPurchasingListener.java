/*
 * Receives Amazon IAP responses for one AmazonBillingManager. A purchase response is reduced to a
 * success flag, shown as a toast, fulfilled when freshly bought and passed to the manager's
 * callback. Purchase-update responses fulfil each uncanceled receipt and go to the manager's
 * listener.
 */
package jp.selmelor.library.iap;

import android.widget.Toast;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseResponse.RequestStatus;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import jp.selmelor.app.AppStringIds;
import jp.selmelor.base.data.BaseApp;

public final class AmazonPurchasingListener implements PurchasingListener{

	private final AmazonBillingManager manager;

	public AmazonPurchasingListener(final AmazonBillingManager manager){
		this.manager = manager;
	}

	@Override
	public final void onProductDataResponse(final ProductDataResponse response){
		if(manager.productDataCallback != null){
			final ProductDataCallback callback = manager.productDataCallback;
		}
	}

	@Override
	public final void onPurchaseResponse(final PurchaseResponse response){
		final AmazonBillingManager m = manager;

		// Success means SUCCESSFUL with an uncanceled receipt, or ALREADY_PURCHASED. For example,
		// SUCCESSFUL with a canceled receipt counts as failure and keeps the canceled toast.
		final boolean succeeded = (response.getRequestStatus() == RequestStatus.SUCCESSFUL && !response.getReceipt().isCanceled()) ||
				(response.getRequestStatus() == RequestStatus.ALREADY_PURCHASED);
		int stringId = AppStringIds.toast_purchase_canceled;
		if(succeeded){
			switch (response.getRequestStatus()) {
				case SUCCESSFUL:
					if(!response.getReceipt().isCanceled()){
						stringId = AppStringIds.toast_purchase_completed;
						// The receipt is marked FULFILLED only when its SKU equals the manager's
						// sku; any other SKU is reported UNAVAILABLE.
						PurchasingService.notifyFulfillment(response.getReceipt().getReceiptId(), m.sku.equals(response.getReceipt().getSku()) ? FulfillmentResult.FULFILLED : FulfillmentResult.UNAVAILABLE);
					}
					break;
				case ALREADY_PURCHASED:
					stringId = AppStringIds.toast_already_purchased;
					break;
				default:
					break;
			}
		}
		Toast.makeText(BaseApp.getContext(), stringId, Toast.LENGTH_LONG).show();
		// The callback receives the requested sku, not the receipt's.
		m.callback.onPurchaseFinished(succeeded, m.sku);
	}

	@Override
	public final void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response){
		final AmazonBillingManager m = manager;
		final boolean successful = (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL);
		if(successful){
			for(final Receipt r : response.getReceipts()){
				if(!r.isCanceled()){
					// Checked against the whole product set, so receipts for SKUs outside it are
					// marked UNAVAILABLE.
					PurchasingService.notifyFulfillment(r.getReceiptId(), m.skus.contains(r.getSku()) ? FulfillmentResult.FULFILLED : FulfillmentResult.UNAVAILABLE);
				}
			}
		}
		// The listener is called even when the request failed, with successful set to false.
		m.listener.onPurchaseUpdatesFinished(successful, response);
	}

	@Override
	public final void onUserDataResponse(final UserDataResponse response){
		final AmazonBillingManager m = manager;
		if(m.userDataCallback != null){
			final UserDataCallback callback = m.userDataCallback;
		}
	}
}
